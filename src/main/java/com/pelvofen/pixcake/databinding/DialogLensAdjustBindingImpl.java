/*
 * Binds the lens adjust dialog to a `LensAdjustViewModel`. It observes two `LiveData` values: one
 * drives the visibility of the back and close icons, the other the title text. It also wires two
 * click callbacks that call `reload` or `close` on the model. Dirty bits record what changed: 0x1
 * is the first `LiveData`, 0x2 the title, 0x4 a new model, and 0x8 a full invalidate.
 * `executeBindings` snapshots these bits, re-reads only what they cover, and re-registers the
 * observers.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.generated.callback.OnClickListener;

import adapter.ViewBindKt;

public class DialogLensAdjustBindingImpl extends DialogLensAdjustBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only `recycler_view` is found by id, in slot 4. Slots 0 to 3 are the views whose tags
        // the constructor clears.
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.recycler_view, 4);
    }
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    public DialogLensAdjustBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public DialogLensAdjustBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: slot 0 holds the visibility `LiveData` and slot 1 the title
        // `LiveData`, matching the indexes used in `updateLiveDataRegistration`.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.ivBack.setTag(null);
        this.ivClose.setTag(null);
        this.llRootPort.setTag(null);
        this.tvTitle.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is contained in both masks 0xd and 0xe, so a full invalidate re-reads both
                // `LiveData` values and also attaches the listeners.
                mDirtyFlags = 0x8L;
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
        // 3 is the same id that `setViewModel` passes to `notifyPropertyChanged`. Any other id
        // returns false.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.LensAdjustViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.LensAdjustViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both 0xd and 0xe, so swapping the model refreshes both the visibility and
            // the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // `localFieldId` is the slot given to `updateLiveDataRegistration`: 0 for visibility, 1
        // for title.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsModelLevel((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelIsModelLevel(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsModelLevel, int fieldId) {
        // Only `fieldId` 0 sets the bit. Returning true tells the base class that a rebind is
        // needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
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
            mDirtyFlags = 0;
        }
        java.lang.Boolean isModelLevelGetValue = null;
        java.lang.String viewModelTitleGetValue = null;
        // Reads the field once, so a concurrent `setViewModel` cannot switch models halfway
        // through the pass.
        com.pelvofen.pixcake.ui.edit.LensAdjustViewModel viewModel = mViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsModelLevelGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsModelLevelGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsModelLevel = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1, 0x4 and 0x8 combined. Example: a title change alone gives dirty 0x2, and
            // 0x2 & 0xd is 0, so this block is skipped while the 0xe block runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isModelLevel
                        ViewModelIsModelLevel = viewModel.getBackVisible();
                    }
                    // Re-registers slot 0 so that the current model's `LiveData` is observed. With
                    // no model, null is passed and nothing is observed there.
                    updateLiveDataRegistration(0, ViewModelIsModelLevel);


                    if (ViewModelIsModelLevel != null) {
                        // read viewModel.isModelLevel.getValue()
                        isModelLevelGetValue = ViewModelIsModelLevel.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isModelLevel.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxIsModelLevelGetValue = androidx.databinding.ViewDataBinding.safeUnbox(isModelLevelGetValue);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isModelLevel.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsModelLevelGetValue = !androidxDatabindingViewDataBindingSafeUnboxIsModelLevelGetValue;
            }
            // 0xe is 0x2, 0x4 and 0x8 combined, so the title is re-read on its own change, on a
            // new model, or on a full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    // Same re-registration as slot 0, applied to the title `LiveData`.
                    updateLiveDataRegistration(1, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.title.getValue()
                        viewModelTitleGetValue = viewModelTitle.getValue();
                    }
            }
        }
        // The listeners never change, so they are set only on a full invalidate, not on every
        // pass.
        if ((dirtyFlags & 0x8L) != 0) {

            this.ivBack.setOnClickListener(mCallback1);
            this.ivClose.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindKt.applyVisibility(this.ivBack, androidxDatabindingViewDataBindingSafeUnboxIsModelLevelGetValue);
            // `ivClose` always receives the opposite flag to `ivBack`, so exactly one of the two
            // is passed true.
            ViewBindKt.applyVisibility(this.ivClose, androidxDatabindingViewDataBindingSafeUnboxViewModelIsModelLevelGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null model or an unset title passes null to `setText`.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // `sourceId` 1 comes from `mCallback1` on `ivBack`, and 2 from `mCallback2` on `ivClose`.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.pelvofen.pixcake.ui.edit.LensAdjustViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Clicks that arrive while no model is set do nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.reload();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.pelvofen.pixcake.ui.edit.LensAdjustViewModel viewModel = mViewModel;



                // Same null guard as the back button, here before calling `close`.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.close();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
