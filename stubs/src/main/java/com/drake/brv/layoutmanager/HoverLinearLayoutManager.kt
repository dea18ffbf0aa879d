// Stand-in for BRV's com.drake.brv.layoutmanager.HoverLinearLayoutManager (BRV is not served
// here). It lays items out like LinearLayoutManager; the floating (sticky) header that BRV draws
// for hover items is not drawn.
package com.drake.brv.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

open class HoverLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout)
