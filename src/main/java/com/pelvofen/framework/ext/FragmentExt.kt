/*
 * Extension helpers that collect Flows tied to a lifecycle and run fragment transactions on a
 * container. Most collectors launch once in a lifecycleScope and wrap collection in
 * repeatOnLifecycle, which cancels the collect when the owner drops below the given state and
 * starts a fresh collect when it returns. collectFlowNoLife instead collects for the whole life of
 * the scope. The show helpers check for a null fragment and a live host, then build one
 * transaction. Tags are the fragment's class name, so a manager tracks at most one instance per
 * class through these helpers.
 */
package com.pelvofen.framework.ext

import android.util.Log
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.log.logFine
import app.log.logRaw
import com.pelvofen.framework.R
import com.pelvofen.framework.base.BottomFragment
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * AppCompatActivity 的Lifecycle.State 扩展
 */
fun <T> AppCompatActivity.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collectAction: suspend (T) -> Unit
) {
    // repeatOnLifecycle suspends until the owner is DESTROYED and restarts the block each time the
    // state is reached. With STARTED, moving to the background cancels the collect, and coming
    // back calls collect again, so a cold flow starts over from its first value.
    lifecycleScope.launch {
        // repeatOnLifecycle 会在 Activity 进入指定状态时自动启动协程，
        // 并在状态结束时自动取消协程
        repeatOnLifecycle(state) {
            flow.collect { value ->
                collectAction(value)
            }
        }
    }
}

/**
 * Fragment 的Lifecycle.State 扩展
 */
fun <T> Fragment.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    collectAction: suspend (T) -> Unit
) {
    // viewLifecycleOwner throws if the Fragment has no view, so call this only between
    // onCreateView and onDestroyView. Collection ends with the view, so a recreated view needs a
    // new call.
    viewLifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle 会在 Fragment 进入指定状态时自动启动协程，
        // 并在状态结束时自动取消协程
        repeatOnLifecycle(state) {
            flow.collect { value ->
                collectAction(value)
            }
        }
    }
}

/**
 * 在 lifecycleScope 中收集 flow，不随生命周期状态暂停或重启。
 */
fun <T> AppCompatActivity.collectFlowNoLife(
    flow: Flow<T>,
    collectAction: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        // No repeatOnLifecycle here, so values keep arriving while the activity is stopped and
        // stop only when the scope is cancelled on destroy.
        flow.collect { value ->
            collectAction(value)
        }
    }
}

/**
 * 观察当前仅最新的
 */
inline fun <T> LifecycleOwner.collectLatestLifecycle(
    flow: Flow<T>, state: Lifecycle.State,
    crossinline action: suspend (value: T) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            // collectLatest cancels an action still suspended when a newer value arrives. If
            // action delays for one second and two values come 100 ms apart, only the second
            // action finishes.
            flow.collectLatest {
                action(it)
            }
        }
    }
}

/**
 * 观察当前状态
 */
inline fun <T> LifecycleOwner.collectLifecycle(
    flow: Flow<T>, state: Lifecycle.State = Lifecycle.State.STARTED,
    crossinline action: suspend (value: T) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            // Plain collect runs each action to completion in order, so a slow action delays the
            // upstream emitter.
            flow.collect {
                action(it)
            }
        }
    }
}

/**
 * 在 FragmentActivity 中隐藏传入的 Fragment 实例。
 * 提供可配置的退出动画方向。
 *
 * - 包含状态检查和错误日志
 * - 可配置的隐藏动画
 *
 * @param fragment 要隐藏的 Fragment 实例。
 * @param fromBottom 控制隐藏动画的方向 (true: 向下滑出, false: 向右滑出)。
 *
 * 示例用法:
 * this.hideFragment(someFragment)
 * this.hideFragment(someFragment, fromBottom = false)
 */
