/*
 * Binds a skin-color swatch item to an EffectMaterialItemViewModel. The material entity's color
 * tints the swatch, its empty or non-empty state chooses between the swatch and a check icon, the
 * click command goes on the root, and an observable selection flag together with non-emptiness
 * decides the selection border. A new model or a selection change sets dirty bits and triggers a
 * rebind. executeBindings derives two more bits within a pass from the selection value, so that a
 * selection-only change can still work out the border without rebinding the model-driven views.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;

import com.pelvofen.core.model.entity.EffectMaterialEntity;
import com.pelvofen.pixcake.BR;
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialItemViewModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class ItemSkinColorBindingImpl extends ItemSkinColorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    // bit 0: selection field, bit 1: view model, bit 2: rebind everything,
    // bit 3: not selected, bit 4: selected
    public long dirtyFlags = -1L;
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final View colorSwatch;
    @NonNull
    public final View selectedBorder;
    @NonNull
    public final ImageView checkIcon;

    public ItemSkinColorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root FrameLayout at 0, the swatch at 1, the selected border at 2 and the
        // check icon at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    public ItemSkinColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, slot 0, is reserved for the selection field.
        super(bindingComponent, root, 1);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.colorSwatch = (View) bindings[1];
        this.colorSwatch.setTag(null);
        this.selectedBorder = (View) bindings[2];
        this.selectedBorder.setTag(null);
        this.checkIcon = (ImageView) bindings[3];
        this.checkIcon.setTag(null);
        setRootTag(root);
        // Starts with the rebind-all bit, so the first pass sets every view.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns bit 2, which both the 0x7 mask and the 0x6 mask cover.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemModelMIsSelected((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemModelMIsSelected(ObservableField<Boolean> MIsSelected, int fieldId) {
        // Changes from an ObservableField arrive as BR._all, and only those mark the selection
        // bit.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than 3.
        boolean variableSet = true;
        // 3 is the binding variable id of the view model
        if (3 == variableId) {
            setViewModel((EffectMaterialItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EffectMaterialItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 marks a new model, which makes the next pass read the click command, the
            // entity and the selection again.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The bits are taken and cleared under the lock, so updates that arrive during binding are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindingCommand<Object> vmClickCommand = null;
        ObservableField<Boolean> itemModelMIsSelected = null;
        EffectMaterialItemViewModel mViewModel = this.mViewModel;
        int swatchColor = 0;
        EffectMaterialEntity itemModelEntity = null;
        boolean isSelected = false;
        boolean isNotEmpty = false;
        boolean selectedBorderVisible = false;
        boolean isEmpty = false;

        // Here 0x7 means any change and 0x6 means a new model or a full rebind. For example, a
        // selection-only change gives 0x1, which skips the entity block below.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {
                    if (mViewModel != null) {
                        // read mViewModel.getClickCommand()
                        vmClickCommand = mViewModel.getClickCommand();
                        // read mViewModel.getMaterialEntity()
                        itemModelEntity = mViewModel.getMaterialEntity();
                    }


                    if (itemModelEntity != null) {
                        // isEmpty and isNotEmpty are read separately from the entity, and both
                        // stay false when the model or the entity is null.
                        isEmpty = itemModelEntity.isEmpty();
                        // read mViewModel.getMaterialEntity().getColorInt()
                        swatchColor = itemModelEntity.getColorInt();
                        isNotEmpty = itemModelEntity.isNotEmpty();
                    }
            }

                if (mViewModel != null) {
                    // read mViewModel.getSelectedState()
                    itemModelMIsSelected = mViewModel.getSelectedState();
                }
            // Moves the slot-0 listener onto the current model's selection field, or removes it
            // when that field is null.
            updateRegistration(0, itemModelMIsSelected);


                // read mViewModel.getSelectedState().get()
                isSelected = ViewDataBinding.safeUnbox(itemModelMIsSelected != null ? itemModelMIsSelected.get() : null);
                // This check always holds inside the enclosing block. It records the selection as
                // bit 4 when selected or bit 3 when not, and only bit 4 is read afterwards.
                if((dirtyFlags & 0x7L) != 0) {
                    if(isSelected) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
        }

        // A selection-only pass skipped the entity read, so isNotEmpty is fetched again here. For
        // example, flags 0x1 with selection true become 0x11, the entity is read, and the border
        // takes isNotEmpty.
        if ((dirtyFlags & 0x10L) != 0) {

                if (mViewModel != null) {
                    itemModelEntity = mViewModel.getMaterialEntity();
                }
                if (itemModelEntity != null) {
                    // read mViewModel.getMaterialEntity().isNotEmpty()
                    isNotEmpty = itemModelEntity.isNotEmpty();
                }
        }
        // the border shows only for a selected, non-empty color
        if ((dirtyFlags & 0x7L) != 0 && isSelected) {
            // When the item is not selected, the border flag stays false, whatever the entity
            // holds.
            selectedBorderVisible = isNotEmpty;
        }
        // Swatch visibility, check icon and tint depend only on the model, so they are skipped
        // when only the selection changed.
        if ((dirtyFlags & 0x6L) != 0) {
                ViewBindKt.applyClick(this.rootLayout, vmClickCommand, null);
                ViewBindKt.applyVisibility(this.colorSwatch, isNotEmpty);
                ViewBindKt.applyVisibility(this.checkIcon, isEmpty);
            // setBackgroundTintList exists from API 21, so the tint is skipped on older builds. A
            // null entity gives color 0 here.
            if (getBuildSdkInt() >= 21) {
                this.colorSwatch.setBackgroundTintList(Converters.convertColorToColorStateList(swatchColor));
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
                // The border depends on the selection, so it is updated on every pass.
                ViewBindKt.applyVisibility(this.selectedBorder, selectedBorderVisible);
        }
    }
}
