/*
 * Converts between dp, sp and pixels, and reads colors, drawables and strings from resources,
 * mostly as Int extensions with plain-call wrappers. The dp and sp conversions use the system
 * display metrics, while pxToDp uses the density from BaseApplication's context. Every resource
 * lookup goes through BaseApplication.getContext(), so that context must be available before any
 * of these calls.
 */
package com.pelvofen.framework.ext

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.pelvofen.framework.BaseApplication

fun Float.dpToPx(): Int {
    // Adding 0.5 before truncating rounds positive values to the nearest pixel: at density 2.75,
    // 3dp gives 8.25 + 0.5 = 8.75, which becomes 8.
    return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics) + 0.5f).toInt()
}

fun Int.dpToPxInt(): Int {
    val value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics) + 0.5f
    return value.toInt()
}

// Plain-call form: dpToPxInt(8) == 8.dpToPxInt()
@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Int): Int = dp.dpToPxInt()

fun Int.dpToPxFloat(): Float {
    // There is no rounding here, so fractional pixels stay: 3dp at density 2.75 gives 8.25.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics)
}

@JvmName("dpToPxFloatOf")
fun dpToPxFloat(dp: Int): Float = dp.dpToPxFloat()

fun Int.getResourceColor(): Int {
    return ContextCompat.getColor(BaseApplication.getContext(), this)
}

@JvmName("getResourceColorOf")
fun getResourceColor(id: Int): Int = id.getResourceColor()

fun Int.getResourceDrawable(): Drawable? {
    return ContextCompat.getDrawable(BaseApplication.getContext(), this)
}

@JvmName("getResourceDrawableOf")
fun getResourceDrawable(id: Int): Drawable? = id.getResourceDrawable()

fun Int.formatResourceHtml(vararg args: Any): Spanned {
    val s = String.format(BaseApplication.getContext().resources.getString(this), *args)
    // The two-argument fromHtml is only available from API 24.
    return Html.fromHtml(
        s
        , Html.FROM_HTML_MODE_LEGACY)
}
fun Int.getResourceString(): String {
    return BaseApplication.getContext().resources.getString(this)
}
// Plain-call form: getResourceString(R.string.x) == R.string.x.getResourceString()
@JvmName("getResourceStringOf")
fun getResourceString(id: Int): String = id.getResourceString()
fun Int.formatResourceString(vararg args: Any): String {
    return String.format(BaseApplication.getContext().resources.getString(this), *args)
}
/**
 * Each null argument is replaced by the string "null" so the array fits the extension's non-null
 * vararg.
 */
@JvmName("formatResourceStringOf")
fun formatResourceString(id: Int, vararg args: Any?): String =
    id.formatResourceString(*Array<Any>(args.size) { args[it] ?: "null" })

fun Int.pxToDp(): Int {
    val scale: Float = BaseApplication.getContext().resources.displayMetrics.density
    // Rounds the same way as dpToPx: 100px at density 3 gives 33.33 + 0.5, which becomes 33.
    return (this / scale + 0.5f).toInt()
}

fun Int.spToPx(): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics)
}

// The same lookups under the names some callers use.

/** The string [id], formatted with [args] when there are any. */
fun getString(id: Int, vararg args: Any): String =
    if (args.isEmpty()) id.getResourceString() else id.formatResourceString(*args)

fun getResString(id: Int): String = id.getResourceString()

fun resString(id: Int): String = id.getResourceString()

fun Int.resourceDrawable(): Drawable? = getResourceDrawable()
