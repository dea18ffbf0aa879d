/*
 * Maps a layout node's bounds into window coordinates, clipped to an ancestor or to the root.
 * boundsInWindow clamps the local box with clampValue, which is built from atLeast and atMost. It
 * then converts the corners through localToWindow and reduces them with min4 and max4. The helpers
 * are pure functions of their arguments.
 */
package io.sentry.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import kotlin.math.max
import kotlin.math.min

/**
 * Computes the bounds of these coordinates in window space: takes the given ancestor (or the root
 * coordinates), clamps the local bounding box to its size, converts the four corners to window
 * coordinates, and returns their min/max box.
 */
fun LayoutCoordinates.boundsInWindow(
    ancestor: LayoutCoordinates?,
): Rect {
    // With no ancestor, the root's size is the clipping area; clipping uses this layout's own
    // size, not the window's.
    val rootCoordinates = ancestor ?: findRootCoordinates()
    val windowBounds = rootCoordinates.size
    val boundsWidth = windowBounds.width.toFloat()
    val boundsHeight = windowBounds.height.toFloat()
    val localBounds = rootCoordinates.localBoundingBoxOf(this)
    val clippedLeft = clampValue(localBounds.left, 0f, boundsWidth)
    val clippedTop = clampValue(localBounds.top, 0f, boundsHeight)
    val clippedRight = clampValue(localBounds.right, 0f, boundsWidth)
    val clippedBottom = clampValue(localBounds.bottom, 0f, boundsHeight)
    // A box wholly outside the area collapses to zero width or height; for example, with width
    // 400, left 500 and right 700 both clamp to 400.
    if (clippedLeft == clippedRight || clippedTop == clippedBottom) {
        return Rect.Zero
    }
    val topLeft = rootCoordinates.localToWindow(Offset(clippedLeft, clippedTop))
    val topRight = rootCoordinates.localToWindow(Offset(clippedRight, clippedTop))
    val bottomRight = rootCoordinates.localToWindow(Offset(clippedRight, clippedBottom))
    val bottomLeft = rootCoordinates.localToWindow(Offset(clippedLeft, clippedBottom))
    // Taking min and max over all four corners gives a box that encloses them even if the
    // transform to the window rotates or flips them.
    return Rect(
        left = min4(topLeft.x, topRight.x, bottomLeft.x, bottomRight.x),
        top = min4(topLeft.y, topRight.y, bottomLeft.y, bottomRight.y),
        right = max4(topLeft.x, topRight.x, bottomLeft.x, bottomRight.x),
        bottom = max4(topLeft.y, topRight.y, bottomLeft.y, bottomRight.y),
    )
}

/**
 * Applies the lower bound first, so if minimumValue exceeds maximumValue the result is
 * maximumValue.
 */
fun clampValue(
    value: Float,
    minimumValue: Float,
    maximumValue: Float,
): Float = value atLeast minimumValue atMost maximumValue

infix fun Float.atLeast(
    other: Float,
): Float = if (this < other) other else this

infix fun Float.atMost(
    other: Float,
): Float = if (this > other) other else this

fun min4(
    first: Float,
    second: Float,
    third: Float,
    fourth: Float,
): Float = min(a = first, b = min(a = second, b = min(a = third, b = fourth)))

fun max4(
    first: Float,
    second: Float,
    third: Float,
    fourth: Float,
): Float = max(a = first, b = max(a = second, b = max(a = third, b = fourth)))
