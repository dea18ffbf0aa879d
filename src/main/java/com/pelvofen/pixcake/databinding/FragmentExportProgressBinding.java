/*
 * Holds typed references to every view in the export-progress layout: three ConstraintLayout
 * containers, a progress image, preview and status images, status and tip texts, share and
 * navigation buttons, and an included banner binding. Instances come from the static inflate and
 * bind methods. These hand the export-progress layout resource to ViewDataBinding, and the
 * overloads without a component use DataBindingUtil's default. The subclass supplies all thirty
 * constructor arguments from its bindings array in the order the constructor lists them. The
 * fields are final and set only there. Swapping two arguments of the same type would silently mix
 * up views, for example two TextViews.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.pixcake.R;
import com.pelvofen.pxwidget.ui.RoundedImageView;
import com.pelvofen.pxwidget.ui.RoundedProgressImageView;

public abstract class FragmentExportProgressBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bgSuccess;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView btnBackExportList;
    @NonNull
    public final TextView btnCancelContinue;
    @NonNull
    public final TextView btnCancelExport;
    @NonNull
    public final TextView btnFailedContinue;
    @NonNull
    public final TextView btnFailedReason;
    @NonNull
    public final ImageView btnHome;
    @NonNull
    public final ImageView btnShareDouyin;
    @NonNull
    public final ImageView btnShareMore;
    @NonNull
    public final ImageView btnShareWechat;
    @NonNull
    public final ImageView btnShareWechatMoment;
    @NonNull
    public final TextView btnSuccessContinue;
    /**
     * The three ConstraintLayout fields, exportFailedOrCancelBox, exportSuccessBox and processBox,
     * are the containers that group the other views of this layout.
     */
    @NonNull
    public final ConstraintLayout exportFailedOrCancelBox;
    @NonNull
    public final ConstraintLayout exportSuccessBox;
    @NonNull
    public final ImageView imgFailed;
    @NonNull
    public final ImageView imgTop;
    /**
     * A RoundedProgressImageView from the project's widget package rather than a platform view.
     */
    @NonNull
    public final RoundedProgressImageView lavProgress;
    /**
     * A nested binding rather than a View; its root view is reached through getRoot(). The
     * subclass registers it as a contained binding so that invalidation, pending checks and the
     * lifecycle owner pass down to it.
     */
    @NonNull
    public final LayoutHomeBannerUseLandBinding layoutBanner;
    @NonNull
    public final RoundedImageView previewImg;
    @NonNull
    public final ConstraintLayout processBox;
    @NonNull
    public final RelativeLayout shareTitleBox;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvShareTitle;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvStatusFailed;
    @NonNull
    public final TextView tvStatusTips;
    @NonNull
    public final TextView tvStatusTipsFailed;
    @NonNull
    public final TextView tvTips;

    /**
     * Parameters are matched by position, not by name, so the subclass must pass views in exactly
     * this order. Several neighbours share a type, such as the TextView runs, and a swap would
     * still compile.
     */
    public FragmentExportProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView bgSuccess, ImageView btnBack, TextView btnBackExportList, TextView btnCancelContinue, TextView btnCancelExport, TextView btnFailedContinue, TextView btnFailedReason, ImageView btnHome, ImageView btnShareDouyin, ImageView btnShareMore, ImageView btnShareWechat, ImageView btnShareWechatMoment, TextView btnSuccessContinue, ConstraintLayout exportFailedOrCancelBox, ConstraintLayout exportSuccessBox, ImageView imgFailed, ImageView imgTop, RoundedProgressImageView lavProgress, LayoutHomeBannerUseLandBinding layoutBanner, RoundedImageView previewImg, ConstraintLayout processBox, RelativeLayout shareTitleBox, TextView tvProgress, TextView tvShareTitle, TextView tvStatus, TextView tvStatusFailed, TextView tvStatusTips, TextView tvStatusTipsFailed, TextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgSuccess = bgSuccess;
        this.btnBack = btnBack;
        this.btnBackExportList = btnBackExportList;
        this.btnCancelContinue = btnCancelContinue;
        this.btnCancelExport = btnCancelExport;
        this.btnFailedContinue = btnFailedContinue;
        this.btnFailedReason = btnFailedReason;
        this.btnHome = btnHome;
        this.btnShareDouyin = btnShareDouyin;
        this.btnShareMore = btnShareMore;
        this.btnShareWechat = btnShareWechat;
        this.btnShareWechatMoment = btnShareWechatMoment;
        this.btnSuccessContinue = btnSuccessContinue;
        this.exportFailedOrCancelBox = exportFailedOrCancelBox;
        this.exportSuccessBox = exportSuccessBox;
        this.imgFailed = imgFailed;
        this.imgTop = imgTop;
        this.lavProgress = lavProgress;
        this.layoutBanner = layoutBanner;
        this.previewImg = previewImg;
        this.processBox = processBox;
        this.shareTitleBox = shareTitleBox;
        this.tvProgress = tvProgress;
        this.tvShareTitle = tvShareTitle;
        this.tvStatus = tvStatus;
        this.tvStatusFailed = tvStatusFailed;
        this.tvStatusTips = tvStatusTips;
        this.tvStatusTipsFailed = tvStatusTipsFailed;
        this.tvTips = tvTips;
    }

    @NonNull
    public static FragmentExportProgressBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent; the caller attaches the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExportProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the view detached and without parent layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_export_progress, null, false, component);
    }

    @NonNull
    public static FragmentExportProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentExportProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A non-null root supplies layout params; attachToRoot decides whether the view is added
        // to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_export_progress, root, attachToRoot, component);
    }

    public static FragmentExportProgressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentExportProgressBinding bind(@NonNull View view, @Nullable Object component) {
        // The binder is picked by the export-progress layout id, so the cast only holds for views
        // inflated from that layout.
        return (FragmentExportProgressBinding) ViewDataBinding.bind(component, view, R.layout.fragment_export_progress);
    }
}
