/*
 * Null-safe helpers for data-binding ObservableField: booleanOrFalse and getBooleanOrFalse read a
 * Boolean field and treat an unset value as false. The get and set helpers pass values straight
 * through to the field.
 */
package app.extension

import androidx.databinding.ObservableField

val ObservableField<Boolean>.booleanOrFalse: Boolean
    get() = this.get() ?: false

fun <T : Any?> ObservableField<T?>.getValue(): T? {
    return this.get()
}

fun ObservableField<Boolean?>.setBooleanValue(value: Boolean) {
    this.set(value)
}

fun <T : Any?> ObservableField<T?>.setValue(value: T?) {
    this.set(value)
}

/** The held Boolean, false when null (plain-call form of [booleanOrFalse]). */
@JvmName("getBooleanOrFalseValue")
fun getBooleanOrFalse(field: ObservableField<Boolean>): Boolean = field.booleanOrFalse
