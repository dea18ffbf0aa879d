/*
 * Concrete binding for a variant of the banner layout that has no bindable variables. mapBindings
 * fills a four-slot array from the static id table, and the array constructor casts those slots
 * into the rounded frame, image and PlayerView fields. Its whole state is a dirty bit field:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings zeroes it.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentHomeBannerUseLandBindingW600dpH900dpPortImpl extends FragmentHomeBannerUseLandBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The view for iv_static_image goes to slot 1, fl_player to slot 2 and player_view to slot
        // 3. The casts in the three-argument constructor rely on exactly these numbers.
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.iv_static_image, 1);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.fl_player, 2);
        sViewsWithIds.put(com.pelvofen.pixcake.R.id.player_view, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentHomeBannerUseLandBindingW600dpH900dpPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots cover the root at index 0 and the three views listed in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentHomeBannerUseLandBindingW600dpH900dpPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to RoundedFrameLayout, slot 1 to RoundedImageView and slot 3 to
        // PlayerView. A layout whose ids resolve to other view types would throw
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (com.pelvofen.pixcake.ui.edit.colormatch.RoundedFrameLayout) bindings[2]
            , (com.pelvofen.pxwidget.ui.RoundedImageView) bindings[1]
            , (androidx.media3.ui.PlayerView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // mapBindings has already located the root, so its layout tag is cleared. setRootTag then
        // ties this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first invalidateAll marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 exists, so after invalidation mDirtyFlags is 1, and
                // hasPendingBindings stays true until executeBindings runs.
                mDirtyFlags = 0x1L;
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
        // true is returned whatever the id, and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so every change notification returns false.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
