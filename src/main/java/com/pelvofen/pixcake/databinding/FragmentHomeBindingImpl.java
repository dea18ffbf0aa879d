/*
 * Concrete binding for fragment_home. It maps 11 slots: the root at 0, a toolbar at 1, a container
 * at 2, the banner and tab bar included bindings at 3 and 4, and six views with ids at 5 to 10.
 * The constructor casts the slots into the parent's fields, registers the two included bindings as
 * contained, and invalidates everything. Dirty state is a bit field written by invalidateAll and
 * the onChange handlers, read by hasPendingBindings and cleared by executeBindings. Invalidation,
 * pending checks, lifecycle owner and execution are each passed on to both included bindings.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.pelvofen.pixcake.ui.home.HomeViewModel;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 matches the slot count given to mapBindings. setIncludes(1, ...) records that the
        // banner include lies inside the view in slot 1 and that its binding fills slot 3. The tab
        // bar include lies inside slot 2 and fills slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"layout_home_banner_use_land"},
            new int[] {3},
            new int[] {com.pelvofen.pixcake.R.layout.layout_home_banner_use_land});
        sIncludes.setIncludes(2, 
            new String[] {"home_tabbar"},
            new int[] {4},
            new int[] {com.pelvofen.pixcake.R.layout.home_tabbar});
        // Six id'd views take slots 5 to 10. The casts in the three-argument constructor depend on
        // these numbers; for example, bigImportBtn at slot 9 becomes the bigImportBtn field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.mainContent, 5);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.appbar_layout, 6);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.home_viewpager, 7);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.emptyView, 8);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.bigImportBtn, 9);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.bigTetherBtn, 10);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout toolbar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout containerLayout;

    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings uses both tables to fill the 11-slot array, including creating the binding
        // objects for the two includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of tracked local fields, the view model and the two included bindings,
        // matching cases 0 to 2 of onFieldChange.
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
        // Marks this binding as the container of each included binding, so a rebind a child
        // requests goes through this binding, which then runs the children from executeBindings.
        setContainedBinding(this.layoutBanner);
        setContainedBinding(this.layoutHomeTabbar);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The toolbar and container come from slots 1 and 2, which have no entry in the id table,
        // and are kept only on this class. Their layout tags are cleared like the root's.
        this.toolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1];
        this.toolbar.setTag(null);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is flag 3, the bit that does not belong to any variable. It makes
                // hasPendingBindings true without naming a changed field.
                mDirtyFlags = 0x8L;
        }
        // The included bindings keep their own dirty state, so they must be invalidated
        // separately.
        layoutBanner.invalidateAll();
        layoutHomeTabbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own flags are checked first, then the banner, then the tab bar. Any
            // one of them pending makes the result true.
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
        // Only variable id 5 is accepted and handed to setViewModel; any other id returns false so
        // the caller knows nothing was set.
        if (5 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.home.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HomeViewModel viewModel) {
        // Only the field is stored. No dirty bit is set and no rebind is requested here.
        this.mViewModel = viewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passed on to both included bindings so that observable data inside them follows the same
        // lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        layoutBanner.setLifecycleOwner(lifecycleOwner);
        layoutHomeTabbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the tracked object that changed: 0 is the view model, 1 the banner, 2
        // the tab bar. An unknown id returns false.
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
    public final boolean onChangeViewModel(com.pelvofen.pixcake.ui.home.HomeViewModel object, int fieldId) {
        // Only fieldId 0 marks anything. In that case bit 0x1 is ORed into the flags and true is
        // returned; other field ids leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutBanner(LayoutHomeBannerUseLandBinding object, int fieldId) {
        // For example, a banner change with fieldId 0 turns mDirtyFlags from 0 into 0x2, so
        // hasPendingBindings becomes true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLayoutHomeTabbar(HomeTabbarBinding object, int fieldId) {
        // A tab bar change with fieldId 0 sets bit 0x4 and reports that it was handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // All bits are cleared without being read, since no expression here depends on them.
            // The banner binding is then executed, followed by the tab bar binding.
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
