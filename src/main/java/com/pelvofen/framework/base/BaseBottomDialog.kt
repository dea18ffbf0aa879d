/*
 * Full-screen dialog fragment with no dim and a transparent background, whose layout is inflated
 * with data binding. Neither the back key nor an outside touch dismisses it. The binding lives
 * from onCreateView until onDestroy, where it is unbound and cleared. Subclasses supply initData
 * and initView, which are called in that order after the view is created.
 */
package com.pelvofen.framework.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseBottomDialog<T : ViewDataBinding>(@LayoutRes val layoutId: Int) : DialogFragment() {

    /**
     * ViewBinding/DataBinding的实例，用于访问布局中的视图。
     */
    protected var binding: T? = null

    /**
     * 安全地获取 binding，出错时返回 null。
     */
    val bindingOrNull: T?
        get() = try {
            binding
        } catch (e: Exception) {
            null
        }

    /**
     * 初始化对话框的视图，用于设置视图相关配置，如点击事件、文本显示等。
     */
    abstract fun initView()

    /**
     * 初始化对话框的数据，加载或设置需要显示的数据。
     */
    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater,layoutId,container,false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding=null
    }

    override fun onStart() {
        super.onStart()
        // With no dim and a transparent background, the inflated layout alone draws whatever
        // covers the screen behind the dialog's content.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setDimAmount(0f)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setSoftInputMode(  //键盘弹出时调整窗口大小
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData runs before initView here, the reverse of the other base classes, so data setup
        // cannot rely on anything initView configures.
        initData()
        initView()
    }
}
