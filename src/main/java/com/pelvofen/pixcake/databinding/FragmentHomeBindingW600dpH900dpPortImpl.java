/*
 * Turns a variant of the home-fragment view tree into a FragmentHomeBinding. In this variant the
 * banner and the tab bar are included under two different parents, and the app bar and mainContent
 * are found by id. The static tables fill eleven slots through mapBindings, and the constructor
 * passes them to the superclass and keeps three plain containers in mboundView fields. As in the
 * other variants, mDirtyFlags records changes through OR-ed bits and executeBindings clears it.
 * Invalidation, pending checks, lifecycle owner and execution are each passed on to both included
 * child bindings.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeBindingW600dpH900dpPortImpl extends FragmentHomeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eleven slots, 0 to 10. Slot 1 is the parent of the banner include, whose child binding
        // goes in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_banner_use_land"},
            new int[] {3},
            new int[] {com.pelvofen.pixcake.R.layout.layout_home_banner_use_land});
        // The tab bar has its own parent in slot 2, and its child binding fills slot 4. The
        // mboundView2 field holds that parent.
        sIncludes.setIncludes(2, 
            new String[] {"home_tabbar"},
            new int[] {4},
            new int[] {com.pelvofen.pixcake.R.layout.home_tabbar});
        // mainContent, appbar_layout, the pager, the empty view and the two big buttons are found
        // by id in slots 5 to 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.mainContent, 5);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.appbar_layout, 6);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.home_viewpager, 7);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.emptyView, 8);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.bigImportBtn, 9);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.bigTetherBtn, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout mboundView1;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView2;

    public FragmentHomeBindingW600dpH900dpPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 has to cover bindings[10], which is cast to bigTetherBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingW600dpH900dpPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the local field cases 0 to 2 in onFieldChange. Unlike the other variants,
        // the first argument here is a real AppBarLayout from slot 6, and mainContent comes from
        // the id-mapped slot 5.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[8]
            , (androidx.viewpager2.widget.ViewPager2) bindings[7]
            , (com.pelvofen.pixcake.databinding.LayoutHomeBannerUseLandBinding) bindings[3]
            , (com.pelvofen.pixcake.databinding.HomeTabbarBinding) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Registers both included bindings as children of this one so that its passes run them.
        setContainedBinding(this.layoutBanner);
        setContainedBinding(this.layoutHomeTabbar);
        // Slots 0 to 2 carry marker tags from mapBindings; each tag is cleared once the view is
        // kept. mainContent is found by id, so it has no tag to clear here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view so that a later lookup on the same view returns it.
        setRootTag(root);
        // Marks everything dirty, so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the catch-all bit 0x8 and drops the others. Both children are then invalidated
        // ahead of requestRebind so that the coming pass covers them.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        layoutBanner.invalidateAll();
        layoutHomeTabbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if any bit of this binding is set or if either child has pending work. The lock
        // covers only the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutBanner.hasPendingBindings()) {
            return true;
        }
        if (layoutHomeTabbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the only variable taken, cast to HomeViewModel; any other id returns false so
        // the caller knows it was ignored.
        if (5 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.home.HomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.pelvofen.pixcake.ui.home.HomeViewModel) object, fieldId);
            case 1 :
                return onChangeLayoutBanner((com.pelvofen.pixcake.databinding.LayoutHomeBannerUseLandBinding) object, fieldId);
            case 2 :
                return onChangeLayoutHomeTabbar((com.pelvofen.pixcake.databinding.HomeTabbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.pelvofen.pixcake.ui.home.HomeViewModel ViewModel, int fieldId) {
        // Field id 0 ORs in 0x1 and returns true. Any other field id leaves the flags unchanged
        // and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeLayoutBanner(com.pelvofen.pixcake.databinding.LayoutHomeBannerUseLandBinding LayoutBanner, int fieldId) {
        // Banner changes with field id 0 set bit 0x2; for example 0x1 becomes 0x3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeLayoutHomeTabbar(com.pelvofen.pixcake.databinding.HomeTabbarBinding LayoutHomeTabbar, int fieldId) {
        // Tab bar changes with field id 0 set bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
            return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The superclass takes the owner first, then each child gets the same owner.
        super.setLifecycleOwner(lifecycleOwner);
        layoutBanner.setLifecycleOwner(lifecycleOwner);
        layoutHomeTabbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // Resets the flags to zero before running the children. The only work of the pass is to
        // run the banner and tab bar bindings.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(layoutBanner);
        executeBindingsOn(layoutHomeTabbar);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): layoutBanner
        flag 2 (0x4L): layoutHomeTabbar
        flag 3 (0x8L): null
    flag mapping end*/
}
