package binding

import androidx.databinding.ObservableField

/** Sets [value]; observers are notified only when it differs from the held one. */
fun <T> ObservableField<T>.updateValue(value: T) = set(value)
