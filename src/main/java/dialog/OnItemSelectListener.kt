package dialog

/** Called when an entry of a list dialog is chosen: its position and text. */
fun interface OnItemSelectListener {
    fun onSelect(position: Int, text: String?)
}
