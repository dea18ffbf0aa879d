/*
 * Base for data-binding screens built on BottomFragment. It can inject router arguments in
 * onCreate, before any view exists. Once the view is created, it hands the subclass's view models
 * to a DialogController. Subclasses opt in by overriding shouldRegisterRouter and viewModels.
 */
package com.pelvofen.framework.base

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.therouter.TheRouter

abstract class BaseEvotoBindFragment<T : ViewDataBinding>(@LayoutRes private val layoutResId: Int)
    : BottomFragment<T>(layoutRes = layoutResId) {
    /**
     * 类名
     */
    protected val className: String = javaClass.simpleName

    /**
     * Stays null when viewModels is empty, because it is only created in onViewCreated.
     */
    private var dialogController: DialogController? = null


    open fun shouldRegisterRouter(): Boolean = false

    // 需要交给 DialogController 的 ViewModel，默认为空
    open val viewModels: List<BaseEvotoViewModel>
        get() = ArrayList<BaseEvotoViewModel>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldRegisterRouter()) {
            TheRouter.inject(this)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read once, since the default getter builds a new empty list on every access.
        val vms = viewModels
        if (vms.isNotEmpty()) {
            dialogController = DialogController(
                this,
                context,
                vms,
            )
        }
    }
}
