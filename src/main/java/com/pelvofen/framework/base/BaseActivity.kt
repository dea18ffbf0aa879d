/*
 * Base for data-bound screens. The view model is built from the second type argument and set into
 * the layout under the subclass's variable ID. onCreate runs router injection when enabled, then
 * view model binding, initView, initData and event observers, so the view model exists before
 * either init hook runs. The view model's live events then drive launches, the loading dialog,
 * finishing and back presses. Dialog show and dismiss are posted to the main thread, and the
 * latest dialog is held in loadingDialog.
 */
package com.pelvofen.framework.base

import android.content.Intent
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.threading.TaskExecutors
import com.skydoves.bindables.BindingActivity
import com.therouter.TheRouter
import java.lang.reflect.ParameterizedType

abstract class BaseActivity<T : ViewDataBinding, VM : BaseViewModel>(
    @LayoutRes private val layoutId: Int
) : BindingActivity<T>(layoutId) {
    /**
     * XML 中 ViewModel 对应的 Variable ID
     */
    private var bindingVariable: Int = 0

    /**
     * 绑定到 XML 的 ViewModel
     */
    lateinit var viewModel: VM

    /**
     * 创建 ViewModel 实例
     */
    open fun createViewModel(): VM {
        // The factory builds the instance directly, and no ViewModelStore keeps it, so each
        // onCreate, including after a configuration change, makes a fresh view model.
        val factory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        return factory.create(getViewModelClass() as Class<VM>)
    }

    open fun getViewModelClass(): Class<*> {
        // 获取泛型实参中的第 2 个类型（即 VM）
        val type = javaClass.genericSuperclass
        // Only the direct superclass is read. For a subclass of BaseActivity<FooBinding,
        // FooViewModel> this yields FooViewModel. A deeper subclass falls back to BaseViewModel,
        // and a type argument that is itself parameterized makes the cast throw.
        return if (type is ParameterizedType) {
            type.actualTypeArguments[1] as Class<*>
        } else {
            BaseViewModel::class.java // 保底返回
        }
    }


    /**
     * 返回要绑定的 Variable ID
     */
    abstract fun getBindingVariable(): Int
    /**
     * 1. 返回 true: 自动使用 TheRouter.inject() 绑定
     * 2. 返回 false: 不使用任何绑定
     * 注意：如果 Activity 需要参数注入，必须返回 true
     */
    open fun isRouterEnabled(): Boolean = false



    open fun initData() {}
    open fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isRouterEnabled()){
            TheRouter.inject(this)
        }
        // This must come before initView and initData, which may read viewModel, and before
        // observeEvents, which reads its liveEvents.
        bindViewModel()
        initView()
        initData()
        // 订阅事件
        observeEvents()
    }

    fun bindViewModel(){
        bindingVariable = getBindingVariable()
        viewModel = createViewModel()
        // 自动添加 LifecycleObserver，保证关联生命周期
        lifecycle.addObserver(viewModel)
        binding.setVariable(bindingVariable, viewModel)
    }

    fun observeEvents(){
        // The map carries the target under CLASS and the extras under BUNDLE. A missing or
        // differently typed value becomes null and is passed on as is.
        viewModel.liveEvents.startActivityEvent.observe(this) { map ->
            val clazz = map?.get("CLASS") as? Class<*>
            val bundle = map?.get("BUNDLE") as? Bundle
            launchActivity(clazz,bundle)
        }
        viewModel.liveEvents.loadingEvent.observe(this) { map ->
            map?.let { showDialog(it) }
        }
        viewModel.liveEvents.dismissLoadingEvent.observe(this) {
            dismissDialog()
        }
        viewModel.liveEvents.pageBackEvent.observe(this) {
            finish()
        }
        viewModel.liveEvents.onBackPressedEvent.observe(this) {
            onBackPressedDispatcher.onBackPressed()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissal is posted to the main thread, so it may run after onDestroy has returned.
        dismissDialog()
    }
    var loadingDialog:LoadingDialog?=null
    fun showDialog(entity: LoadingEntity){
        TaskExecutors.runOnMain{
            showDialogOnMain(entity)
        }
    }
    private fun showDialogOnMain(entity: LoadingEntity){
        // The dialog is built again from each entity. An earlier dialog is closed first.
        dismissLoadingDialog()
        loadingDialog=LoadingDialog(this,entity)
        loadingDialog?.show()
    }
    fun dismissDialog(){
        TaskExecutors.runOnMain{
            dismissLoadingDialog()
        }
    }
    private fun dismissLoadingDialog(){
        loadingDialog?.let {
            if (it.isShowing) it.dismiss()
        }
    }

    /**
     * 启动 Activity
     */
    fun launchActivity(activityClass: Class<*>?, bundle: Bundle? = null) {
        startActivity(Intent(this,activityClass).apply {
            bundle?.let{
                putExtras(bundle)
            }
        })
    }
}
