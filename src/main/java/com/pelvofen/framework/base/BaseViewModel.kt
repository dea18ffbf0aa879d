/*
 * Reports UI requests through SingleLiveEvent fields grouped in LiveEvents: opening a page,
 * showing or dismissing loading, going back, and a timestamp. Each method posts to or clears one
 * of those events, and the observing page reacts. startActivity packs its target class and
 * optional Bundle into a map keyed by IntentKeys, so the observer reads them back under the same
 * keys.
 */
package com.pelvofen.framework.base

import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.framework.bind.base.SingleLiveEvent

open class BaseViewModel : BindingViewModel(), DefaultLifecycleObserver {
    /**
     * 页面跳转参数的键
     */
    object IntentKeys {
        /**
         * 用于传输class
         */
        const val CLASS_KEY = "CLASS"
        /**
         * 用于传输Bundle
         */
        const val BUNDLE_KEY = "BUNDLE"
    }

    /**
     * Each event is created on first access without synchronization (LazyThreadSafetyMode.NONE).
     * So the first read of any event should happen on one thread.
     */
    class LiveEvents {
        /**
         * 开启页面事件
         */
        val startActivityEvent: SingleLiveEvent<Map<String, Any>> by lazy(LazyThreadSafetyMode.NONE) {
            SingleLiveEvent<Map<String, Any>>()
        }

        /**
         * 显示加载事件
         */
        val loadingEvent: SingleLiveEvent<LoadingEntity> by lazy(LazyThreadSafetyMode.NONE) {
            SingleLiveEvent<LoadingEntity>()
        }

        /**
         * 时间戳
         */
        val postTimeEvent: SingleLiveEvent<Long> by lazy(LazyThreadSafetyMode.NONE) {
            SingleLiveEvent<Long>()
        }

        /**
         * 关闭加载事件
         */
        val dismissLoadingEvent: SingleLiveEvent<Void?> by lazy(LazyThreadSafetyMode.NONE) {
            SingleLiveEvent<Void?>()
        }

        /**
         * 关闭页面事件
         */
        val pageBackEvent: SingleLiveEvent<Any> by lazy(LazyThreadSafetyMode.NONE) {
            SingleLiveEvent<Any>()
        }

        /**
         * 返回键事件
         */
        val onBackPressedEvent: SingleLiveEvent<Any> by lazy(LazyThreadSafetyMode.NONE) {
            SingleLiveEvent<Any>()
        }
    }


    /**
     * The default lazy mode is synchronized, so only one LiveEvents holder is made even if several
     * threads touch it first.
     */
    val liveEvents: LiveEvents by lazy { LiveEvents() }


    fun postTime() {
        // The posted value is the current wall-clock time in milliseconds.
        liveEvents.postTimeEvent.postValue(System.currentTimeMillis())
    }

    open fun dismissLoading() {
        liveEvents.dismissLoadingEvent.clear()
    }

    open fun pageBack() {
        liveEvents.pageBackEvent.clear()
    }

    fun showLoading(entity: LoadingEntity = LoadingEntity.FrameLoadingEntity) {
        liveEvents.loadingEvent.postValue(entity)
    }

    /**
     * 开启新的Activity/Fragment，可选带入Bundle
     * @param clz 新的页面的目的地
     * @param bundle 可选的传输Bundle
     */
    fun startActivity(clz: Class<*>, bundle: Bundle? = null) {
        // A new map is built for each call. For example, startActivity(Foo::class.java) yields a
        // map holding only CLASS. Passing a bundle adds BUNDLE, so observers must treat BUNDLE as
        // optional.
        val intents: MutableMap<String, Any> = HashMap()
        intents[IntentKeys.CLASS_KEY] = clz
        if (bundle != null) {
            intents[IntentKeys.BUNDLE_KEY] = bundle
        }
        liveEvents.startActivityEvent.postValue(intents)
    }
}
