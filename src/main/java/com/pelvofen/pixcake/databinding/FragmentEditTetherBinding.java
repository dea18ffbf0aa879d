/*
 * Declares the view fields and factory methods for the fragment_edit_tether layout. A subclass
 * passes the inflated views through the long positional constructor, which stores each one in a
 * final field. The inflate and bind overloads all end in ViewDataBinding.inflateInternal or bind
 * with that layout id, and the overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent(). Four views are exposed under two names each, with both
 * fields pointing at the same object. The view model sits in the mutable @Bindable mViewModel
 * field: getViewModel reads it, and writing it is left to the subclass's setViewModel.
 */
package com.pelvofen.pixcake.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvofen.pixcake.R;
import com.pelvofen.pixcake.ui.edit.fragment.tether.EditTetherViewModel;
import com.pelvofen.pxwidget.alert.widget.DragDownLayout;

public abstract class FragmentEditTetherBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout conditionLayout;

    @NonNull
    public final LinearLayout llConnecting;

    @NonNull
    public final ConstraintLayout llDisconnect;

    @NonNull
    public final TextView connectCameraText;

    @NonNull
    public final TextView tvTetherWireGuide;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout rlDivTop;

    @NonNull
    public final TextView tvText;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final FrameLayout presetContainer;

    @NonNull
    public final FrameLayout flTether;

    @NonNull
    public final View vNavDiv;

    @NonNull
    public final LinearLayout clEditTetherType;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ConstraintLayout clUsb;
    /** The same view as clUsb; kept under this name for the callers that use it. */
    @NonNull
    public final ConstraintLayout usbLayout;

    @NonNull
    public final TextView status2Text;

    @NonNull
    public final ImageView ivUsb;

    @NonNull
    public final TextView tvMtpTip;

    @NonNull
    public final ImageView ivRight2;

    @NonNull
    public final ImageView ivWifi;

    @NonNull
    public final ImageView ivBackUsb;

    @NonNull
    public final LinearLayout formatLayout;
    /** The same view as formatLayout; kept under this name for the callers that use it. */
    @NonNull
    public final LinearLayout llFormat;

    @NonNull
    public final View maskView;

    @NonNull
    public final ConstraintLayout clWifi;
    /** The same view as clWifi; kept under this name for the callers that use it. */
    @NonNull
    public final ConstraintLayout wifiLayout;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView mtpGuideText;

    @NonNull
    public final RecyclerView rvPhotoFormat;

    @NonNull
    public final TextView tvLeft3;

    @NonNull
    public final ImageView ivBackWifi;

    @NonNull
    public final ConstraintLayout clMtpTitle;

    @NonNull
    public final RecyclerView rvEffect;

    @NonNull
    public final TextView tvLeft1;

    @NonNull
    public final ConstraintLayout llMtp;

    @NonNull
    public final TextView formatText;

    @NonNull
    public final LinearLayout llNav;

    @NonNull
    public final ImageView ivRight3;

    @NonNull
    public final ImageView ivCloseFormat;

    @NonNull
    public final ConstraintLayout clShowFormat;
    /** The same view as clShowFormat; kept under this name for the callers that use it. */
    @NonNull
    public final ConstraintLayout showFormatLayout;

    @NonNull
    public final ImageView ivRight1;

    @NonNull
    public final RecyclerView rvPreset;

    @NonNull
    public final ConstraintLayout clPtp;

    @Bindable
    public EditTetherViewModel mViewModel;
    @NonNull
    public final TextView tvLeft2;

    /**
     * Typed as the pxwidget DragDownLayout, so the view passed for it must be that class or a
     * subclass of it.
     */
    @NonNull
    public final DragDownLayout dragDownLayout;

    /**
     * The parameters arrive in a different order from the field declarations. Many share a type,
     * so a subclass that swaps two same-typed arguments still compiles but wires the wrong view to
     * a field. _localFieldCount is forwarded unchanged to ViewDataBinding as the number of
     * observed local fields.
     */
    public FragmentEditTetherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout clEditTetherType
        , ConstraintLayout clMtpTitle
        , ConstraintLayout clPtp
        , ConstraintLayout clShowFormat
        , ConstraintLayout clTitle
        , ConstraintLayout clUsb
        , ConstraintLayout clWifi
        , DragDownLayout dragDownLayout
        , FrameLayout flTether
        , ImageView icon
        , ImageView ivBack
        , ImageView ivBackUsb
        , ImageView ivBackWifi
        , ImageView ivCloseFormat
        , ImageView ivIcon
        , ImageView ivRight1
        , ImageView ivRight2
        , ImageView ivRight3
        , ImageView ivUsb
        , ImageView ivWifi
        , LinearLayout conditionLayout
        , LinearLayout llConnecting
        , ConstraintLayout llDisconnect
        , LinearLayout formatLayout
        , ConstraintLayout llMtp
        , LinearLayout llNav
        , FrameLayout presetContainer
        , RelativeLayout rlDivTop
        , RecyclerView rvEffect
        , RecyclerView rvPhotoFormat
        , RecyclerView rvPreset
        , TextView connectCameraText
        , TextView formatText
        , TextView tvLeft1
        , TextView tvLeft2
        , TextView tvLeft3
        , TextView mtpGuideText
        , TextView tvMtpTip
        , TextView statusText
        , TextView status2Text
        , TextView tvTab
        , TextView tvTetherWireGuide
        , TextView tvText
        , View maskView
        , View vNavDiv
    ) {
        // The superclass is set up before any field is stored; every later line only copies a
        // reference.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.conditionLayout = conditionLayout;
        this.llConnecting = llConnecting;
        this.llDisconnect = llDisconnect;
        this.connectCameraText = connectCameraText;
        this.tvTetherWireGuide = tvTetherWireGuide;
        this.icon = icon;
        this.rlDivTop = rlDivTop;
        this.tvText = tvText;
        this.tvTab = tvTab;
        this.presetContainer = presetContainer;
        this.flTether = flTether;
        this.vNavDiv = vNavDiv;
        this.clEditTetherType = clEditTetherType;
        this.clTitle = clTitle;
        this.statusText = statusText;
        this.clUsb = clUsb;
        // The alias receives the very same object. Because both fields are final, the pair cannot
        // drift apart after construction, and a change made through either name affects one view.
        this.usbLayout = clUsb;
        this.status2Text = status2Text;
        this.ivUsb = ivUsb;
        this.tvMtpTip = tvMtpTip;
        this.ivRight2 = ivRight2;
        this.ivWifi = ivWifi;
        this.ivBackUsb = ivBackUsb;
        this.formatLayout = formatLayout;
        // Same pairing as usbLayout: one LinearLayout reachable under both formatLayout and
        // llFormat.
        this.llFormat = formatLayout;
        this.maskView = maskView;
        this.clWifi = clWifi;
        // Same pairing again: clWifi and wifiLayout hold one ConstraintLayout.
        this.wifiLayout = clWifi;
        this.ivIcon = ivIcon;
        this.mtpGuideText = mtpGuideText;
        this.rvPhotoFormat = rvPhotoFormat;
        this.tvLeft3 = tvLeft3;
        this.ivBackWifi = ivBackWifi;
        this.clMtpTitle = clMtpTitle;
        this.rvEffect = rvEffect;
        this.tvLeft1 = tvLeft1;
        this.llMtp = llMtp;
        this.formatText = formatText;
        this.llNav = llNav;
        this.ivRight3 = ivRight3;
        this.ivCloseFormat = ivCloseFormat;
        this.clShowFormat = clShowFormat;
        // Fourth and last alias: clShowFormat and showFormatLayout refer to one view.
        this.showFormatLayout = clShowFormat;
        this.ivRight1 = ivRight1;
        this.rvPreset = rvPreset;
        this.clPtp = clPtp;
        this.tvLeft2 = tvLeft2;
        this.dragDownLayout = dragDownLayout;
    }

    @androidx.annotation.NonNull
    public static FragmentEditTetherBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // Traced through the component overload, this inflates with a null parent and attachToRoot
        // false, so the caller must add getRoot() to a parent itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static FragmentEditTetherBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // The parent and the attach flag pass through unchanged. With a non-null root and
        // attachToRoot false, the parent only supplies layout parameters and the root is not added
        // to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentEditTetherBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable  ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Every inflate overload ends here or in the next method, so R.layout.fragment_edit_tether
        // is the only layout this class builds.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_tether, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentEditTetherBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Same path as above but with no parent, which the single-argument inflate relies on.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_tether, null, false, component);
    }

    public static FragmentEditTetherBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Attaches to a view tree that is already inflated, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditTetherBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The layout id lets the library pick the matching binding. The cast assumes the view
        // really came from fragment_edit_tether.
        return (FragmentEditTetherBinding)bind(component, view, R.layout.fragment_edit_tether);
    }

    @Nullable
    public EditTetherViewModel getViewModel() {
        // Returns null until setViewModel has stored a value.
        return mViewModel;
    }

    /**
     * Each concrete subclass decides how mViewModel is assigned and what the assignment triggers.
     */
    public abstract void setViewModel(@Nullable EditTetherViewModel viewModel);
}
