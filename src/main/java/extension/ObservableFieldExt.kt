package extension

import androidx.databinding.ObservableField

/** The value this field holds now, or null. */
fun <T> ObservableField<T>.currentValue(): T? = get()

/** Sets [value]; observers are notified only when it differs from the held one. */
fun <T> ObservableField<T>.updateValue(value: T) = set(value)
