package listener

/** Told when the picker's "original" toggle changes. */
fun interface OriginalCheckListener {
    fun onCheck(isChecked: Boolean)
}
