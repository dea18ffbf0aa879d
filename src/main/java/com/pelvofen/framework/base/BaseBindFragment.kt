/*
 * Base for data-bound fragments. It optionally injects router parameters in onCreate, and each
 * time a view is created it calls initView and then initData, so both hooks run again whenever the
 * view is recreated.
 */
package com.pelvofen.framework.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.skydoves.bindables.BindingFragment
import com.therouter.TheRouter

open class BaseBindFragment<T : ViewDataBinding>(
    @LayoutRes private val layoutId: Int
) : BindingFragment<T>(layoutId) {

    /**
     * 安全地获取 Binding，不可用时返回 null
     * 因为 binding 依赖于视图生命周期
     */
    val bindingOrNull: T? get() =
        try {
            // Any exception from the binding getter becomes null, so callers that may run outside
            // the view's lifetime must handle null.
            binding
        } catch (e: Exception) {
            null
        }

    /**
     * 1. 返回 true: 自动使用 TheRouter.inject() 绑定
     * 2. 返回 false: 不使用任何绑定
     * 注意：如果 Fragment 需要参数注入，必须返回 true
     */
    open fun isRouterEnabled(): Boolean = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isRouterEnabled()){
            TheRouter.inject(this)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
    open fun initData() {}
    open fun initView() {}
}