fun FragmentActivity.hideFragment(fragment: Fragment?, fromBottom: Boolean = true) {
    val tag = "ActivityExt"

    // 1. 检查 Fragment 是否有效
    if (fragment == null) {
        SentryLogcatAdapter.e(tag, "Fragment to hide cannot be null.")
        return
    }

    // 2. 检查 Activity 是否存活
    if (this.isFinishing || this.isDestroyed) {
        SentryLogcatAdapter.w(tag, "Activity is finishing or destroyed, cannot hide fragment.")
        return
    }

    // 3. Fragment 必须已添加且当前可见
    if (!fragment.isAdded || fragment.isHidden) {
        Log.d(tag, "${fragment.javaClass.name} is not added or already hidden.")
        return
    }

    // An enter animation of 0 means none; only the exit animation plays as the fragment is hidden.
    val ft = supportFragmentManager.beginTransaction()

    // 4. 根据 `fromBottom` 设置出场（隐藏）动画
    ft.setCustomAnimations(
        0,
        if (fromBottom) R.anim.slide_out_bottom else R.anim.slide_out_right
    )

    // 5. 执行隐藏并提交事务
    ft.hide(fragment)
    // commit is asynchronous and the hide happens on a later main-thread pass. The isFinishing
    // check does not cover a saved state, where commit throws.
    ft.commit() // 建议在主线程中执行
}

/**
 * 在 Fragment 中，在指定的 ViewGroup 容器中显示一个子 Fragment（直接显示，无动画）。
 */
fun Fragment.showChildFragment(
    @IdRes id: Int,
    fragment: Fragment?
) {
    val tag = "FragmentExt"

    if (fragment == null) {
        SentryLogcatAdapter.e(tag, "Fragment to show cannot be null.")
        return
    }

    if (!isAdded || isRemoving) {
        // 如果父 Fragment 已经分离或正在被移除，则不执行操作
        SentryLogcatAdapter.w(tag, "Parent fragment is not added, cannot perform transaction.")
        return
    }

    // Because the tag is the class name, an instance of the same class already in the manager
    // wins, and the passed fragment is then not used.
    val fragmentTag = fragment::class.java.name
    // 使用 childFragmentManager 来操作子 Fragment
    val fragmentManager = childFragmentManager
    val transaction = fragmentManager.beginTransaction()

    // 查找所有在指定容器中可见的 Fragment，并隐藏它们
    fragmentManager.fragments.forEach {
        // Only fragments placed in container id are hidden, and only those currently visible.
        // Hidden and detached ones are left alone.
        if (it.id == id && it.isVisible) {
            transaction.hide(it)
        }
    }

    // 检查要显示的 Fragment 是否已添加，如果已添加则仅显示，否则添加并显示
    val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)
    if (existingFragment == null) {
        // 如果 Fragment 不存在，将其添加到容器中
        transaction.add(id, fragment, fragmentTag)
    } else {
        // 如果 Fragment 已存在，仅显示它
        transaction.show(existingFragment)
    }

    // 异步提交事务
    transaction.commit()
}

/**
 * 在 FragmentActivity 中隐藏所有同容器ID的兄弟Fragment，并显示指定的BottomFragment。
 * 包含错误检查。
 *
 * @param id 容器视图的ID (@IdRes)，用于确定哪些Fragment作为兄弟Fragment被隐藏。
 * @param fragment 要显示的BottomFragment实例。
 * @param animated 当前未使用。
 *
 * 示例用法:
 * this.showBottomFragment(R.id.fragment_container, MyBottomFragment(), animated = true)
 */
fun FragmentActivity.showBottomFragment(
    @IdRes id: Int,
    fragment: BottomFragment<*>?,
    animated: Boolean = true
) {
    val tag = "ActivityExt"

    if (fragment == null) {
        SentryLogcatAdapter.e(tag, "Fragment to show cannot be null.")
        return
    }

    // 检查 Activity 是否存活
    if (this.isFinishing || this.isDestroyed) {
        SentryLogcatAdapter.w(tag, "Activity is finishing or destroyed, cannot perform transaction.")
        return
    }

    val fragmentTag = fragment::class.java.name
    val fragmentManager = supportFragmentManager
    val transaction = fragmentManager.beginTransaction()

    // 1. 隐藏所有可见的兄弟Fragment
    fragmentManager.fragments.forEach {
        if (it.id == id && it.isVisible) {
            transaction.hide(it)
        }
    }

    // 2. 查找或添加目标Fragment
    val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)

    // 如果 Fragment 未添加，则添加它；如果已添加，则直接显示。
    if (existingFragment == null) {
        transaction.add(id, fragment, fragmentTag)
    } else {
        transaction.show(existingFragment)
    }

    // 立即提交期间置位标记，提交后复位
    val shownFragment = (existingFragment as? BottomFragment<*>) ?: fragment
    // The flag is set on the instance actually shown, which is the stored one when the tag already
    // exists. Code reached synchronously from commitNow sees it as true, and finally clears it
    // even if commitNow throws.
    shownFragment.dismissGuard.set(true)
    try {
        transaction.commitNow()
    } finally {
        shownFragment.dismissGuard.set(false)
    }
}

