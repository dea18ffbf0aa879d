/*
 * Provides a base activity that inflates its layout through BindingActivity and runs a fixed
 * start-up order in onCreate. After the superclass, it injects router arguments if a subclass
 * enables that, then sets the binding's lifecycle owner. It creates a DialogController only when
 * createViewModels returns a non-empty list, and finally calls initView, then initData.
 */
package com.pelvofen.framework.base;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.databinding.ViewDataBinding;

import com.skydoves.bindables.BindingActivity;
import com.therouter.TheRouter;

import java.util.ArrayList;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseEvotoActivity<T extends ViewDataBinding> extends BindingActivity<T> {

    /**
     * Stays null unless createViewModels returns at least one view model, so subclasses must
     * null-check it.
     */
    public DialogController dialogController;

    public final int layoutRes;

    public final String simpleName;

    public BaseEvotoActivity(@LayoutRes int i) {
        super(i);
        this.layoutRes = i;
        this.simpleName = getClass().getSimpleName();
    }

    public final String getSimpleName() {
        return simpleName;
    }

    // Runs after initView() in onCreate.
    @CallSuper
    public void initData() {
    }

    public boolean isRouterEnabled() {
        return false;
    }

    @NonNull
    public List<BaseEvotoViewModel> createViewModels() {
        return new ArrayList<>();
    }

    public abstract void initView();

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Injection is off by default; a subclass opts in by overriding isRouterEnabled to return
        // true.
        if (isRouterEnabled()) {
            TheRouter.inject(this);
        }
        // Set before initView so LiveData used in binding expressions is observed against this
        // activity's lifecycle from the first bind.
        getBinding().setLifecycleOwner(this);
        List<BaseEvotoViewModel> listCreateViewModels = createViewModels();
        if (!listCreateViewModels.isEmpty()) {
            this.dialogController = new DialogController(this, this, listCreateViewModels);
        }
        initView();
        initData();
    }
}
