package valueext

import androidx.databinding.ObservableField

/** The value [field] holds now, or null. */
fun <T> currentValue(field: ObservableField<T>): T? = field.get()
