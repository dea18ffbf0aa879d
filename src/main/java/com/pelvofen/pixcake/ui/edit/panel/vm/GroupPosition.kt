package com.pelvofen.pixcake.ui.edit.panel.vm

/** Where a group's own item stands relative to its children in the flattened panel list. */
enum class GroupPosition {
    TOP,
    BOTTOM
}
