/*
 * Turns the inflated layout into a binding object and keeps a bit mask of pending work, which
 * decides which blocks of executeBindings run. Bit 0x1 means the view model's colour field
 * changed, 0x2 means the model itself changed, and 0x4 means a full refresh that also applies
 * one-off settings. setViewModel and the field-change callbacks set bits and request a rebind.
 * executeBindings snapshots the mask under the lock, clears it, then reads the model and pushes
 * visibility, corner radius, pager input and the colour value through adapter.ViewBindKt.
 * Observable slot 0 tracks the model's colour field and slot 1 tracks the model.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public class FragmentEditTetherPresetBindingImpl extends FragmentEditTetherPresetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 6 to 12 hold views found only by id. Slots 0 to 5 hold the root and the views with
        // binding expressions, which mapBindings finds by their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ddl, 6);
        sViewsWithIds.put(R.id.ivClose, 7);
        sViewsWithIds.put(R.id.vEnsure, 8);
        sViewsWithIds.put(R.id.tab_type, 9);
        sViewsWithIds.put(R.id.view_shadow_right, 10);
        sViewsWithIds.put(R.id.ivAddCategory, 11);
        sViewsWithIds.put(R.id.ivFilterCategory, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEditTetherPresetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 13 covers slot indices 0 through 12; each cast in the next constructor
        // must match the view type in the layout, or construction throws ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public FragmentEditTetherPresetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 (colour field) and 1 (view model) for
        // updateRegistration.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.pelvofen.pxwidget.alert.widget.DragDownLayout) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[10]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            );
        // Clearing the tags that mapBindings used to find the bound views leaves the views' tag
        // free for the app's own use.
        this.clPresetTitle.setTag(null);
        this.llPreset.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rlDivTop.setTag(null);
        this.tvEnsure.setTag(null);
        this.vpPresetType.setTag(null);
        // Links the root view to this binding, so a later bind on the same root can find it.
        setRootTag(root);
        // Schedules the first full pass, so every block of executeBindings runs once before the
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Each block's mask (0x7, 0x6, 0x4) contains 0x4, so a
                // full invalidation runs all of them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No included bindings exist, so the local mask alone answers the question.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the same property id that setViewModel notifies. Any other id returns false so
        // the caller knows it was not consumed.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel ViewModel) {
        // Moves observer slot 1 from the previous model to this one; passing null only
        // unregisters.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 selects the visibility block and the colour block; the 0x4-only block does not
            // run.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPresetSelectTxtColorChange((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onViewModelChange((com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onPresetSelectTxtColorChange(androidx.databinding.ObservableField<java.lang.Integer> PresetSelectTxtColor, int fieldId) {
        // ObservableField reports set() with field id 0, so only that notification marks the
        // colour bit. Any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChange(com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (id 0) marks the model dirty; notifications for
        // specific properties return false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed inside the lock, so changes that arrive during this
            // pass set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelPresetSelectTxtColorGet = null;
        com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel viewModel = mViewModel;
        boolean viewModelIsTethered = false;
        boolean viewModelIsTetheredNot = false;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelPresetSelectTxtColor = null;

        // Example: a colour-only change gives 0x1, so this block and the text block run, while 0x1
        // & 0x6 == 0 skips the visibility update.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.presetSelectTxtColor
                    viewModelPresetSelectTxtColor = viewModel.getColorState();
                }
                // Slot 0 is re-pointed on every pass, so if the model's getColorState returns a
                // different field, listening moves to it. With a null model it unregisters.
                updateRegistration(0, viewModelPresetSelectTxtColor);

                if (viewModelPresetSelectTxtColor != null) {
                    // read viewModel.presetSelectTxtColor.get()
                    viewModelPresetSelectTxtColorGet = viewModelPresetSelectTxtColor.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null model, viewModelIsTethered stays false and its negation is true.
                if (viewModel != null) {
                    // read viewModel.isTethered
                    viewModelIsTethered = viewModel.isTethered();
                }

                // read !viewModel.isTethered
                viewModelIsTetheredNot = !viewModelIsTethered;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The two views always receive opposite flags, so exactly one of them gets true.
            adapter.ViewBindKt.applyVisibility(this.clPresetTitle, viewModelIsTethered);
            adapter.ViewBindKt.applyVisibility(this.rlDivTop, viewModelIsTetheredNot);
        }
        // Runs only after a full invalidation, so radius and pager input are set after
        // construction or invalidateAll, not on model changes.
        if ((dirtyFlags & 0x4L) != 0) {
            adapter.ViewBindKt.applyRadius(this.llPreset, null,  9, 9,  null, null);
            adapter.ViewBindKt.applyVpUserInput(this.vpPresetType, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Receives null when the model or its colour field is null, or the field holds no
            // value.
            adapter.ViewBindKt.applyText(this.tvEnsure, null,  viewModelPresetSelectTxtColorGet, null, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
