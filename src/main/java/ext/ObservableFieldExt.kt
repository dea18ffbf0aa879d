package ext

import androidx.databinding.ObservableField

/** The held value, or null. */
fun <T> ObservableField<T>.getOrNull(): T? = get()

/** True only when the held value is true. */
fun ObservableField<Boolean>.isTrue(): Boolean = get() == true

/** Sets [value]; observers are notified only when it differs from the held one. */
fun <T> ObservableField<T>.update(value: T) = set(value)
