/*
 * Null-safe readers and a setter for ObservableField and LiveData, a LiveData update that works
 * from any thread, and a map that derives one LiveData from another through a MediatorLiveData.
 */
package com.pelvofen.framework.ext

import android.os.Looper
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

fun ObservableField<Boolean>.setBooleanField(value: Boolean?) {
    set(value ?: false)
}


fun <T> MutableLiveData<T>.postOrSetValue(value: T) {
    // setValue may only be called on the main thread, so other threads use postValue, which hands
    // the value to the main thread later.
    if (Looper.myLooper() == Looper.getMainLooper()) {
        setValue(value)
    } else {
        postValue(value)
    }
}

val ObservableField<Int>.intValue: Int
    get() = get() ?: 0
val LiveData<Int>.intValue: Int
    get() = value ?: 0
val ObservableField<Boolean>.booleanValue: Boolean
    get() = get() ?: false
val LiveData<Boolean>.booleanValue: Boolean
    get() = value ?: false

/**
 * 转换，类似RXJAVA的 map
 */

fun <X, Y> LiveData<X>.map(transform: (X) -> Y): LiveData<Y> {
    val result = MediatorLiveData<Y>()
    result.addSource(this) {
        result.value = transform(it)
    }
    return result
}
