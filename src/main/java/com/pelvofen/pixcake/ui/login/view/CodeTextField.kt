/*
 * Draws a one-time-code entry as a row of fixed boxes over a single BasicTextField, which receives
 * all keyboard input. CodeTextField keeps the focus flag and a cursor index in remembered state,
 * and hands both to CodeBoxRow through the decoration box. CodeBoxRow uses them to choose which
 * box gets the highlighted border. The caller owns the text: each edit is cut to count characters
 * and passed to onValueChange, and the boxes only show what comes back in value. Tapping any box
 * requests focus and opens the soft keyboard.
 */
package com.pelvofen.pixcake.ui.login.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import kotlinx.coroutines.delay

import widget.Text

/**
 * 验证码输入框
 *
 * @param value 数字 内容
 * @param onValueChange 数字 框值变化回调
 * @param modifier 修改器
 * @param color 数字颜色
 * @param count 输入框个数
 * @param autoFocus 自动开始输入
 * @param isError 是否验证失败
 * @param text 输入框显示的字符串 不需要是用空字符串
 * @param boxWidth 每个单独的输入框宽度
 * @param boxHeight 每个单独的输入框高度
 * @param spacing 每个输入框的边距
 * @param shape 输入框形状
 * @param backgroundColor 输入框背景颜色
 * @param border 输入框边框属性
 * @param enabled 输入框是否能够获取焦点
 * @param style 数字样式
 * @param keyboardOptions 软键盘属性
 * @param keyboardActions 软键盘响应回调
 * @param brush 光标颜色
 */
@Composable
fun CodeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier.padding(10.dp),
    color: Color = Color.White,
    count: Int = 6,
    autoFocus: Boolean = true,
    isError: Boolean = false,
    text: String = "",
    boxWidth: Dp = 48.dp,
    boxHeight: Dp = 48.dp,
    spacing: Dp = 0.dp,
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color(0xFF181818),
    border: BorderStroke = BorderStroke(TextFieldDefaults.UnfocusedBorderThickness, Color.Transparent),
    enabled: Boolean = true,
    style: TextStyle = TextStyle(fontSize = 20.sp),
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    brush: Brush = SolidColor(Color(0xFFFFDD4C))
) {
    val focusRequester = remember { FocusRequester() }
    val hasFocus = remember { mutableStateOf(false) }
    // Starts at the text length clamped to 0..count, so value "12345678" with count 6 gives 6; an
    // index equal to count matches no box, so a full code highlights none.
    val cursorIndex = remember { mutableStateOf(value.length.coerceIn(0..count)) }
    val otpValue = value.toCharArray().toList()
    // The controller can be null, so showing the keyboard on a box click is skipped in that case.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on value as well as autoFocus, so this runs again after every change. With autoFocus
    // false it still takes focus whenever the value becomes empty.
    LaunchedEffect(autoFocus, value) {
        if (autoFocus || value.isEmpty()) {
            delay(50)
            focusRequester.requestFocus()
        }
    }

    // Re-syncs the cursor once the caller returns the new value. For "123" plus a typed "4", the
    // edit step moves the cursor to 4 and then this sets it to the length of "1234", which is also
    // 4.
    LaunchedEffect(value) {
        // 确保cursorIndex始终使用有效的索引
        cursorIndex.value = value.length.coerceIn(0..count)
    }

    // 使用TextFieldValue管理输入状态，设置初始光标位置
    val textFieldValue = TextFieldValue(
        text = otpValue.joinToString(""),
        selection = TextRange(cursorIndex.value)
    )

    // The selection is built from cursorIndex, so the field's own caret follows the highlighted
    // box. take(count) cuts pasted text, so "12345678" with count 6 becomes "123456".
    BasicTextField(
        value = textFieldValue,
        onValueChange = { newTextFieldValue ->
            // 限制输入长度为count
            val newText = newTextFieldValue.text.take(count)

            // 确定输入方向（添加还是删除）
            val isDelete = newText.length < value.length

            // 更新光标位置
            if (newText != value) {
                // Only a shorter text counts as a delete. A same-length replacement also moves the
                // cursor forward by one. From cursor 3 with "123", deleting gives "12" and cursor
                // 2. The clamp keeps the cursor inside 0..count.
                cursorIndex.value = (cursorIndex.value + if (isDelete) -1 else 1).coerceIn(0..count)
            }

            // 确保输入时保持焦点
            focusRequester.requestFocus()

            // 更新值
            onValueChange(newText)
        },
        modifier = modifier
            .fillMaxWidth()
            .focusRequester(focusRequester)
            .onFocusChanged { focusState ->
                hasFocus.value = focusState.hasFocus
                // 处理焦点获取时的逻辑，确保在获取焦点时光标位置正确
                if (focusState.hasFocus && value.length < count) {
                    // When focus arrives on a partial code, the cursor jumps to the end of the
                    // text. A full code leaves the cursor where it was.
                    cursorIndex.value = value.length
                }
            },
        enabled = enabled,
        readOnly = false, // 允许用户输入和删除，而不是只读状态
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = remember { MutableInteractionSource() },
        decorationBox = {

            CodeBoxRow(
                value = otpValue.joinToString(""),
                modifier = Modifier.fillMaxWidth(),
                color = color,
                enabled = hasFocus.value,
                isError = isError ,
                count = count,
                text = text,
                boxHeight = boxHeight,
                boxWidth = boxWidth,
                spacing = spacing,
                shape = shape,
                backgroundColor = backgroundColor,
                border = border,
                focusedBorder = BorderStroke(TextFieldDefaults.FocusedBorderThickness,color = Color(if (isError) 0xFFFF0000 else 0xFFFFDD4C)),
                style = style,
                index = cursorIndex.value,
                onBoxClicked = { index ->
                    // 点击特定框时触发输入框获得焦点
                    focusRequester.requestFocus()
                    // 显示软键盘
                    keyboardController?.show()
                }
            )
        },
        cursorBrush = brush
    )
}

