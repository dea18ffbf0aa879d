/*
 * Turns a home-fragment view tree, in which a single container holds both the banner include and
 * the tab bar include, into a FragmentHomeBinding. mapBindings fills eight slots from the static
 * include and id tables, and the constructor casts them into the superclass fields with no app
 * bar. Change callbacks OR bits into mDirtyFlags, and executeBindings zeroes it. Invalidation,
 * pending checks, lifecycle owner and execution are each forwarded to the banner and tab bar
 * bindings so the three bindings move together.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeBindingW900dpH600dpLandImpl extends FragmentHomeBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 7. Slot 1 contains both includes; the banner binding lands in slot 2 and the
        // tab bar binding in slot 3, in array order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_banner_use_land", "home_tabbar"},
            new int[] {2, 3},
            new int[] {com.pelvofen.pixcake.R.layout.layout_home_banner_use_land,
                com.pelvofen.pixcake.R.layout.home_tabbar});
        // Id-mapped views take slots 4 to 7: pager, empty view, import button and tether button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.home_viewpager, 4);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.emptyView, 5);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.bigImportBtn, 6);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.bigTetherBtn, 7);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentHomeBindingW900dpH600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 must reach bindings[7], the highest index the next constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingW900dpH600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed local fields back onFieldChange cases 0 to 2. No app bar is mapped, so
        // null is passed in that position, and slot 1 becomes mainContent.
        super(bindingComponent, root, 3
            , null, (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.pelvofen.pixcake.databinding.LayoutHomeBannerUseLandBinding) bindings[2]
            , (com.pelvofen.pixcake.databinding.HomeTabbarBinding) bindings[3]
            , (android.view.View) bindings[1]
            );
        // Adds both included bindings as children so that they execute with this binding.
        setContainedBinding(this.layoutBanner);
        setContainedBinding(this.layoutHomeTabbar);
        // mainContent and the root were found through marker tags, and those tags are cleared
        // after mapping.
        this.mainContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that a later lookup on it returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x8 alone, then invalidates both children before the
                // rebind is requested. Without the child calls, the banner and tab bar would not
                // be redrawn on the next pass.
                mDirtyFlags = 0x8L;
        }
        layoutBanner.invalidateAll();
        layoutHomeTabbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if any local bit is set or if either child still has bindings
            // to run.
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
        // Accepts only id 5, as the view model; any other id yields false.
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
        // Slot 0 is the view model, slot 1 the banner and slot 2 the tab bar. Other slots are
        // ignored and return false.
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
        // Field id 0 sets 0x1 and returns true. Every other field id returns false with no change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeLayoutBanner(com.pelvofen.pixcake.databinding.LayoutHomeBannerUseLandBinding LayoutBanner, int fieldId) {
        // The banner's whole-object change sets 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
            return false;
    }
    private boolean onChangeLayoutHomeTabbar(com.pelvofen.pixcake.databinding.HomeTabbarBinding LayoutHomeTabbar, int fieldId) {
        // The tab bar's field id 0 sets 0x4; for example 0x8 becomes 0xC.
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
        super.setLifecycleOwner(lifecycleOwner);
        layoutBanner.setLifecycleOwner(lifecycleOwner);
        layoutHomeTabbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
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
