/*
 * Data-binding adapters for TextView. One keeps the first six characters of an overflowing text
 * and elides from the start of the rest. The other rebuilds the typeface at a given numeric
 * weight.
 */
package com.pelvofen.pixcake.ext

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.TextView
import androidx.databinding.BindingAdapter

@SuppressLint("SetTextI18n")
@BindingAdapter("bindMiddleEllipsisText")
fun setMiddleEllipsisText(textView: TextView, text: String?) {
    textView.text = text
    if (text.isNullOrEmpty()) {
        return
    }
    // The layout is null until the view is measured, so the check waits for a post. If the layout
    // is still null, the full text stays as set.
    textView.post {
        val layout = textView.layout ?: return@post
        val maxLines = textView.maxLines
        if (layout.lineCount > maxLines) {
            // 保留开头6个字符，其余部分从前端省略
            if (text.length <= 6) {
                return@post
            }
            val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight
            val textPaint = textView.paint
            val headText = text.take(6)
            // The width budget is all lines' width minus the head. For example, 300 px wide × 2
            // lines − 60 px head = 540, and 540 × 0.9 = 486, minus the "..." width.
            val fontSize =
                availableWidth * maxLines - textPaint.measureText(headText)

            val fontWidth = fontSize * 0.9f - textPaint.measureText("...")
            val endText = text.substring(6)

            val result = headText + TextUtils.ellipsize(
                endText,
                textPaint,
                fontWidth,
                TextUtils.TruncateAt.START
            )
            textView.text = result
        }
    }
}


/**
 * 设置文字笔画 值域是 (0, 1000]
 * @param textView TextView
 */
@BindingAdapter("bindTextFontWeight")
fun setTextFontWeight(textView: TextView, textFontWeight: Int) {
    // The current italic flag is kept, and a null typeface counts as not italic.
    textView.typeface = Typeface.create(
        textView.typeface, textFontWeight, textView.typeface?.isItalic ?: false
    )
}
