/*
 * Fills the more-settings RecyclerView from a MoreSettingItemModel. Its background follows the
 * lazy adapter's show-background flag, its items come from the model's children field, and an item
 * divider is applied on full invalidation. setModel and the two field callbacks only raise bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits and re-applies
 * only the affected parts. The show-background field and the children field are observed as local
 * fields 0 and 1.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.pelvofen.pixcake.R;

import app.ui.size.BgStyleModel;

public class BottomPopupItemMoresettingBindingImpl extends BottomPopupItemMoresettingBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BottomPopupItemMoresettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The RecyclerView is both the root and the only bound view, so one slot is mapped and
        // bindings[0] is that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemMoresettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.rvMoreSetting.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside the 0xd and 0xe masks and is the only bit tested for the
                // divider, so a full invalidation redoes everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable; other ids return false without changing anything.
        if (3 == variableId) {
            setModel((com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x4 makes background and children be re-read, but because the divider tests only
            // 0x8, a new model leaves the divider as it was.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local 0 is the show-background field and local 1 the children field, both
                // registered in executeBindings.
                return onChangeStyleIsShowBg((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeChildrenList((androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStyleIsShowBg(androidx.databinding.ObservableField<java.lang.Boolean> StyleIsShowBg, int fieldId) {
        // Only field id 0, the whole-value change notification, marks the field dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeChildrenList(androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel>> ChildrenList, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes made during binding schedule a new
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable modelLazyAdapterStyleIsShowBgBooleanBgMoreSeekbarDrawableNull = null;
        java.lang.Boolean modelLazyAdapterStyleIsShowBgBoolean = null;
        androidx.databinding.ObservableField<java.lang.Boolean> modelLazyAdapterStyleIsShowBg = null;
        BgStyleModel modelLazyAdapter = null;
        androidx.databinding.ObservableField<java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel>> modelChildren2Get = null;
        com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel model = mModel;
        java.util.List<com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel> modelChildren2 = null;
        boolean modelLazyAdapterStyleIsShowBgBooleanBoolean0 = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is show-background field, model or invalidate-all. Example: a children change
            // alone (0x2) gives 0x2 & 0xd = 0 and keeps the current background.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read model.lazyAdapter
                    modelLazyAdapter = (model != null) ? model.getLazyAdapter() : null;


                    if (modelLazyAdapter != null) {
                        // read model.lazyAdapter.styleIsShowBg
                        modelLazyAdapterStyleIsShowBg = modelLazyAdapter.isShowBg();
                    }
                    // Registering under local id 0 routes later changes of this field to
                    // onChangeStyleIsShowBg.
                    updateRegistration(0, modelLazyAdapterStyleIsShowBg);


                    // A missing model, adapter or value leaves the Boolean null, and safeUnbox
                    // turns null into false, so no background drawable is chosen.
                    if (modelLazyAdapterStyleIsShowBg != null) {
                        // read model.lazyAdapter.styleIsShowBg.get()
                        modelLazyAdapterStyleIsShowBgBoolean = modelLazyAdapterStyleIsShowBg.get();
                    }


                    // read safeUnbox(model.lazyAdapter.styleIsShowBg.get())
                    modelLazyAdapterStyleIsShowBgBooleanBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(modelLazyAdapterStyleIsShowBgBoolean);
                if((dirtyFlags & 0xdL) != 0) {
                    if(modelLazyAdapterStyleIsShowBgBooleanBoolean0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read safeUnbox(model.lazyAdapter.styleIsShowBg.get()) ? @drawable/bg_more_seekbar : null
                modelLazyAdapterStyleIsShowBgBooleanBgMoreSeekbarDrawableNull = modelLazyAdapterStyleIsShowBgBooleanBoolean0 ? AppCompatResources.getDrawable(this.rvMoreSetting.getContext(), R.drawable.bg_more_seekbar) : null;
            }
            // 0xe is children field, model or invalidate-all.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read model.children2
                    modelChildren2Get = (model != null) ? model.getChildren2() : null;
                    // Registered under local id 1, so setting a new list into this field triggers
                    // onChangeChildrenList.
                    updateRegistration(1, modelChildren2Get);


                    if (modelChildren2Get != null) {
                        // read model.children2.get()
                        modelChildren2 = modelChildren2Get.get();
                    }
            }
        }
        // The drawable was loaded with the RecyclerView's own context, so it follows that view's
        // theme; a false flag passes null and removes the background.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rvMoreSetting, modelLazyAdapterStyleIsShowBgBooleanBgMoreSeekbarDrawableNull);
        }
        // Only a full invalidation applies the divider, with the dp_8 dimension converted to
        // pixels by getDimension.
        if ((dirtyFlags & 0x8L) != 0) {

            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindItemMarginDivider(this.rvMoreSetting, this.rvMoreSetting.getResources().getDimension(com.pelvofen.pxwidget.R.dimen.dp_8));
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null list is passed on as is when the model or its field is absent; the other
            // arguments are fixed nulls and falses.
            com.pelvofen.pixcake.ui.edit.panel.PanelExtKt.bindRvData(this.rvMoreSetting, modelChildren2, null, false, null, false, null);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.lazyAdapter.styleIsShowBg
        flag 1 (0x2L): model.children2
        flag 2 (0x4L): model
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): model.lazyAdapter.styleIsShowBg.get() is false
        flag 5 (0x20L): model.lazyAdapter.styleIsShowBg.get() is true
    flag mapping end
    */
}
