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

/**
 * Holds a final reference to each view with an id in fragment_edit_tether, plus a bindable view
 * model. A subclass maps the views and implements setViewModel.
 */
public abstract class FragmentEditTetherBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout conditionLayout;

    @NonNull
    public final LinearLayout connectingLayout;

    @NonNull
    public final ConstraintLayout disconnectLayout;

    @NonNull
    public final TextView connectCameraText;

    @NonNull
    public final TextView tetherWireGuideText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final RelativeLayout divTopLayout;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tabText;

    @NonNull
    public final FrameLayout presetContainer;

    @NonNull
    public final FrameLayout tetherFrame;

    @NonNull
    public final View navDividerView;

    @NonNull
    public final LinearLayout editTetherTypeLayout;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ConstraintLayout usbLayout;

    @NonNull
    public final TextView status2Text;

    @NonNull
    public final ImageView ivUsb;

    @NonNull
    public final TextView mtpTipText;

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
    public final ConstraintLayout mtpTitleLayout;

    @NonNull
    public final RecyclerView effectRecycler;
    /** The same view as effectRecycler; kept under this name for the callers that use it. */
    @NonNull
    public final RecyclerView rvEffect;

    @NonNull
    public final TextView tvLeft1;

    @NonNull
    public final ConstraintLayout mtpLayout;

    @NonNull
    public final TextView formatText;

    @NonNull
    public final LinearLayout navLayout;

    @NonNull
    public final ImageView ivRight3;

    @NonNull
    public final ImageView ivCloseFormat;

    @NonNull
    public final ConstraintLayout showFormatLayout;

    @NonNull
    public final ImageView ivRight1;

    @NonNull
    public final RecyclerView presetRecycler;
    /** The same view as presetRecycler; kept under this name for the callers that use it. */
    @NonNull
    public final RecyclerView rvPreset;

    @NonNull
    public final ConstraintLayout ptpLayout;

    /**
     * Left null until assigned, so getViewModel can return null.
     */
    @Bindable
    public EditTetherViewModel mViewModel;
    @NonNull
    public final TextView tvLeft2;

    @NonNull
    public final DragDownLayout dragDownLayout;

    /**
     * The views arrive grouped by type, not in field order. A subclass must pass them in exactly
     * this sequence, because same-typed neighbours such as the ImageViews or TextViews would swap
     * without any error. _localFieldCount is how many observables the superclass tracks.
     */
    public FragmentEditTetherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout editTetherTypeLayout
        , ConstraintLayout mtpTitleLayout
        , ConstraintLayout ptpLayout
        , ConstraintLayout showFormatLayout
        , ConstraintLayout titleLayout
        , ConstraintLayout usbLayout
        , ConstraintLayout wifiLayout
        , DragDownLayout dragDownLayout
        , FrameLayout tetherFrame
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
        , LinearLayout connectingLayout
        , ConstraintLayout disconnectLayout
        , LinearLayout formatLayout
        , ConstraintLayout mtpLayout
        , LinearLayout navLayout
        , FrameLayout presetContainer
        , RelativeLayout divTopLayout
        , RecyclerView effectRecycler
        , RecyclerView rvPhotoFormat
        , RecyclerView presetRecycler
        , TextView connectCameraText
        , TextView formatText
        , TextView tvLeft1
        , TextView tvLeft2
        , TextView tvLeft3
        , TextView mtpGuideText
        , TextView mtpTipText
        , TextView statusText
        , TextView status2Text
        , TextView tabText
        , TextView tetherWireGuideText
        , TextView text
        , View maskView
        , View navDividerView
    ) {
        // The superclass call must come first; each final field is assigned exactly once, here.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.conditionLayout = conditionLayout;
        this.connectingLayout = connectingLayout;
        this.disconnectLayout = disconnectLayout;
        this.connectCameraText = connectCameraText;
        this.tetherWireGuideText = tetherWireGuideText;
        this.icon = icon;
        this.divTopLayout = divTopLayout;
        this.text = text;
        this.tabText = tabText;
        this.presetContainer = presetContainer;
        this.tetherFrame = tetherFrame;
        this.navDividerView = navDividerView;
        this.editTetherTypeLayout = editTetherTypeLayout;
        this.titleLayout = titleLayout;
        this.statusText = statusText;
        this.usbLayout = usbLayout;
        this.status2Text = status2Text;
        this.ivUsb = ivUsb;
        this.mtpTipText = mtpTipText;
        this.ivRight2 = ivRight2;
        this.ivWifi = ivWifi;
        this.ivBackUsb = ivBackUsb;
        this.formatLayout = formatLayout;
        this.llFormat = formatLayout;
        this.maskView = maskView;
        this.wifiLayout = wifiLayout;
        this.ivIcon = ivIcon;
        this.mtpGuideText = mtpGuideText;
        this.rvPhotoFormat = rvPhotoFormat;
        this.tvLeft3 = tvLeft3;
        this.ivBackWifi = ivBackWifi;
        this.mtpTitleLayout = mtpTitleLayout;
        this.effectRecycler = effectRecycler;
        this.rvEffect = effectRecycler;
        this.tvLeft1 = tvLeft1;
        this.mtpLayout = mtpLayout;
        this.formatText = formatText;
        this.navLayout = navLayout;
        this.ivRight3 = ivRight3;
        this.ivCloseFormat = ivCloseFormat;
        this.showFormatLayout = showFormatLayout;
        this.ivRight1 = ivRight1;
        this.presetRecycler = presetRecycler;
        this.rvPreset = presetRecycler;
        this.ptpLayout = ptpLayout;
        this.tvLeft2 = tvLeft2;
        this.dragDownLayout = dragDownLayout;
    }

    /**
     * Inflates with no parent and the default binding component.
     */
    @androidx.annotation.NonNull
    public static FragmentEditTetherBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the inflated view is added to root. A non-null root also supplies
     * the layout parameters for the top view.
     */
    @androidx.annotation.NonNull
    public static FragmentEditTetherBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component; the overloads above pass DataBindingUtil's default one instead.
     */
    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentEditTetherBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable  ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_tether, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static FragmentEditTetherBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // With a null root and attachToRoot false, the top view gets no layout parameters from a
        // parent until it is added to one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_tether, null, false, component);
    }

    /**
     * Binds an already inflated view; the view must come from fragment_edit_tether for the
     * returned type to match.
     */
    public static FragmentEditTetherBinding bind(@androidx.annotation.NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentEditTetherBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable Object component) {
        // The cast relies on the layout id resolving to this binding class.
        return (FragmentEditTetherBinding)bind(component, view, R.layout.fragment_edit_tether);
    }

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public EditTetherViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The subclass decides whether setting a view model triggers a rebind.
     */
    public abstract void setViewModel(@Nullable EditTetherViewModel viewModel);
}
