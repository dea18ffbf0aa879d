/*
 * Binds a lipstick list item, a title TextView and a texture TextView inside a root LinearLayout,
 * from a MakeupLipItemModel. setViewModel and the two field callbacks only raise bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and rewrites
 * only the views whose bits are set. The model's label field and selected-texture field are
 * observed as local fields 0 and 1, so their changes return through onFieldChange. The constructor
 * calls invalidateAll after storing the views, so the first pass writes every view.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;

import com.pelvofen.core.model.MakeupLipTextureType;
import com.pelvofen.pixcake.ui.edit.panel.vm.MakeupLipItemModel;

import adapter.ViewBindKt;

import command.BindingCommand;

public class BottomPopupItemMakeupLipstickBindingImpl extends BottomPopupItemMakeupLipstickBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public BottomPopupItemMakeupLipstickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 3 views by their binding tags: index 0 is the root LinearLayout, 1
        // the title and 2 the texture text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public BottomPopupItemMakeupLipstickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding tracks, matching the two cases in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.tvTexture.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Field initialisers have already set mDirtyFlags to all ones; invalidateAll replaces that
        // with the single invalidate-all bit before the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone passes every mask in executeBindings (0xd,
                // 0xe and 0xc all contain it), so all views refresh.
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
        // Only variable id 3 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (3 == variableId) {
            setViewModel((MakeupLipItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MakeupLipItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks the whole view model as replaced and lies inside all three masks, so
            // title, texture and click handler are all re-read.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the label field registered in executeBindings; local field 1 is
                // the selected-texture field.
                return onChangeName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeTextureType((androidx.databinding.ObservableField<com.pelvofen.core.model.MakeupLipTextureType>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeName(androidx.databinding.ObservableField<java.lang.String> Name, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField reports; other ids return false
        // and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTextureType(androidx.databinding.ObservableField<com.pelvofen.core.model.MakeupLipTextureType> TextureType, int fieldId) {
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
            // Snapshot and clear under the lock, so a change arriving while views are written sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTextureTypeGetNameRes = 0;
        java.lang.String viewModelNameGet = null;
        int intRViewGoneViewModelNameLength = 0;
        int viewModelNameGetLength = 0;
        boolean viewModelNameGetLengthInt0 = false;
        MakeupLipTextureType viewModelTextureTypeGet = null;
        MakeupLipItemModel viewModel = mViewModel;
        BindingCommand viewModelOnClickCommand = null;
        ObservableField<java.lang.String> viewModelName = null;
        ObservableField<MakeupLipTextureType> viewModelTextureType = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is label field, view model or invalidate-all. Example: if only the texture field
            // changed, dirtyFlags is 0x2, 0x2 & 0xd is 0, and the title is neither re-read nor
            // rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.name
                    viewModelName = (viewModel != null) ? viewModel.getLabelField() : null;
                    // Registering under local id 0 routes later changes of this field to
                    // onChangeName; with no view model, null is registered.
                    updateRegistration(0, viewModelName);


                    // A missing field leaves the text null; null and empty text both give length 0
                    // and hide the title with GONE, while "abc" gives 3 and shows it.
                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }


                    // read viewModel.name.get().length()
                    viewModelNameGetLength = viewModelNameGet != null ? viewModelNameGet.length() : 0;
                    // read viewModel.name.get().length() > 0
                    viewModelNameGetLengthInt0 = viewModelNameGetLength > 0;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelNameGetLengthInt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read viewModel.name.get().length() > 0 ? View.VISIBLE : View.GONE
                intRViewGoneViewModelNameLength = viewModelNameGetLengthInt0 ? View.VISIBLE : View.GONE;
            }
            // 0xe is texture field, view model or invalidate-all, so a label-only change (0x1)
            // skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.textureType
                    viewModelTextureType = (viewModel != null) ? viewModel.getSelectedTexture() : null;
                    updateRegistration(1, viewModelTextureType);


                    if (viewModelTextureType != null) {
                        // read viewModel.textureType.get()
                        viewModelTextureTypeGet = viewModelTextureType.get();
                    }


                    // With no view model, no field or no selected texture, the resource id stays 0
                    // and the texture text is cleared below.
                    if (viewModelTextureTypeGet != null) {
                        // read viewModel.textureType.get().getNameRes()
                        viewModelTextureTypeGetNameRes = viewModelTextureTypeGet.nameRes();
                    }
            }
            // Re-read only when the view model is replaced or everything is invalidated; a field
            // change alone (0x1 or 0x2) keeps the handler already set.
            if ((dirtyFlags & 0xcL) != 0) {

                    // read viewModel != null ? viewModel.getOnClickCommand() : null
                    viewModelOnClickCommand = ((viewModel) != (null)) ? viewModel.getOnClickCommand() : null;
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // The setText(int) overload treats the value as a string resource id; id 0 clears the text.
            if (viewModelTextureTypeGetNameRes != 0) {
                this.tvTexture.setText(viewModelTextureTypeGetNameRes);
            } else {
                this.tvTexture.setText(null);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The click handler goes on the texture text, not on the root layout.
            ViewBindKt.applyClickWithView(this.tvTexture, viewModelOnClickCommand, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Text and visibility come from the same read, so a cleared label is both emptied and
            // hidden in one pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelNameGet);
            this.tvTitle.setVisibility(intRViewGoneViewModelNameLength);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel.textureType
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): viewModel.name.get().length() > 0 is false
        flag 5 (0x20L): viewModel.name.get().length() > 0 is true
    flag mapping end
    */
}
