/*
 * Concrete binding for layout_common_del_image that pushes four observable values and three
 * commands from a DeleteConnectViewModel into the views through the adapter.ViewBindKt helpers.
 * Changes are recorded as bits in mDirtyFlags: 0x1 icon, 0x2 checkable, 0x4 message and 0x8
 * visible are set by onFieldChange; 0x10 marks a new view model and 0x20 a full invalidation.
 * executeBindings takes and clears those bits, re-reads only the groups whose masks they hit,
 * re-registers the observed fields, and applies each group's values to its views. The constructor
 * calls invalidateAll, so the first pass sets every view.
 */
package com.pelvofen.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LayoutCommonDelImageBindingImpl extends LayoutCommonDelImageBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout llIconContainer;
    @NonNull
    public final android.widget.LinearLayout llCancelContainer;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.LinearLayout llDelContainer;
    @NonNull
    public final android.widget.TextView tvSubtitle;

    public LayoutCommonDelImageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots with no id table: 0 root, 1 icon container, 2 cancel container, 3 title, 4
        // delete icon, 5 delete container, 6 subtitle, 7 cancel text, 8 delete text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public LayoutCommonDelImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields: slots 0 to 3, which executeBindings fills with updateRegistration and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Each mapped view's tag is cleared after mapping; setRootTag then registers this binding
        // on the root.
        this.iconDel.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.llIconContainer = (android.widget.LinearLayout) bindings[1];
        this.llIconContainer.setTag(null);
        this.llCancelContainer = (android.widget.LinearLayout) bindings[2];
        this.llCancelContainer.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[3];
        this.tvTitle.setTag(null);
        this.llDelContainer = (android.widget.LinearLayout) bindings[5];
        this.llDelContainer.setTag(null);
        this.tvSubtitle = (android.widget.TextView) bindings[6];
        this.tvSubtitle.setTag(null);
        this.tvCancel.setTag(null);
        this.tvDel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask in executeBindings, so a full invalidation reruns all
                // groups; it is also the only bit that triggers the background group.
                mDirtyFlags = 0x20L;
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
        // Only the commonDelImageViewModel id is accepted; other ids return false, and a value of
        // another type throws ClassCastException.
        if (com.pelvofen.common.BR.commonDelImageViewModel == variableId) {
            setViewModel((model.state.DeleteConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable model.state.DeleteConnectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Every value group's mask contains 0x10, so a new model, or null, reruns icon,
            // checkable, commands, message and visibility, but not the constant background.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.pelvofen.common.BR.commonDelImageViewModel);
        // The rebind is only requested here, so executeBindings does the view work later.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case matches the slot given to updateRegistration for that field: 0 icon, 1
        // checkable, 2 message, 3 visible; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onIconChanged((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onConnectChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onShowChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onIconChanged(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIconRes, int fieldId) {
        // Only a change reported as BR._all marks bit 0x1; other field ids change nothing and
        // return false. The next three methods follow the same pattern with 0x2, 0x4 and 0x8.
        if (fieldId == com.pelvofen.common.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onConnectChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelCheckable, int fieldId) {
        if (fieldId == com.pelvofen.common.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == com.pelvofen.common.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowChanged(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == com.pelvofen.common.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer viewModelIconResGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIconRes = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMessage = null;
        command.BindingCommand<java.lang.Object> viewModelConfirmCommand = null;
        command.BindingCommand<java.lang.Object> viewModelToggleCommand = null;
        java.lang.String viewModelMessageGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelCheckable1 = null;
        boolean viewModelCheckable1AndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable1Get = false;
        boolean viewModelCheckable1AndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable1GetAndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable = false;
        boolean viewModelVisibleGet2 = false;
        command.BindingCommand<java.lang.Object> viewModelCancelCommand = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisible2 = null;
        java.lang.Boolean viewModelVisible2Get = null;
        java.lang.Boolean viewModelCheckable1Get = null;
        boolean viewModelCheckable1AndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable1Get2 = false;
        // The model is read once, so the whole pass uses one reference even if setViewModel runs
        // in the meantime.
        model.state.DeleteConnectViewModel viewModel = this.viewModel;

        // 0x3f is the union of all six bits; with none set, no value is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Mask 0x31 is the icon bit plus the new-model and full-invalidation bits, so a change
            // to message alone (0x4) skips this read.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconRes
                        viewModelIconRes = viewModel.getIconRes();
                    }
                    // Slot 0 is attached to the current iconRes field, or released when there is
                    // none, so later changes to that field reach onIconChanged.
                    updateRegistration(0, viewModelIconRes);


                    // With no model or no field, the icon value stays null and is still passed to
                    // applyImage.
                    if (viewModelIconRes != null) {
                        // read viewModel.iconRes.get()
                        viewModelIconResGet = viewModelIconRes.get();
                    }
            }
            // safeUnbox turns a null checkable into false; the cancel container gets its negation
            // and the delete container the value itself, so with no model the cancel container
            // gets true and the delete container false.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkable
                        viewModelCheckable1 = viewModel.getCheckable();
                    }
                    updateRegistration(1, viewModelCheckable1);


                    if (viewModelCheckable1 != null) {
                        // read viewModel.checkable.get()
                        viewModelCheckable1Get = viewModelCheckable1.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkable.get())
                viewModelCheckable1AndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable1Get = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckable1Get);
                // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkable.get())
                viewModelCheckable1AndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable1GetAndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelCheckable1AndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable1Get);
                // read androidx.databinding.ViewDataBinding.safeUnbox(!androidx.databinding.ViewDataBinding.safeUnbox(viewModel.checkable.get()))
                viewModelCheckable1AndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable1Get2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCheckable1AndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable1GetAndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable);
            }
            // The commands are not observed fields, so they are re-read only for a new model or a
            // full invalidation.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.cancelCommand
                        viewModelCancelCommand = viewModel.getCancelCommand();
                        // read viewModel.confirmCommand
                        viewModelConfirmCommand = viewModel.getConfirmCommand();
                        // read viewModel.toggleCommand
                        viewModelToggleCommand = viewModel.getToggleCommand();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.getMessage();
                    }
                    // Same registration pattern as slot 0, here for message on slot 2.
                    updateRegistration(2, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGet = viewModelMessage.get();
                    }
            }
            // A null visible unboxes to false before it reaches the root's visibility.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible2 = viewModel.getVisible();
                    }
                    updateRegistration(3, viewModelVisible2);


                    if (viewModelVisible2 != null) {
                        // read viewModel.visible.get()
                        viewModelVisible2Get = viewModelVisible2.get();
                    }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visible.get())
                viewModelVisibleGet2 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVisible2Get);
            }
        }
        if ((dirtyFlags & 0x31L) != 0) {

            adapter.ViewBindKt.applyImage(this.iconDel, viewModelIconResGet, null, null, false);
        }
        // The background arguments are constants, so they are applied only on a full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            adapter.ViewBindKt.applyBackgroundDrawable(this.llIconContainer, "#e5242424", 6, null, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Each view gets the command read in this pass, or null when there is no model.
            adapter.ViewBindKt.applyClick(this.iconDel, viewModelToggleCommand, null);
            adapter.ViewBindKt.applyClick(this.tvCancel, viewModelCancelCommand, null);
            adapter.ViewBindKt.applyClick(this.tvDel, viewModelConfirmCommand, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            adapter.ViewBindKt.applyVisibility(this.llCancelContainer, viewModelCheckable1AndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable1Get2);
            adapter.ViewBindKt.applyVisibility(this.llDelContainer, viewModelCheckable1AndroidxDatabindingViewDataBindingSafeUnboxViewModelCheckable1Get);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Title and subtitle receive the same message string.
            adapter.ViewBindKt.applyText(this.tvTitle, viewModelMessageGet, null, null, null);
            adapter.ViewBindKt.applyText(this.tvSubtitle, viewModelMessageGet, null, null, null);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The root layout's visibility follows visible, so a model whose visible is unset
            // sends false here.
            adapter.ViewBindKt.applyVisibility(this.rootLayout, viewModelVisibleGet2);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
