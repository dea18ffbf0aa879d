/*
 * A LiveData that delivers each set or posted value at most once. Setting a value raises a pending
 * flag, and the wrapped observer forwards a change only if it can clear that flag. With several
 * observers, only the first to handle the change receives it, which is why a warning is logged.
 */
package com.pelvofen.framework.bind.base

import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import io.sentry.android.core.SentryLogcatAdapter
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    companion object {
        const val TAG = "SingleLiveEvent"
    }

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            SentryLogcatAdapter.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        super.observe(owner, object : Observer<T> {
            override fun onChanged(o: T) {
                // Checking and clearing in one atomic step drops the last value that LiveData
                // redelivers when an observer becomes active again.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(o)
                }
            }
        })
    }

    override fun postValue(value: T?) {
        // Several posts before dispatch merge into a single delivery of the last value.
        pending.set(true)
        super.postValue(value)
    }

    @MainThread
    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    fun clear() {
        // null is also delivered as an event: set on the main thread, posted from others.
        if (Looper.myLooper() == Looper.getMainLooper()) value = null else postValue(null)
    }
}
