/*
 * Mutable sort setting that pairs a sort key with a direction, defaulting to capture time
 * ascending.
 */
package com.pelvofen.core.model

data class FileSortingParam(var property: FileSortType = FileSortType.CAPTURE_TIME,
                            var order: FileOrderType = FileOrderType.Ascending) {
    val inAscending: Boolean
        get() {
            return order == FileOrderType.Ascending
        }
}
