// Stand-in for BRV's com.drake.brv.annotaion.DividerOrientation (BRV is not served here).
package com.drake.brv.annotaion

enum class DividerOrientation {
    /** Dividers between rows (a horizontal line under each item). */
    HORIZONTAL,

    /** Dividers between columns (a vertical line beside each item). */
    VERTICAL,

    /** Dividers on both axes of a grid. */
    GRID
}
