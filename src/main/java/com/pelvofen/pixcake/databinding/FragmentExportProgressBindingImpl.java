/*
 * Builds the export-progress binding from a thirty-slot array that holds the root, a tagged
 * container, an included banner binding and 27 id-mapped views. It keeps the banner as a
 * contained, observed child binding. Every part of the binding cycle reaches the banner:
 * invalidateAll, executeBindings and hasPendingBindings run on it too, and the lifecycle owner is
 * forwarded to it. The dirty flags use two bits. Bit 0 is set when the banner reports a
 * whole-object change, and bit 1 is set by invalidateAll. executeBindings clears both.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.pelvofen.pixcake.R;
import com.pelvofen.pxwidget.ui.RoundedImageView;
import com.pelvofen.pxwidget.ui.RoundedProgressImageView;

public class FragmentExportProgressBindingImpl extends FragmentExportProgressBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(30);
    @Nullable
    public static final SparseIntArray viewIdMap;
    @NonNull
    public final ConstraintLayout rootLayout;
    public long dirtyFlags = -1;

    static {
        // The view in slot 1, later passed as exportSuccessBox, contains an include of
        // layout_home_banner_use_land. That include's binding is placed in slot 2.
        includedLayouts.setIncludes(1, new String[]{"layout_home_banner_use_land"}, new int[]{2}, new int[]{R.layout.layout_home_banner_use_land});
        SparseIntArray sparseArray = new SparseIntArray();
        viewIdMap = sparseArray;
        // Slots 0 to 2 are taken by the root, the success container and the banner, so id-mapped
        // views start at 3 and run to 29.
        sparseArray.put(R.id.bg_success, 3);
        viewIdMap.put(R.id.process_box, 4);
        viewIdMap.put(R.id.lav_progress, 5);
        viewIdMap.put(R.id.tv_progress, 6);
        viewIdMap.put(R.id.tv_tips, 7);
        viewIdMap.put(R.id.btn_cancel_export, 8);
        viewIdMap.put(R.id.btn_back_export_list, 9);
        viewIdMap.put(R.id.img_top, 10);
        viewIdMap.put(R.id.preview_img, 11);
        viewIdMap.put(R.id.tv_status, 12);
        viewIdMap.put(R.id.tv_status_tips, 13);
        viewIdMap.put(R.id.btn_success_continue, 14);
        viewIdMap.put(R.id.share_title_box, 15);
        viewIdMap.put(R.id.tv_share_title, 16);
        viewIdMap.put(R.id.btn_share_wechat, 17);
        viewIdMap.put(R.id.btn_share_wechat_moment, 18);
        viewIdMap.put(R.id.btn_share_douyin, 19);
        viewIdMap.put(R.id.btn_share_more, 20);
        viewIdMap.put(R.id.export_failed_or_cancel_box, 21);
        viewIdMap.put(R.id.img_failed, 22);
        viewIdMap.put(R.id.tv_status_failed, 23);
        viewIdMap.put(R.id.tv_status_tips_failed, 24);
        viewIdMap.put(R.id.btn_failed_continue, 25);
        viewIdMap.put(R.id.btn_failed_reason, 26);
        viewIdMap.put(R.id.btn_cancel_continue, 27);
        viewIdMap.put(R.id.btn_back, 28);
        viewIdMap.put(R.id.btn_home, 29);
    }

    public FragmentExportProgressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 slots cover indexes 0 through 29: the root, the success container, the banner and the
        // 27 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, includedLayouts, viewIdMap));
    }

    public FragmentExportProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the banner binding is watched as local field 0.
        // exportSuccessBox comes from slot 1 and layoutBanner from slot 2, and each other
        // argument's slot matches viewIdMap; for example btnBack is slot 28.
        super(bindingComponent, root, 1, (ImageView) bindings[3], (ImageView) bindings[28], (TextView) bindings[9], (TextView) bindings[27], (TextView) bindings[8], (TextView) bindings[25], (TextView) bindings[26], (ImageView) bindings[29], (ImageView) bindings[19], (ImageView) bindings[20], (ImageView) bindings[17], (ImageView) bindings[18], (TextView) bindings[14], (ConstraintLayout) bindings[21], (ConstraintLayout) bindings[1], (ImageView) bindings[22], (ImageView) bindings[10], (RoundedProgressImageView) bindings[5], (LayoutHomeBannerUseLandBinding) bindings[2], (RoundedImageView) bindings[11], (ConstraintLayout) bindings[4], (RelativeLayout) bindings[15], (TextView) bindings[6], (TextView) bindings[16], (TextView) bindings[12], (TextView) bindings[23], (TextView) bindings[13], (TextView) bindings[24], (TextView) bindings[7]);
        // exportSuccessBox was found through its tag for the include mapping, so the tag is
        // cleared once the view is captured.
        this.exportSuccessBox.setTag(null);
        // Registers the banner as a child binding, so its rebind requests go through this binding.
        setContainedBinding(this.layoutBanner);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The banner has its own pending work, so it is executed here even though this binding has
        // no expressions.
        ViewDataBinding.executeBindingsOn(this.layoutBanner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding's flags are non-zero or the banner still has work.
        if (this.layoutBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 2 sets bit 1, so it is distinct from the bit 0 that onLayoutBannerChanged
            // sets.
            this.dirtyFlags = 2;
        }
        // Invalidating the banner as well makes the next executeBindings refresh the whole tree.
        this.layoutBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the banner, is observed; any other id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return onLayoutBannerChanged((LayoutHomeBannerUseLandBinding) object, fieldId);
    }

    public final boolean onLayoutBannerChanged(LayoutHomeBannerUseLandBinding LayoutBanner, int fieldId) {
        // fieldId 0 is the data binding id for "all properties changed", and only that marks this
        // binding dirty; a specific property id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The banner receives the same lifecycle owner so that any LiveData it observes follows
        // this fragment's view lifecycle.
        this.layoutBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
