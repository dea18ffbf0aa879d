/*
 * Draws a pill-shaped toggle whose round thumb slides between two rest positions. Both a tap and a
 * horizontal drag report the new state through the callback. The caller owns the checked state,
 * and the switch only animates toward the value it is given. While dragging, a local pixel offset
 * is added to the animated position and then cleared on release.
 */
package com.pelvofen.pixcake.ui.personal.view

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

/**
 * thumbWidth and thumbHeight set the size of the whole track, not the thumb. The circle is
 * thumbHeight minus 8dp, so thumbHeight must exceed 8dp.
 */
@Composable
fun CustomSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    thumbWidth: Dp = 36.dp,
    thumbHeight: Dp = 20.dp,
    checkedTrackColor: Color = Color(0xFF1989FA),      // 选中背景色
    uncheckedTrackColor: Color = Color(0xFF777777),    // 未选中背景色
    checkedThumbColor: Color = Color.White,            // 选中滑块颜色
    uncheckedThumbColor: Color = Color(0xFF181818)     // 未选中滑块颜色
) {
    // 计算滑块位置
    val thumbSize = thumbHeight - 8.dp // 滑块大小
    // With the defaults the thumb is 12dp, so this offset animates between 4dp and 36 − 12 − 4 =
    // 20dp.
    val offsetX by animateDpAsState(
        targetValue = if (checked) {
            thumbWidth - thumbSize - 4.dp // 向右移动
        } else {
            4.dp // 向左移动
        },
        label = "thumbOffset"
    )

    // 背景颜色动画
    val backgroundColor by animateColorAsState(
        targetValue = if (checked) checkedTrackColor else uncheckedTrackColor,
        label = "trackColor"
    )

    // 滑块颜色动画
    val thumbColor by animateColorAsState(
        targetValue = if (checked) checkedThumbColor else uncheckedThumbColor,
        label = "thumbColor"
    )

    // 拖拽状态
    var dragOffset by remember { mutableStateOf(0f) }
    // This equals the gap between the two rest offsets, 20 − 4 = 16dp with the defaults, in
    // pixels, so a full drag lands on the other side.
    val dragRange = with(LocalDensity.current) {
        (thumbWidth - thumbSize - 8.dp).toPx()
    }

    Box(
        modifier = modifier
            .width(thumbWidth)
            .height(thumbHeight)
            .clip(RoundedCornerShape(50)) // 完全圆角
            .background(backgroundColor)
            .pointerInput(checked) {
                // The gesture detector is keyed on checked, so it restarts after each state change
                // and its lambdas read the current value. For example, a checked switch dragged
                // 10dp left gives 16 − 10 = 6, which is not above 8, so it reports false.
                detectDragGestures(
                    onDragEnd = {
                        val newChecked = (if (checked) dragRange else 0f) + dragOffset > dragRange / 2
                        if (newChecked != checked) {
                            // Travel is clamped within the track from the current side. A release
                            // at or below half reports false, so a checked switch dragged left
                            // past half turns off.
                            onCheckedChange(newChecked)
                        }
                        dragOffset = 0f
                    },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        dragOffset = (dragOffset + dragAmount.x).coerceIn(
                            if (checked) -dragRange else 0f,
                            if (checked) 0f else dragRange
                        )
                    },
                    onDragCancel = {
                        dragOffset = 0f
                    }
                )
            }
            .clickable {
                // A tap always flips the state, whatever the drag did.
                onCheckedChange(!checked)
            },
        contentAlignment = Alignment.CenterStart
    ) {
        // 滑块
        Box(
            modifier = Modifier
                .offset {
                    // Adding the drag offset to the animated position makes the thumb follow the
                    // finger.
                    val actualOffset = offsetX.toPx() + dragOffset
                    // The offset is truncated to whole pixels, and the vertical offset stays 0
                    // because CenterStart already centres the thumb vertically.
                    IntOffset(actualOffset.toInt(), 0)
                }
                .padding(2.dp) // 滑块边距
                .size(thumbSize)
                .clip(CircleShape)
                .background(thumbColor)
        )
    }
}
