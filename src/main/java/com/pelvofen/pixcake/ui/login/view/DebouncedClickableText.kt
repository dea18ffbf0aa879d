/*
 * Wraps ClickableText so that a tap is passed to onClickAction with its character offset only when
 * at least debounceMs has passed since the last tap that was passed on.
 */
package com.pelvofen.pixcake.ui.login.view

import android.os.SystemClock
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString

@Composable
fun DebouncedClickableText(
    text: AnnotatedString,
    onClickAction: (Int) -> Unit,
    modifier: Modifier = Modifier,
    debounceMs: Long = 500L
) {
    var lastClickTime by remember { mutableStateOf(0L) }

    val onClick = remember(debounceMs, onClickAction) {
        { offset: Int ->
            val now = SystemClock.elapsedRealtime()
            // Only passed taps update lastClickTime. With 500 ms, taps at 1000, 1300 and 1600 work
            // like this: the first passes, the second is dropped (300 ms after it), and the third
            // passes (600 ms after it).
            if (now - lastClickTime >= debounceMs) {
                lastClickTime = now
                onClickAction(offset)
            }
        }
    }

    ClickableText(
        text = text,
        modifier = modifier,
        onClick = onClick
    )
}
