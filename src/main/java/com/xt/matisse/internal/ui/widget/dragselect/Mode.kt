package com.xt.matisse.internal.ui.widget.dragselect

/** How a drag-select gesture changes rows. */
enum class Mode {
    /** Every row between the start row and the row under the finger takes the drag's state. */
    RANGE,

    /** Only the rows the finger actually passes over take the drag's state. */
    PATH,
}