/**
 * 在 Fragment 中，在指定的 ViewGroup 容器中显示一个子 Fragment（带动画）。
 */
fun Fragment.showChildFragmentAnimated(
    @IdRes id: Int,
    fragment: Fragment?,
    fromBottom: Boolean = true
) {
    if (fragment == null) {
        logFine("Fragment to show cannot be null.")
        return
    }

    if (!isAdded || isRemoving) {
        // 如果父 Fragment 已经分离或正在被移除，则不执行操作
        logFine("Parent fragment is not added, cannot perform transaction.")
        return
    }

    val fragmentTag = fragment::class.java.name
    // 使用 childFragmentManager 来操作子 Fragment
    val fragmentManager = childFragmentManager
    // Enter slides in from the bottom or the right. The hidden siblings get exit 0, so they vanish
    // without animation. The transaction ends in commitNow, so the change is applied before this
    // function returns.
    val transaction = fragmentManager.beginTransaction()

    // 动画
    transaction.setCustomAnimations(
        if (fromBottom) R.anim.slide_in_bottom else R.anim.slide_in_right,
        0,
        0,
        if (fromBottom) R.anim.slide_out_bottom else R.anim.slide_out_right
    )

    // 查找所有在指定容器中可见的 Fragment，并隐藏它们
    fragmentManager.fragments.forEach {
        if (it.id == id && it.isVisible) {
            transaction.hide(it)
        }
    }

    // 检查要显示的 Fragment 是否已添加，如果已添加则仅显示，否则添加并显示
    val existingFragment = fragmentManager.findFragmentByTag(fragmentTag)
    // findFragmentByTag uses the class-name tag, so showing a second instance of an already
    // present class reuses the first.
    if (existingFragment == null) {
        // 如果 Fragment 不存在，将其添加到容器中
        transaction.add(id, fragment, fragmentTag)
    } else {
        // 如果 Fragment 已存在，仅显示它
        transaction.show(existingFragment)
    }

    // 使用 commitNow() 立即执行事务
    transaction.commitNow()
}

/**
 * Activity 中显示 Fragment：已添加则直接显示，否则添加到容器
 */
fun FragmentActivity.showFragment(
    @IdRes id: Int,
    fragment: Fragment?,
    fromBottom: Boolean = true
) {
    // Logs, then returns when fragment is null; noNull is non-null from here on.
    val noNull = (fragment ?: run {
        logFine("upShowFragment fragment is null")
        null
    }) ?: return
    if (this.isFinishing) {
        logFine("当前activity状态不正常")
        return
    }
    if (this.isDestroyed) {
        logFine("当前activity状态不正常")
        return
    }
    val fragmentManager = supportFragmentManager
    val transaction = fragmentManager.beginTransaction()
    transaction.setCustomAnimations(
        if (fromBottom) R.anim.slide_in_bottom else R.anim.slide_in_right,
        if (fromBottom) R.anim.slide_out_bottom else R.anim.slide_out_right,
        if (fromBottom) R.anim.slide_in_bottom else R.anim.slide_in_right,
        if (fromBottom) R.anim.slide_out_bottom else R.anim.slide_out_right
    )
    // The choice rests on the passed instance's isAdded, not on a tag lookup. Unlike the other
    // show helpers, this one leaves visible siblings in the container as they are.
    if (noNull.isAdded) {
        logRaw("$noNull 已经存在，只需显示")
        transaction.show(noNull)
    } else {
        transaction.add(id, noNull, noNull::class.java.name)
    }

    transaction.commit()
}

/**
 * Replaces whatever is in container [id] with [fragment]; nothing happens once the activity is
 * finishing or its state is saved.
 */
fun FragmentActivity.replaceFragment(@IdRes id: Int, fragment: Fragment) {
    // Checking isStateSaved keeps commit from throwing after onSaveInstanceState. replace removes
    // every fragment currently in container id before adding the new one.
    if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) return
    supportFragmentManager.beginTransaction()
        .replace(id, fragment, fragment::class.java.name)
        .commit()
}
