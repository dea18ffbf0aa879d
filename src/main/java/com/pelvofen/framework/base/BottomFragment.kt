/*
 * Base for bottom panels. After the view is created it runs initView and then initData, and it can
 * route back presses to a slide-out removal. Every remove or hide goes through a synchronous
 * commitNow guarded by dismissGuard, then calls onDismissed. userVisible is tracked from
 * setUserVisibleHint, onHiddenChanged, onPause and onResume, and changes are reported through
 * onUserVisibleChanged. A single loading Dialog is built on first use and dismissed after the view
 * is destroyed.
 */
package com.pelvofen.framework.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.ViewDataBinding
import app.log.logDebug
import app.threading.TaskExecutors.runOnMain
import com.skydoves.bindables.BindingFragment
import com.pelvofen.framework.R
import com.pelvofen.framework.ext.setVisible
import java.util.concurrent.atomic.AtomicBoolean

/**
 * With interceptBack true, back presses go to onBackPressed instead of the activity's default
 * handling.
 */
abstract class BottomFragment<T : ViewDataBinding>(
    private val layoutRes: Int,
    private val interceptBack:Boolean = false
) :
    BindingFragment<T>(layoutRes) {
    /**
     * Built by the first showLoading and reused by later calls.
     */
    var loadingDialog: Dialog? = null
    /**
     * True only while a remove or hide commit runs. Every close method returns early while it is
     * set, so a callback fired inside commitNow that tries to close again does nothing.
     */
    val dismissGuard = AtomicBoolean(false)

    /**
     * True while a fragment stack commits the transaction that hides or shows this fragment, so
     * callbacks fired by that commit can tell a stack switch from a user action.
     */
    var isTransitioning: Boolean = false
    /**
     * Runs before initData in onViewCreated, so views are ready when data loading starts.
     */
    protected abstract fun initView()

    /**
     * Loads the fragment's data once its views exist. A fragment that only observes state can
     * override initObservable instead.
     */
    protected open fun initData() {
        initObservable()
    }

    /**
     * Subscribes to the view models' state. Called from the default initData, so a fragment that
     * overrides initData calls it itself when it needs both.
     */
    protected open fun initObservable() {
    }

    /**
     * Starts false. Only this class changes it, in response to the visibility hint, hidden state
     * or resume/pause.
     */
    var userVisible: Boolean = false
        private set


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        if(interceptBack){
            // The callback is tied to this fragment's lifecycle. It only intercepts while the
            // fragment is started and is removed when it is destroyed.
            requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }

            })
        }
    }

    protected open fun onBackPressed() {
       removeWithAnimation()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a real change is stored. If there is no view yet or the fragment is not resumed, no
        // callback fires here and onResume or onPause reports the state later.
        if (userVisible != isVisibleToUser) {
            userVisible = isVisibleToUser
            if (view != null && isResumed) {
                onUserVisibleChanged(isVisibleToUser)
            }
        }
    }

    open fun onUserVisibleChanged(visible: Boolean) {
    }

    private fun setDismissing(value: Boolean) {
        dismissGuard.set(value)
    }

    open fun onDismissed() {
        // 关闭后回调，子类按需重写
    }

    fun removeFragment() {
        // Does nothing if the fragment is not attached, is already leaving, or another close is in
        // progress.
        if (!isAdded || isRemoving || dismissGuard.get()) return
        setDismissing(true)
        logDebug("关闭fragment")
        // commitNow runs the removal before returning, so onDismissed is called after the fragment
        // is already gone.
        parentFragmentManager.beginTransaction()
            .remove(this)
            .commitNow()
        setDismissing(false)
        onDismissed()
    }

    fun removeFragmentLater() {
        runOnMain {
            // The guards are checked inside the main-thread block, so they reflect the state when
            // it runs rather than when it was requested.
            if (isAdded && !isRemoving && !dismissGuard.get()) {
                setDismissing(true)
                logDebug("关闭fragment")
                parentFragmentManager.beginTransaction()
                    .remove(this@BottomFragment)
                    .commitNow()
                setDismissing(false)
                onDismissed()
            }
        }
    }

    fun dismissDialogLater() {
        runOnMain {
            if (loadingDialog != null && loadingDialog?.isShowing == true) {
                loadingDialog?.dismiss()
            }
        }
    }

    fun removeWithAnimation() {
        if (!isAdded || isRemoving || dismissGuard.get()) return
        logDebug("关闭fragment")
        setDismissing(true)
        // The custom animations must be set before remove so they apply to that operation.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            .remove(this)
            .commitNow()
        setDismissing(false)
        onDismissed()
    }

    fun hideWithAnimation() {
        if (!isAdded || isRemoving || dismissGuard.get()) return
        logDebug("关闭fragment")
        setDismissing(true)
        // hide keeps the fragment added. The hidden-state change then reaches onHiddenChanged,
        // which sets userVisible to false.
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
            .hide(this)
            .commitNow()
        setDismissing(false)
        onDismissed()
    }

    /** The binding while the view exists, otherwise null. */
    val bindingOrNull: T?
        get() = getBindingSafely()

    fun getBindingSafely(): T? {
        return try {
            // Any exception from reading binding, such as when no view exists, yields null.
            binding
        } catch (_: Exception) {
            null
        }
    }


    fun hideFragment() {
        if (!isAdded || isRemoving || dismissGuard.get()) return
        logDebug("关闭fragment")
        setDismissing(true)
        parentFragmentManager.beginTransaction()
            .hide(this)
            .commitNow()
        setDismissing(false)
        onDismissed()
    }


    fun showLoading(entity: LoadingEntity) {
        runOnMain {
            // The dialog is only built and configured on the first call. Later calls just show it
            // again with the first entity's layout and cancelable setting.
            if (loadingDialog == null) {
                loadingDialog = Dialog(requireContext())
                val loadingView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.dialog_common_loading, null)

                // FrameLoadingEntity shows the frame loader. CompactLoadingEntity shows the text
                // container with whatever text the layout holds. LoadingWithTextEntity shows the
                // same container with entity.text.
                when (entity) {
                    LoadingEntity.FrameLoadingEntity -> {
                        loadingView.findViewById<View>(R.ViewIds.flLoading)!!.setVisible()
                    }

                    LoadingEntity.CompactLoadingEntity -> {
                        loadingView.findViewById<View>(R.ViewIds.clLoadingWithText)!!.setVisible()
                    }

                    is LoadingEntity.LoadingWithTextEntity -> {
                        loadingView.findViewById<View>(R.ViewIds.clLoadingWithText)!!.setVisible()
                        loadingView.findViewById<TextView>(R.ViewIds.tvLoading)!!.text = entity.text
                    }
                }

                loadingDialog?.setContentView(loadingView)
                // 设置背景透明
                loadingDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                loadingDialog?.setCancelable(entity.cancelable)
            }
            loadingDialog?.show()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog is closed once the view is gone, through the same main-thread path as
        // dismissDialogLater.
        dismissDialogLater()
    }

    // 在 BottomFragment 里维护一个“是否用户可见”的单点状态
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        userVisible = !hidden
        if (view != null && isResumed) {
            onUserVisibleChanged(userVisible) // 只在用户可见变化时通知
        }
    }

    override fun onPause() {
        super.onPause()
        // Activity 退后台或 Fragment 被挤到不可见时，保底把 false 通知出去（只通一次）
        if (userVisible) {
            // Reset before notifying so the false is reported once, even when onPause runs again.
            userVisible = false
            onUserVisibleChanged(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // 如果既没被隐藏、父级也在前台，但 userVisible 还没置 true，补一枪真（只通一次）
        if (userVisibleHint && !userVisible && !isHidden) {
            userVisible = true
            onUserVisibleChanged(true)
        }
    }
}