/**
 * Stateless renderer: it draws count boxes from value and the given cursor index, and reports the
 * tapped position through onBoxClicked.
 */
@Composable
private fun CodeBoxRow(
    value: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    enabled: Boolean = false,
    isError: Boolean = false,
    count: Int = 6,
    text: String = "",
    boxWidth: Dp = 48.dp,
    boxHeight: Dp = 48.dp,
    spacing: Dp = 0.dp,
    shape: Shape = RectangleShape,
    backgroundColor: Color = Color.Gray,
    border: BorderStroke = BorderStroke(0.5.dp, Color.Transparent),
    focusedBorder: BorderStroke = border,
    style: TextStyle = TextStyle.Default,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Center,
    index: Int = 0,
    onBoxClicked: (Int) -> Unit
) {
    // With zero spacing, the boxes spread across the full width. Otherwise the given arrangement
    // is used, with explicit Spacers between the boxes.
    Row(
        modifier = modifier,
        horizontalArrangement = if (spacing == 0.dp) Arrangement.SpaceBetween
        else horizontalArrangement,
        verticalAlignment = Alignment.Top
    ) {
        repeat(count) { iteration ->
            if (spacing > 0.dp && iteration != 0) {
                // A gap goes before every box except the first, so count boxes get count - 1 gaps.
                Spacer(modifier = Modifier.width(spacing))
            }

            // The whole box is clickable and passes its position, although CodeTextField's handler
            // ignores the position and only focuses the field.
            Box(
                modifier = Modifier
                    .width(boxWidth)
                    .height(boxHeight)
                    .clickable { onBoxClicked(iteration) } // 添加点击事件
                    .background(backgroundColor, shape)
                    .border(
                        when {
                            // In the error state every box gets the focused border, whether or not
                            // the field has focus.
                            isError -> focusedBorder
                            // Here enabled carries the field's focus state, so only a focused
                            // field highlights the box at the cursor index.
                            enabled && iteration == index -> focusedBorder
                            else -> border
                        },
                        shape
                    ),
                contentAlignment = Alignment.Center
            ) {
                // A missing character is drawn as a space. When text is non-empty, each filled box
                // shows text instead of its character. A typed space looks the same as an empty
                // box.
                Text(
                    text =
                    (value.getOrNull(iteration) ?: ' ').let { char ->
                        if (text.isNotEmpty() && char != ' ') text else char.toString()
                    },
                    modifier = Modifier.padding(4.dp),
                    color = color,
                    style = style
                )
            }
        }
    }
}
