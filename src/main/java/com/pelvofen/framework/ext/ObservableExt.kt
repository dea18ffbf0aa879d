package com.pelvofen.framework.ext

import androidx.databinding.ObservableField

/** The field's value, with null read as false. */
fun ObservableField<out Boolean?>.getBooleanValue(): Boolean = get() == true

/** The field's value, with null read as 0. */
fun ObservableField<out Int?>.getIntValue(): Int = get() ?: 0

/** The field's value, or null when it holds none. */
fun <T> ObservableField<T>.safeGet(): T? = get()
