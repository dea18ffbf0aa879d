/*
 * Draws a bordered, single-line text input with a floating label, a placeholder, an optional
 * password mask with a show/hide toggle, and a clear button. The caller owns the text: the field
 * only shows `value` and reports edits through `onValueChange`, including the clear action. Two
 * pieces of local state drive the rest. Focus state sets the border color, the label and the
 * toggle's visibility. The password-visible flag picks the mask and the eye icon.
 */
package com.pelvofen.pixcake.ui.login.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelvofen.pixcake.R

import widget.AppText

/**
 * Stateless with respect to text. If the caller does not write the new string back into `value`,
 * typing and clearing have no visible effect. Setting `isPassword` forces the password keyboard
 * and ignores `keyboardType`.
 */
@Composable
fun CustomTextField(
    label: String,
    value: String = "",
    placeholder: String,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    isPassword: Boolean = false
) {
    // Set only by the text field's focus listener below. Held with `remember`, so it lasts across
    // recompositions but not across a configuration change.
    var isFocused by remember { mutableStateOf(false) }
    // Starts false, so a password field opens masked. It keeps its value while the toggle is
    // hidden, so after focus leaves, masking follows the last choice.
    var passwordVisible by remember { mutableStateOf(false) }
    // The border shows focus: one color while focused, another otherwise. This changes on each
    // focus event, not on text changes.
    val borderColor = if (isFocused) {
        Color(0xFFFFFFFF)
    } else {
        Color(0xFF5E5E5E)
    }
    // The outer box has a fixed 60dp height. The label and the text field must fit inside it after
    // the 8dp top padding.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(60.dp)
            .animateContentSize()
            .border(
                width = 0.5.dp,
                color = borderColor,
                shape = RoundedCornerShape(4.dp)
            )
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The label and the field stack top-down. When the label appears, it pushes the field down
        // within the fixed-height box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 动画显示的标签
            AnimatedVisibility(
                visible = isFocused || value.length > 0
            ) {
                // The label shows when the field is focused or holds text. For example, unfocused
                // with "" hides the label, and only the placeholder shows. Unfocused with "a"
                // keeps the label.
                AppText(
                    text = label,
                    color = Color(0xFF989FA9),
                    fontSize = 12.sp
                )
            }
            
            // 输入框
            BasicTextField(
                value = value,
                onValueChange = onValueChange,
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = 44.dp)
                    .onFocusChanged { focusState ->
                        isFocused = focusState.isFocused
                    },
                textStyle = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal
                 ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = if (isPassword) KeyboardType.Password else keyboardType
                ),
                singleLine = true,
                visualTransformation = if (isPassword && !passwordVisible) {
                    // The mask applies to display only. Each character is drawn as '*', but
                    // `onValueChange` still receives the real text.
                    androidx.compose.ui.text.input.PasswordVisualTransformation('*')
                } else {
                    androidx.compose.ui.text.input.VisualTransformation.None
                },
                cursorBrush = SolidColor(colorResource(id = R.color.main_yellow)),
                decorationBox = { innerTextField ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // 密码显示/隐藏图标，仅在获得焦点时显示
                        if (isPassword && isFocused) {
                            // The icon button and the text after it both flip the same flag.
                            // Either one switches the mask and the icon on the next recomposition.
                            IconButton(
                                onClick = { passwordVisible = !passwordVisible },
                                modifier = Modifier.size(32.dp)
                            ) {
                                Image(
                                    painter = painterResource(
                                        id = if (passwordVisible)
                                            R.drawable.ic_eye_open
                                        else
                                            R.drawable.ic_eye_closed
                                    ),
                                    contentDescription = if (passwordVisible)
                                        "隐藏密码"
                                    else
                                        "显示密码",
                                    modifier = Modifier.size(32.dp)
                                )
                            }
                            // This is a second tap target with the same action as the icon. The
                            // clickable area is applied before the padding, so the padding counts
                            // as part of the tappable area.
                            AppText(
                                text = if (passwordVisible) "隐藏密码" else "显示密码",
                                color = Color(0xFF8B8B8B),
                                fontSize = 12.sp,
                                modifier = Modifier
                                    .clickable { passwordVisible = !passwordVisible }
                                    .padding(start = 4.dp, end = 8.dp)
                            )
                        }

                        // 文本输入区域
                        Box(
                            modifier = Modifier.weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // 输入为空时显示 placeholder
                            if (value.length == 0) {
                                // The placeholder depends only on the text being empty, not on
                                // focus. So a focused empty field shows both the label above and
                                // the placeholder inside.
                                AppText(
                                    text = placeholder,
                                    color = Color(0xFF8B8B8B),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                            // This is drawn after the placeholder in the same box, so the cursor
                            // and the typed text sit on top of it. The weight of 1f gives this box
                            // all the width left after the toggle and clear controls.
                            innerTextField()
                        }
                        
                        // Close 图标
                        if (value.length > 0) {
                            // The clear button does not empty the field itself. It asks the caller
                            // for an empty string, and the button vanishes once `value` comes back
                            // empty.
                            IconButton(
                                onClick = { onValueChange("") },
                                modifier = Modifier.size(32.dp)
                            ) {
                                Icon(
                                    imageVector = Icons.Default.Close,
                                    contentDescription = null,
                                    tint = Color(0xFF8B8B8B)
                                )
                            }
                            // This text is the clear button's label and tap target. The icon has
                            // no content description, so this text is the only readable
                            // description of the clear action.
                            AppText(
                                text = "清除",
                                color = Color(0xFF8B8B8B),
                                fontSize = 12.sp,
                                modifier = Modifier.clickable { onValueChange("") }
                            )
                        }
                    }
                }
            )
            
        }
    }
}
