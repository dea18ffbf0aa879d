/*
 * Declares the bound views and factory methods for the item_edit_history layout, with the model
 * kept in the bindable field mHistoryModel. Each overload without a component passes
 * DataBindingUtil's default component on. Every path ends in ViewDataBinding.bind or
 * inflateInternal with the same layout id, and the result is cast to this type. setHistoryModel is
 * abstract, so storing the model and scheduling a rebind belong to the implementing class.
 */
package com.pelvofen.pixcake.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.pelvofen.core.model.effect.EffectHistoryModel;
import com.pelvofen.pixcake.R;

public abstract class ItemEditHistoryBinding extends ViewDataBinding {

    /**
     * Holds the last model passed to setHistoryModel, and is null until one is set.
     */
    @Bindable
    public EffectHistoryModel mHistoryModel;
    @NonNull
    public final android.widget.ImageView historyCircle;
    @NonNull
    public final android.widget.TextView historyText;
    @NonNull
    public final android.widget.TextView historyValue;
    @NonNull
    public final android.widget.RelativeLayout itemHistory;

    public static ItemEditHistoryBinding bindView(@NonNull android.view.View view) {
        return bindView(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEditHistoryBinding bindView(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast assumes it came from item_edit_history.
        return (ItemEditHistoryBinding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.item_edit_history);
    }

    @NonNull
    public static ItemEditHistoryBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEditHistoryBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEditHistoryBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemEditHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_history, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemEditHistoryBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // to a container.
        return (ItemEditHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_edit_history, null, false, component);
    }

    /**
     * The view arguments come from the implementing class's mapped bindings array. Each field is
     * final, so it is fixed for the binding's lifetime.
     */
    public ItemEditHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView historyCircle
        , android.widget.TextView historyText
        , android.widget.TextView historyValue
        , android.widget.RelativeLayout itemHistory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyCircle = historyCircle;
        this.historyText = historyText;
        this.historyValue = historyValue;
        this.itemHistory = itemHistory;
    }

    /**
     * The implementation in this document stores the model, sets its model dirty bit and requests
     * a rebind. Views change only when the bindings next run.
     */
    public abstract void setHistoryModel(@Nullable EffectHistoryModel HistoryModel);

    /**
     * Returns the field as it is: the last value set, or null before any.
     */
    @Nullable
    public EffectHistoryModel getHistoryModel() {
        return mHistoryModel;
    }
}
