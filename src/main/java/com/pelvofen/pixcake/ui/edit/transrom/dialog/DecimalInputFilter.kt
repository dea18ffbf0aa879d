/*
 * Keeps a text field to digits with at most one decimal point and at most decimalDigits digits
 * after it.
 */
package com.pelvofen.pixcake.ui.edit.transrom.dialog

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

// 创建数字输入过滤器，限制小数点后位数
class DecimalInputFilter(decimalDigits: Int) : InputFilter {
    private val pattern = Pattern.compile("[0-9]*+(\\.[0-9]{0,$decimalDigits})?")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val destStr = dest?:""
        val sb = StringBuilder(destStr)
        sb.replace(dstart, dend, (source?.subSequence(start, end)?:"").toString())

        val result = sb.toString()

        val matcher = pattern.matcher(result)
        // The whole text the edit would produce must match; an empty string drops the edit and
        // null keeps it, so with decimalDigits 2, typing 5 after 12.34 gives 12.345 and is
        // dropped.
        return if (!matcher.matches()) ""
        else null
    }
}
