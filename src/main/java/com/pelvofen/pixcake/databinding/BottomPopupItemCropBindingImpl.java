/*
 * Keeps the crop popup's views in step with a CropItemBindingModel by tracking pending work as
 * bits in mDirtyFlags. setModel and the onXxxChanged callbacks only set bits and ask for a rebind.
 * executeBindings later takes and clears the mask under the lock, re-reads only the model fields
 * whose bits are set, and re-subscribes to the observable fields it reads. It then pushes the
 * values into the rotate button, the pager and the category list. Four observable fields of the
 * model are tracked as local fields 0 to 3, and bit 0x20 marks a full refresh.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.panel.PanelExtKt;
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CategoryTitleModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemBindingModel;
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropListModel;

import java.util.List;

import adapter.ViewBindKt;

import command.BindingCommand;

public class BottomPopupItemCropBindingImpl extends BottomPopupItemCropBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the barrier into slot 4 of the bindings array so mapBindings finds it by id. The
        // bound views are found by their binding tags, which the constructor later resets.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrierCategory, 4);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BottomPopupItemCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for a 5-slot array: root at 0, rvCategory at 1, ivRotateEdit at 2,
        // nestedRecyclerView at 3 and the barrier at 4. These slots match the casts in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, one for each id used by onFieldChange and
        // updateRegistration.
        super(bindingComponent, root, 4
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The tags were only needed to locate these views during mapBindings, so they are reset to
        // null.
        this.ivRotateEdit.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nestedRecyclerView.setTag(null);
        this.rvCategory.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, the views show the layout's defaults.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone falls inside every mask executeBindings
                // tests (0x38, 0x30, 0x20, 0x33 and 0x34), so every view is refreshed and the
                // applyVpUserInput call runs.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id for the model variable, the same id sent to notifyPropertyChanged. Any other
        // id is ignored and returns false.
        if (3 == variableId) {
            setModel((com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemBindingModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemBindingModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x10 is part of every mask executeBindings tests except the 0x20-only one. A new
            // model therefore refreshes everything but the pager's user-input setting, and moves
            // all four subscriptions to the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the selected group index, 1
        // the pager list, 2 the title list and 3 the edit-button visibility.
        switch (localFieldId) {
            case 0 :
                return onSelectedGroupIndexChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onCropPagerListChanged((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropListModel>>) object, fieldId);
            case 2 :
                return onCropTitleListChanged((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.CategoryTitleModel>>) object, fieldId);
            case 3 :
                return onSelectConditionVisibilityChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onSelectedGroupIndexChanged(androidx.databinding.ObservableField<java.lang.Integer> ModelSelectedGroupIndex, int fieldId) {
        // fieldId 0 means the ObservableField's whole value changed. Other ids set no bit and
        // return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCropPagerListChanged(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropListModel>> ModelCropPagerList, int fieldId) {
        // Sets bit 0x2, which the 0x33 mask picks up to re-read the pager data.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onCropTitleListChanged(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.transform.CategoryTitleModel>> ModelCropTitleList, int fieldId) {
        // Sets bit 0x4, which the 0x34 mask picks up to rebuild the category list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSelectConditionVisibilityChanged(androidx.databinding.ObservableField<java.lang.Boolean> ModelSelectConditionVisibility, int fieldId) {
        // Sets bit 0x8, which the 0x38 mask picks up to update the rotate button's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CropItemBindingModel model = mModel;
        Integer modelSelectedGroupIndexGet = null;
        List<CropListModel> modelCropPagerListGet = null;
        BindingCommand modelOnClickCommand = null;
        boolean modelSelectConditionVisibilityGet = false;
        List<CategoryTitleModel> modelCropTitleListGet = null;

        // 0x3f covers all six bits; if none is set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Group index and pager list are read together because bindViewPagerData needs both. A
            // change to either one (0x1 or 0x2), a new model or a full refresh re-reads both.
            if ((dirtyFlags & 0x33L) != 0) {
                ObservableField<Integer> modelSelectedGroupIndex = null;
                ObservableField<List<CropListModel>> modelCropPagerList = null;
                if (model != null) {
                    // read model.selectedGroupIndex
                    modelSelectedGroupIndex = model.getSelectedGroupIndex();
                    // read model.cropPagerList
                    modelCropPagerList = model.getPagerList();
                }
                // With a null model both fields are null. Registering null drops the listener on
                // the previous model's field, and both values stay null.
                updateRegistration(0, modelSelectedGroupIndex);
                updateRegistration(1, modelCropPagerList);

                if (modelSelectedGroupIndex != null) {
                    // read model.selectedGroupIndex.get()
                    modelSelectedGroupIndexGet = modelSelectedGroupIndex.get();
                }
                if (modelCropPagerList != null) {
                    // read model.cropPagerList.get()
                    modelCropPagerListGet = modelCropPagerList.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<List<CategoryTitleModel>> modelCropTitleList = null;
                if (model != null) {
                    // read model.cropTitleList
                    modelCropTitleList = model.getTitleList();
                }
                updateRegistration(2, modelCropTitleList);

                if (modelCropTitleList != null) {
                    // read model.cropTitleList.get()
                    modelCropTitleListGet = modelCropTitleList.get();
                }
            }
            // onClickCommand has no observable flag, so it is re-read only when the model is
            // replaced or on a full refresh.
            if ((dirtyFlags & 0x30L) != 0 && model != null) {
                // read model.onClickCommand
                modelOnClickCommand = model.getOnClickCommand();
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<Boolean> modelSelectConditionVisibility = null;
                if (model != null) {
                    // read model.selectConditionVisibility
                    modelSelectConditionVisibility = model.getShowEditButton();
                }
                updateRegistration(3, modelSelectConditionVisibility);

                // read safeUnbox(model.selectConditionVisibility.get())
                modelSelectConditionVisibilityGet = safeUnbox(modelSelectConditionVisibility != null ? modelSelectConditionVisibility.get() : null);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindKt.applyVisibility(this.ivRotateEdit, modelSelectConditionVisibilityGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            ViewBindKt.applyClickWithView(this.ivRotateEdit, modelOnClickCommand, null);
        }
        // Only bit 0x20, which invalidateAll sets, reaches this call. The pager's user-input
        // setting is therefore applied on each full invalidation and never for a model change
        // alone.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewBindKt.applyVpUserInput(this.nestedRecyclerView, false);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            // If only the selected index changed (flags 0x1), the list is still passed again,
            // because both values were re-read together.
            PanelExtKt.bindViewPagerData(this.nestedRecyclerView, modelCropPagerListGet, modelSelectedGroupIndexGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Every argument except the title list is a constant, so that list is the only input
            // that varies between calls.
            PanelExtKt.bindRvData(this.rvCategory, modelCropTitleListGet, Boolean.TRUE, false, null, false, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.selectedGroupIndex
        flag 1 (0x2L): model.cropPagerList
        flag 2 (0x4L): model.cropTitleList
        flag 3 (0x8L): model.selectConditionVisibility
        flag 4 (0x10L): model
        flag 5 (0x20L): null
    flag mapping end*/
}
