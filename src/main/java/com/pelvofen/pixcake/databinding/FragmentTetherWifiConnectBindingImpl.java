/*
 * Binds the tether Wi-Fi connection layout to its views and, on a full invalidation, styles six of
 * them with seven fixed ViewBindKt calls. The constructor maps seventeen slots, passes fifteen
 * typed views to the parent, keeps the root and one inner ConstraintLayout itself, clears binding
 * tags and calls invalidateAll. That sets dirty bit 0x2 and requests a rebind. executeBindings
 * then takes and clears the bits under the lock and applies the styling only when 0x2 was set.
 * View-model change notices set bit 0x1, which counts as pending but drives no view update.
 */
package com.pelvofen.pixcake.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;

import adapter.ViewBindKt;

public class FragmentTetherWifiConnectBindingImpl extends FragmentTetherWifiConnectBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views fill slots 7 to 16; slots 0 to 6 are tagged views: root, mboundView1,
        // ivRefresh, tvConnectGuideStage2, btnTroubleshootWifi, tvConnectGuide and rv.
        sViewsWithIds.put(R.id.clHeard, 7);
        sViewsWithIds.put(R.id.ivClose, 8);
        sViewsWithIds.put(R.id.clConnecting, 9);
        sViewsWithIds.put(R.id.ivIcon, 10);
        sViewsWithIds.put(R.id.tvConnectingText, 11);
        sViewsWithIds.put(R.id.tvWifiTimeoutHint, 12);
        sViewsWithIds.put(R.id.tvCustomerServiceStage2, 13);
        sViewsWithIds.put(R.id.llConnectFail, 14);
        // The view stored in field tvCustomerService is found under the id tv_customer_service, so
        // renaming either side must keep slot 15 in step.
        sViewsWithIds.put(R.id.tv_customer_service, 15);
        sViewsWithIds.put(R.id.llCameraList, 16);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    public FragmentTetherWifiConnectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot index, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public FragmentTetherWifiConnectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot its view got from the layout tags or sViewsWithIds;
        // e.g. clHeard is slot 7 above, so bindings[7] is passed as the third view.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are cleared on the seven views that mapBindings found by tag rather than by id.
        this.btnTroubleshootWifi.setTag(null);
        this.ivRefresh.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rv.setTag(null);
        this.tvConnectGuide.setTag(null);
        this.tvConnectGuideStage2.setTag(null);
        setRootTag(root);
        // Called after every field is set, since the rebind it schedules reads those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value, so after construction only bit 0x2 is
                // pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x1, which no binding step acts on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns false for any id but the view model's.
        boolean variableSet = true;
        // 3 is the id of the viewModel variable
        if (3 == variableId) {
            setViewModel((com.pelvofen.pixcake.ui.tether.wifi.TetherWifiConnectViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.pelvofen.pixcake.ui.tether.wifi.TetherWifiConnectViewModel ViewModel) {
        // Stores the reference only; mDirtyFlags is untouched and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the single tracked observable, matching the count 1 given to the
        // parent.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.pelvofen.pixcake.ui.tether.wifi.TetherWifiConnectViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(com.pelvofen.pixcake.ui.tether.wifi.TetherWifiConnectViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // ORed so a pending 0x2 survives; returning true reports that the change
                        // concerns this binding.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits in one locked block means a bit set meanwhile by another
        // thread lands in this pass or the next and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flags of 0x1 skip this block entirely; 0x2 or 0x3 run all seven calls.
        if ((dirtyFlags & 0x2L) != 0) {

            // Every argument is a literal, none read from mViewModel, so repeated full passes give
            // the same styling.
            ViewBindKt.applyBackgroundDrawable(this.btnTroubleshootWifi, null, 4, 0.5f, "#8B8B8B");
            ViewBindKt.applyImgColor(this.ivRefresh, "#FFFFFF", "#8B8B8B", null);
            ViewBindKt.applyRadius(this.mboundView1, null, 8, 8, null, null);
            ViewBindKt.applyBackgroundDrawable(this.mboundView1, "#181818", null, null, null);
            ViewBindKt.applyBackgroundDrawable(this.rv, "#212121", 6, null, null);
            ViewBindKt.applyBackgroundDrawable(this.tvConnectGuide, null, 4, 0.5f, "#8B8B8B");
            ViewBindKt.applyBackgroundDrawable(this.tvConnectGuideStage2, null, 4, 0.5f, "#8B8B8B");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
