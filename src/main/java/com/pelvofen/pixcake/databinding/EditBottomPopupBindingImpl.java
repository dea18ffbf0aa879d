/*
 * Concrete binding for edit_bottom_popup that maps the layout's views into the base-class fields
 * and tracks only whether a rebind is pending. The constructor maps views through sViewsWithIds,
 * tags the root, then marks everything dirty. executeBindings later clears that mark without
 * updating any view. The view model can be set through setViewModel or setVariable but is only
 * stored.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EditBottomPopupBindingImpl extends EditBottomPopupBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.rlDivTop, 1);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.viewPager, 2);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.bottom_tab_container, 3);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.btn_back_edit_panel, 4);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.rvCategory, 5);
    }

    public EditBottomPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public EditBottomPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indexes must match sViewsWithIds; for example, bindings[3] is bottom_tab_container
        // and bindings[4] is btn_back_edit_panel.
        super(bindingComponent, root, 0
            , (com.pelvofen.pixcake.ui.edit.view.SlideDrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Clears the root's tag first; setRootTag then records this binding on the root view.
        this.bottomPopupContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets one dirty bit so hasPendingBindings reports true until executeBindings
                // resets the mask to zero.
                mDirtyFlags = 0x2L;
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
        // Only variable id 3 is recognised; it routes to setViewModel, and any other id returns
        // false.
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.edit.panel.vm.PanelDefaults) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.edit.panel.vm.PanelDefaults ViewModel) {
        // Stores the reference only; no dirty bit is set, and executeBindings does not read it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are tracked; the local field count passed to
        // the base class is 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Pending rebind flags; zero once all bindings have been executed.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
