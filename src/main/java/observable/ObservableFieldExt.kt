package observable

import androidx.databinding.ObservableField

/** The held value, or null. */
fun <T> ObservableField<T>.valueOrNull(): T? = get()
