/*
 * Binds a ColorMatchDetailSeekbarModel to a layout holding a ConstraintLayout, a RangeSeekBar and
 * two TextViews. Setting the model or changing one of its three observable fields (enabled state,
 * progress, display text) sets a bit in mDirtyFlags and asks for a rebind. executeBindings then
 * pushes values only into the views whose mask matches those bits. Each pass re-registers the
 * current ObservableField instances, so a new model moves the listeners to its own fields.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pixcake.ui.edit.colormatch.ColorMatchDetailSeekbarModel;
import com.pelvofen.pixcake.ui.edit.panel.PanelExtKt;
import com.pelvofen.pxwidget.seekbar.RangeSeekBar;

import seekbar.SeekbarStyle;

public class LayoutOneSeekbarBindingImpl extends LayoutOneSeekbarBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Both are null, so no views are included or found by id alone: every bound view is
        // located by its tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutOneSeekbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills an array with four slots, one for
        // each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public LayoutOneSeekbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching registrations 0 to 2 in
        // executeBindings and the three cases in onFieldChange.
        super(bindingComponent, root, 3
            , (ConstraintLayout) bindings[0]
            , (RangeSeekBar) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // Tags are cleared once mapBindings has used them, so they are not mistaken for binding
        // tags later.
        this.clSeekbar.setTag(null);
        this.seekbar.setTag(null);
        this.tvProgress.setTag(null);
        this.tvTitle.setTag(null);
        // Storing the binding on the root lets it be looked up again from that view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops the all-ones starting value; 0x10 is
                // in every mask below, so every view group is refreshed.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the model variable; any other id returns false and changes nothing.
        if (3 == variableId) {
            setModel((ColorMatchDetailSeekbarModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable ColorMatchDetailSeekbarModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x8 is also in every mask, so a new or null model rebinds all views and moves each
            // observable registration to the new model's fields.
            mDirtyFlags |= 0x8L;
        }
        // 3 is the binding id of the model variable
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for enabled, 1 for progress, 2
        // for display text.
        switch (localFieldId) {
            case 0 :
                return onChangeModelEnable((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeModelProgress((ObservableField<Integer>) object, fieldId);
            case 2 :
                return onChangeModelDisplayValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelEnable(ObservableField<Boolean> ModelEnable, int fieldId) {
        // Only a fieldId of 0 sets the flag and returns true; any other fieldId is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelProgress(ObservableField<Integer> ModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelDisplayValue(ObservableField<String> ModelDisplayValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared under the lock, so a change that arrives during this pass
            // sets fresh bits and gets its own later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelEnable = false;
        String modelTitle = null;
        ColorMatchDetailSeekbarModel model = mModel;
        float modelScale = 0.0f;
        int modelProgress = 0;
        Integer modelProgressGetValue = null;
        Boolean jboolean1 = null;
        SeekbarStyle seekbarStyleModel = null;
        ObservableField<Integer> modelProgress1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelEnableGet = false;
        String modelDisplayValueGet = null;
        ObservableField<String> modelDisplayValue1 = null;
        ObservableField<Boolean> modelEnable1 = null;
        float constraintLayoutAndroidAlphaModelEnableViewFloat07f3FloatModelEnableViewFloat10f = 0;

        // 0x1f covers the enabled, progress, display-text, model and full-invalidate bits.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is enabled, model or full invalidate. For example, enable changing to false
            // sets only 0x1, so alpha and the seekbar's enabled state are updated while progress
            // and both texts stay as they are.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read model.enable
                    modelEnable1 = (model != null) ? model.getEnabledState() : null;
                    // Re-subscribes slot 0 to the field just read; a null field drops the old
                    // subscription.
                    updateRegistration(0, modelEnable1);


                    // read model.enable.get()
                    jboolean1 = (modelEnable1 != null) ? modelEnable1.get() : null;
                    // read androidx.databinding.ViewDataBinding.safeUnbox(model.enable.get())
                    androidxDatabindingViewDataBindingSafeUnboxModelEnableGet = ViewDataBinding.safeUnbox(jboolean1);
                // The 0x20 and 0x40 bits are set only on the local copy and do not affect which
                // views are updated below.
                if((dirtyFlags & 0x19L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxModelEnableGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // fully opaque when enabled, dimmed otherwise
                    constraintLayoutAndroidAlphaModelEnableViewFloat07f3FloatModelEnableViewFloat10f = ((androidxDatabindingViewDataBindingSafeUnboxModelEnableGet) ? (1.0f) : (0.3f));
            }


                // read model.enable
                modelEnable = androidxDatabindingViewDataBindingSafeUnboxModelEnableGet;
        }
        // 0x1a is progress, model or full invalidate; the style and scale are read here as well
        // because they feed the same bindSeekBar call.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (model != null) {
                    // read model.seekbarListener
                    seekbarStyleModel = model.getSeekBarListener();
                    // read model.scale
                    modelScale = model.getGetScale();
                    // read model.progress
                    modelProgress1 = model.getValueProgress();
                }
                // Slot 1 follows the progress field, so a later set on it calls
                // onChangeModelProgress and sets 0x2.
                updateRegistration(1, modelProgress1);


                // read model.progress.get()
                modelProgressGetValue = (modelProgress1 != null) ? modelProgress1.get() : null;

                // read androidx.databinding.ViewDataBinding.safeUnbox(model.progress.get())
                modelProgress = ViewDataBinding.safeUnbox(modelProgressGetValue);
        }
        // The title is read here but not observed, so it refreshes only when the model is replaced
        // or everything is invalidated.
        if ((dirtyFlags & 0x18L) != 0) {


                // read model.title
                modelTitle = ((model != null) ? model.getTitle() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (model != null) {
                    // read model.displayValue
                    modelDisplayValue1 = model.getValueText();
                }
                // Slot 2 follows the display-text field; a later set on it sets 0x4 and refreshes
                // only tvProgress.
                updateRegistration(2, modelDisplayValue1);


                // read model.displayValue.get()
                modelDisplayValueGet = (modelDisplayValue1 != null) ? modelDisplayValue1.get() : null;
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // View alpha is set only when the build SDK level is 11 or higher.
            if (getBuildSdkInt() >= 11) {

                clSeekbar.setAlpha(((float) (constraintLayoutAndroidAlphaModelEnableViewFloat07f3FloatModelEnableViewFloat10f)));
            }
            this.seekbar.setEnabled(modelEnable);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null progress value unboxes to 0, so the seekbar is given progress 0 when no model
            // or progress field is present.
            PanelExtKt.bindSeekBar(this.seekbar, 0.0f, null, 0.0f, null, 0, modelProgress, modelScale, null, null, seekbarStyleModel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // tvProgress shows the model's display-text field, not the numeric progress passed to
            // the seekbar.
            TextViewBindingAdapter.setText(this.tvProgress, modelDisplayValueGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, modelTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.enable
        flag 1 (0x2L): model.progress
        flag 2 (0x4L): model.displayValue
        flag 3 (0x8L): model
        flag 4 (0x10L): null
        flag 5 (0x20L): !model.enable
        flag 6 (0x40L): model.enable
    flag mapping end*/
}
