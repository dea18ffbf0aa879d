package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one export-config row (name, tips, help icon, seek bar and live value text) to a
 * CustomExportConfigSeekBar mItem.
 */
public class ItemCustomExportConfigSeekbarBindingImpl extends ItemCustomExportConfigSeekbarBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // 0x1: value observable changed, 0x2: mItem changed, 0x4: full rebind
    public long mDirtyFlags = -1L;

    public ItemCustomExportConfigSeekbarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects six views, indices 0-5. Their order in the array decides which view
        // each super constructor argument receives.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ItemCustomExportConfigSeekbarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots. Only slot 0 is used, and it holds
        // mItem.valueObservable.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (com.pelvofen.pxwidget.seekbar.RangeSeekBar) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.ivHelp.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.seekbar.setTag(null);
        this.tvConfigName.setTag(null);
        this.tvConfigValue.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass show mItem values rather than layout defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because a full rebind (0x4) covers every partial
                // flag.
                mDirtyFlags = 0x4L;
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
        // Only variable id 3 (mItem) is accepted. Any other id returns false and nothing is stored.
        if (3 == variableId) {
            setItem((export.CustomExportConfigSeekBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable export.CustomExportConfigSeekBar Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return markDisplayDirty((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean markDisplayDirty(androidx.databinding.ObservableField<java.lang.String> Display, int fieldId) {
        // Only fieldId 0, a whole-value change of the ObservableField, marks the value text dirty.
        // Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change arriving mid-bind then sets
            // fresh flags for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        export.CustomExportConfigSeekBar mItem = this.mItem;
        java.lang.String itemTipsText = null;
        boolean itemIsTipsHelpVisible = false;
        boolean itemIsEnabled = false;
        java.lang.String itemName = null;
        java.lang.String displayGet = null;
        float itemDoubleTapResetDestValue = 0f;
        int itemProgressValue = 0;
        androidx.databinding.ObservableField<java.lang.String> itemValueObservable = null;
        seekbar.SeekbarStyle itemRangeListener = null;
        command.BindingCommand<java.lang.Object> itemTipsClickListener = null;

        // 0x7 means any change. 0x6 means mItem set or full rebind, so a value-only change (0x1)
        // skips re-reading the other mItem properties.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                // With a null mItem every local keeps its default: views disabled, help hidden,
                // texts null, progress 0.
                if (mItem != null) {
                    // read mItem.doubleTapResetDestValue
                    itemDoubleTapResetDestValue = mItem.getDoubleTapResetDest();
                    // read mItem.enabled
                    itemIsEnabled = mItem.isChecked();
                    // read mItem.name
                    itemName = mItem.getName();
                    // read mItem.tipsText
                    itemTipsText = mItem.getTips();
                    // read mItem.tipsHelpVisible
                    itemIsTipsHelpVisible = mItem.isShowTipsHelp();
                    // read mItem.tipsClickListener
                    itemTipsClickListener = mItem.getOnTipsHelpClickListener();
                    // read mItem.rangeListener
                    itemRangeListener = mItem.getOnRangeChangedListener();
                    // read mItem.progressValue
                    itemProgressValue = mItem.getProgress();
                }
            }
                // valueObservable is re-read on any flag and re-registered in slot 0, so replacing
                // the mItem moves the listener to the new mItem's field. A null mItem clears the
                // slot.
                if (mItem != null) {
                    // read mItem.valueObservable
                    itemValueObservable = mItem.getValueObservable();
                }


                updateRegistration(0, itemValueObservable);


                if (itemValueObservable != null) {
                    // read mItem.valueObservable.get()
                    displayGet = itemValueObservable.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivHelp.setEnabled(itemIsEnabled);
            adapter.ViewBindKt.applyVisibility(this.ivHelp, itemIsTipsHelpVisible);
            adapter.ViewBindKt.applyClick(this.ivHelp, itemTipsClickListener, null);
            this.seekbar.setEnabled(itemIsEnabled);
            // Arguments are positional. Only progress, double-tap reset value and range listener
            // come from the mItem; the rest are passed as 0 or null.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindSeekBar(this.seekbar, 0f, null, 0f, null, 0, itemProgressValue, 0f, itemDoubleTapResetDestValue, null, itemRangeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfigName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, itemTipsText);
            adapter.ViewBindKt.applyClick(this.tvTips, itemTipsClickListener, null);
        }
        // The value text refreshes on every flag, including 0x1. A null mItem or null observable
        // sets it to null.
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConfigValue, displayGet);
        }
    }
}
