package ext

import androidx.databinding.ObservableField

/** The held value as a property: reading calls get(), assigning calls set(). */
var <T> ObservableField<T>.value: T?
    get() = get()
    set(value) = set(value)
