package dragselection

/**
 * Receives the rows a drag-select gesture passes over: [setSelected] for each row whose selection
 * should change, then [onSelectEnd] when the finger lifts.
 */
interface DragSelectReceiver {
    fun setSelected(index: Int, selected: Boolean)

    fun onSelectEnd() {}
}
