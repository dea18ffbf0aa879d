/*
 * Implements the banner binding for the variant whose layout holds a ViewPager2 and a
 * RoundLinesIndicator under a FrameLayout root. The constructor maps the layout's views into an
 * array, passes the two found views up with rvBanner left null, and tags the root with this
 * binding. It binds no variables or observable fields, so its rebind cycle only sets and clears a
 * dirty flag.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

public class LayoutHomeBannerUseLandBindingImpl extends LayoutHomeBannerUseLandBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Array slots are 0 for the root, 1 for vp_banner and 2 for view_indicator. These are the
        // indexes the constructor reads from bindings.
        sViewsWithIds.put(R.id.vp_banner, 1);
        sViewsWithIds.put(R.id.view_indicator, 2);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public LayoutHomeBannerUseLandBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 sizes the array to hold the root plus the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public LayoutHomeBannerUseLandBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , null
            , (com.pelvofen.pixcake.ui.home.banner.indicator.RoundLinesIndicator) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer runs before the constructor body, so this replaces the
                // all-ones start value with 1. hasPendingBindings then reports true until
                // executeBindings clears the flag.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so executing bindings amounts to marking the state
        // clean.
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
