package listener

/** Clicks on the buttons of the app-update dialog: 0 = cancel/later, 1 = update, 2 = close. */
fun interface OnUpdateButtonClickListener {
    fun onButtonClick(action: Int)
}
