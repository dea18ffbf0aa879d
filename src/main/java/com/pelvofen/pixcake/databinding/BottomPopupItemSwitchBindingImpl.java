/*
 * Keeps one switch row of a bottom popup in step with a SwitchItemModel: the title text, the
 * switch's checked and enabled state, the help icon's visibility and click, the row's alpha and
 * horizontal margin, and the toggle click on the frame. Changes reach mDirtyFlags three ways:
 * setItemModel, invalidateAll, and onFieldChange callbacks from the three observables registered
 * during executeBindings. executeBindings then reads and clears the flags and rewrites only the
 * views whose mask intersects them. Views therefore change only when a later executeBindings pass
 * consumes the flags.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class BottomPopupItemSwitchBindingImpl extends BottomPopupItemSwitchBinding {

    /**
     * Both tables are null because the layout has no included layouts and no views found by id
     * alone, so mapBindings locates all five views through their binding tags.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final ConstraintLayout layoutRoot;
    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Bit layout: 0x1 enabledField changed, 0x2 checked changed, 0x4 labelField changed, 0x8 a new
     * item model was set, 0x10 everything must rebind. It starts at -1, with all bits set, so the
     * binding counts as pending until the constructor's invalidateAll narrows it to 0x10.
     */
    public long mDirtyFlags = -1L;

    public BottomPopupItemSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into an array by index, which the next constructor reads
        // as 0 root, 1 title, 2 help icon, 3 frame, 4 switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 is the number of observable slots, matching registrations 0 to 2 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (ImageView) bindings[2]
            , (SwitchCompat) bindings[4]
            , (TextView) bindings[1]
            );
        // The tags only served mapBindings in finding the views, so each bound view's tag is
        // cleared after lookup.
        this.ivHelp.setTag(null);
        this.layoutRoot = (ConstraintLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.frameLayout = (FrameLayout) bindings[3];
        this.frameLayout.setTag(null);
        this.switchCompat.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The first pass then writes every view; with no model set, that means the row is
        // disabled, drawn at alpha 0.3 and unchecked, with a null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags against concurrent updates from setters and field callbacks;
        // executeBindings takes the same lock to read and clear it.
        synchronized(this) {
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
        // Only variable id 3, the same id that setItemModel announces through
        // notifyPropertyChanged, is accepted; any other id returns false, telling the caller this
        // layout has no such variable.
        if (3 == variableId) {
            setItemModel((SwitchItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemModel(@Nullable SwitchItemModel Model) {
        this.mItemModel = Model;
        synchronized(this) {
            // Bit 0x8 reaches every model-derived block in executeBindings, because each of the
            // masks 0x18, 0x19, 0x1a and 0x1c contains it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 enabledField, 1 checked, 2
        // labelField. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onEnabledChanged((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onCheckedChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onNameChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onEnabledChanged(ObservableField<Boolean> ItemModelEnabledField, int fieldId) {
        // Observable fields report a value change with field id 0, the data binding library's
        // all-properties id, so only that id marks the row dirty; returning true tells the library
        // a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCheckedChanged(ObservableBoolean ItemModelChecked, int fieldId) {
        // Bit 0x2 is tested only by mask 0x1a, so a flip of checked rewrites just the switch
        // state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNameChanged(ObservableField<String> ItemModelLabelField, int fieldId) {
        // Bit 0x4 is tested only by mask 0x1c, so a new label updates only tvTitle.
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
            // The flags are copied and cleared under the lock, so any change arriving while views
            // are being written sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float enabledAlpha = 0f;
        boolean itemModelEnabledField = false;
        float itemModelLeadingSpacing = 0f;
        boolean itemModelChecked = false;
        String itemModelLabelFieldGet = null;
        Integer itemModelProgress = null;
        boolean itemModelProgressNull = false;
        SwitchItemModel mItemModel = this.mItemModel;
        ObservableField<Boolean> itemModelEnabledField1 = null;
        BindingCommand<View> itemModelClickAction = null;
        BindingCommand<Object> itemModelToggleAction = null;
        ObservableField<String> itemModelLabelField = null;
        ObservableBoolean itemModelChecked1 = null;
        Boolean itemModelEnabledFieldGet = null;

        // Mask 0x1f covers all five input bits. For example, if only checked changed, dirtyFlags
        // is 0x2, which passes 0x1a alone, so only the switch's checked state is read and written.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Leading spacing, the click and toggle actions and progress are plain getters, not
            // observables. They are reread only when the model is replaced (0x8) or everything is
            // invalidated (0x10).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (mItemModel != null) {
                        // read mItemModel.leadingSpacing
                        itemModelLeadingSpacing = mItemModel.getLeadingSpacing();
                        // read mItemModel.clickAction
                        itemModelClickAction = mItemModel.getClickAction();
                        // read mItemModel.progress
                        itemModelProgress = mItemModel.getProgress();
                        // read mItemModel.toggleAction
                        itemModelToggleAction = mItemModel.getToggleAction();
                    }


                    // itemModelProgressNull ends up true when progress is non-null, and false for
                    // a null model or null progress; it drives the help icon's visibility.
                    if (itemModelProgress != null) {
                        // read mItemModel.progress != null
                        itemModelProgressNull = (itemModelProgress) != (null);
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {



                    if (mItemModel != null) {
                        // read mItemModel.enabledField
                        itemModelEnabledField1 = mItemModel.getEnabledField();
                    }
                    // This registers a listener in slot 0 on the current enabledField, replacing
                    // any listener on a previous field; passing null for a null model or field
                    // drops the registration.
                    updateRegistration(0, itemModelEnabledField1);


                    // A null model, null field or null value all unbox to false through safeUnbox,
                    // so the row is then disabled and drawn at alpha 0.3, while true gives alpha
                    // 1.
                    if (itemModelEnabledField1 != null) {
                        // read mItemModel.enabledField.get()
                        itemModelEnabledFieldGet = itemModelEnabledField1.get();
                    }


                    // read safeUnbox(mItemModel.enabledField.get())
                    itemModelEnabledField = ViewDataBinding.safeUnbox(itemModelEnabledFieldGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(itemModelEnabledField) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read safeUnbox(mItemModel.enabledField.get()) ? 1f : 0.3f
                    enabledAlpha = (itemModelEnabledField) ? (1f) : (0.3f);
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (mItemModel != null) {
                        // read mItemModel.checked
                        itemModelChecked1 = mItemModel.getChecked();
                    }
                    // Slot 1 watches checked; a null model leaves itemModelChecked false, so the
                    // switch is shown off.
                    updateRegistration(1, itemModelChecked1);


                    if (itemModelChecked1 != null) {
                        // read mItemModel.checked.get()
                        itemModelChecked = itemModelChecked1.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (mItemModel != null) {
                        // read mItemModel.labelField
                        itemModelLabelField = mItemModel.getLabelField();
                    }
                    // Slot 2 watches labelField; with no model or field, the title text is set to
                    // null.
                    updateRegistration(2, itemModelLabelField);


                    if (itemModelLabelField != null) {
                        // read mItemModel.labelField.get()
                        itemModelLabelFieldGet = itemModelLabelField.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.ivHelp.setEnabled(itemModelEnabledField);
            this.switchCompat.setEnabled(itemModelEnabledField);
            // setAlpha needs API 11; on older builds the enabled state still updates but the row's
            // alpha is left as it was.
            if(getBuildSdkInt() >= 11) {

                this.layoutRoot.setAlpha(enabledAlpha);
            }
        }
        // With no model, these ViewBindKt adapters receive null actions, zero spacing and false
        // visibility.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewBindKt.applyVisibility(this.ivHelp, itemModelProgressNull);
            ViewBindKt.applyClickWithView(this.ivHelp, itemModelClickAction, null);
            ViewBindKt.applyMarginHorizontal(this.layoutRoot, itemModelLeadingSpacing);
            ViewBindKt.applyClick(this.frameLayout, itemModelToggleAction, null);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.switchCompat, itemModelChecked);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, itemModelLabelFieldGet);
        }
    }
}
