package selection

/** Receives the rows a drag-select gesture passes over. */
typealias DragSelectReceiver = dragselection.DragSelectReceiver
