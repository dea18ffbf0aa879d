package com.pelvofen.framework.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

abstract class BaseDialogFragment<BindingType : ViewDataBinding> : DialogFragment() {
    /**
     * 用于获取dialog布局文件的id的抽象方法。
     * @return 返回dialog布局文件的id。
     */
    abstract fun getLayoutId(): Int

    /**
     * 用于初始化dialog视图的抽象方法。
     */
    abstract fun initView()

    /**
     * 用于初始化dialog监听器的方法。
     */
    open fun initListeners() {
    }

    /**
     * 对dialog点击外部是否可以取消的标志。
     */
    open var isCanceledOnTouchOutside = false
    /**
     * 对dialog是否可以取消的标志。
     */
    open var dialogCancelable = false

    // 添加方法来设置 dismiss 监听器
    /**
     * 用于设置dismiss监听器的属性。
     */
    var dismissListener: DismissListener? = null

    // 定义一个接口来监听对话框的消失事件
    /**
     * DismissListener是一个用于接收dialog消失事件的接口。
     */
    interface DismissListener {
        /** 如果确定, 在dialog出现后调用。 */
        fun onShow()

        /** 如果确定, 在dialog被隐藏出去后调用。 */
        fun onDismissed()
    }

    // 定义一个属性存储显示位置的枚举值
    open var gravity:Int = Gravity.CENTER

    /**
     * 声明一个泛型为ViewBinding的成员变量，用于存储该Fragment的视图对象绑定的视图实例。
     */
    lateinit var binding: BindingType

    /**
     * 在Activity中显示对话框的方法。
     * @param activity 应用于提供调用的Activity对象。
     */
    fun showInActivity(activity: AppCompatActivity) {
        show(activity.supportFragmentManager, null)
    }

    /**
     * 在Fragment中显示对话框的方法。
     * @param fragment 应用于提供调用的Fragment对象。
     */
    fun showInFragment(fragment: Fragment) {
        show(fragment.parentFragmentManager, null)
    }

    /**
     * 重写方法，用于在对话框出现后调用。
     * @param manager 用于管理FragmentTransaction的管理器。
     * @param tag 标签名称。
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // onShow fires once the show transaction is committed, which can be before the dialog is
        // actually displayed.
        super.show(manager, tag)
        dismissListener?.onShow()
    }

    /**
     * 重写方法，用于在对话框出现后调用。
     * @param transaction 用于管理FragmentTransaction的事务。
     * @param tag 标签名称。
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        // This overload notifies before calling super, unlike the other two.
        dismissListener?.onShow()
        return super.show(transaction, tag)
    }

    /**
     * 重写方法，用于在对话框出现后调用。
     * @param manager 用于管理FragmentTransaction的管理器。
     * @param tag 标签名称。
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        // showNow executes the transaction synchronously, so the dialog exists when onShow is
        // called.
        super.showNow(manager, tag)
        dismissListener?.onShow()
    }

    /**
     * 在对话框关闭时调用的方法。
     * 该方法用于执行dismiss事件的处理，并通知dismissListener.onDismissed()方法。
     */
    override fun dismiss() {
        // When a dialog exists, onDismiss notifies the listener, so it is only notified here otherwise.
        val hadDialog = dialog != null
        super.dismiss()
        if (!hadDialog) dismissListener?.onDismissed()
    }

    /**
     * 在通知 dismissListener.onDismissed() 中添加该方法。
     */
    override fun dismissAllowingStateLoss() {
        try {
            // If super throws, the exception is only printed and onDismissed is not called. When a
            // dialog exists, onDismiss notifies the listener, so it is only notified here otherwise.
            val hadDialog = dialog != null
            super.dismissAllowingStateLoss()
            if (!hadDialog) dismissListener?.onDismissed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 创建视图的方法，用于在对话框显示时加载布局文件。
     * @param inflater 用于加载布局文件的LayoutInflater对象。
     * @param container 用于显示View的容器。
     * @param savedInstanceState 存储了上一次对话框的状态信息，可以用来恢复对话框状态。
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so reading it before this line throws.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        return binding.root
    }

    /**
     * 在对话框关闭时调用的方法，该方法用于执行dismiss事件的处理，并通知dismissListener.onDismissed()方法。
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This path also covers closes that bypass dismiss(), such as back press or outside touch
        // when they are allowed.
        dismissListener?.onDismissed()
    }

    /**
     * 在 onViewCreated 创建dialog窗口允许点击外部区域关闭的功能
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // gravity, isCanceledOnTouchOutside and dialogCancelable are read once here. Set them
        // before the view is created, because later changes have no effect.
        val _window= dialog?.window
        _window?.let {
            // 系统窗口在安全区域内布局
            WindowCompat.setDecorFitsSystemWindows(it, true)
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            it.setDimAmount(0f)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            // 设置显示位置
            // 设置窗口的布局位置
            it.attributes?.gravity = gravity
            // The translucent navigation flag is cleared and system bar backgrounds are enabled so
            // the navigation bar appearance set below takes effect.
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // 设置底部虚拟按键，（小白条）尽量使用图标为深色
            val windowInsetsController = WindowInsetsControllerCompat(it, it.decorView)
            windowInsetsController.isAppearanceLightNavigationBars = true
        }
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
        dialog?.setCancelable(dialogCancelable)  //window 类设置了点击外部区域不能取消会一直显示不会取消
        initView()
        initListeners()
    }
}
