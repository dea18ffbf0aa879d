/*
 * Data-binding adapters that let layout XML set view properties such as enabled state, layout
 * size, minimum size, font weight, horizontal padding and images. Each function stands alone and
 * shares no state. The binding framework calls the matching function whenever a bound attribute's
 * value changes.
 */
@file:JvmName("CommonPopupWindowKt")

package com.pelvofen.pxwidget.alert.widget

import android.graphics.Typeface
import android.text.method.MovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

@BindingAdapter("bindEnabled")
fun setViewEnabled(view: View, bindEnabled: Boolean) {
    view.isEnabled = bindEnabled
}

@BindingAdapter("bindMovementMethod")
fun setMovementMethod(view: TextView, movement: MovementMethod?) {
    view.movementMethod = movement
}

/**
 * With requireAll = false either attribute may be bound alone; an unbound one arrives as null, and
 * that dimension is left unchanged.
 */
@BindingAdapter(value = ["bindLayoutHeight", "bindLayoutWidth"], requireAll = false)
fun setLayoutSize(view: View, bindLayoutHeight: Int? = null, bindLayoutWidth: Int? = null) {
    view.layoutParams.apply {
        // Views without layout params, such as a view not yet added to a parent, fail here.
        if (this == null) throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        if (bindLayoutWidth != null) this.width = bindLayoutWidth
        if (bindLayoutHeight != null) this.height = bindLayoutHeight
    }.let {
        // Assigning the params back, rather than only mutating them, makes the view request a new
        // layout.
        view.layoutParams = it
    }
}

@BindingAdapter(value = ["bindMinHeight", "bindMinWidth"], requireAll = false)
fun setMinSize(view: View, bindMinHeight: Int? = null, bindMinWidth: Int? = null) {
    if (bindMinWidth != null) {
        view.minimumWidth = bindMinWidth
    }
    if (bindMinHeight != null) {
        view.minimumHeight = bindMinHeight
    }
}

@BindingAdapter("bindFontWeight")
fun setFontWeight(view: TextView, fontWeight: Int) {
    view.let {
        // Builds a typeface from the current family with the given weight, such as 700 for bold,
        // and italic forced off; this overload needs API 28.
        Typeface.create(
            it.typeface, fontWeight, false
        )
    }.also {
        view.typeface = it
    }
}


@BindingAdapter("bindPaddingHorizontal")
fun setPaddingHorizontal(view: View, padding: Float) {
    // The float is truncated, so 12.7f becomes 12 pixels on both left and right; top and bottom
    // padding are kept.
    padding.toInt().also {
        view.setPadding(it, view.paddingTop, it, view.paddingBottom)
    }
}

@BindingAdapter("imageFromRes")
fun setImageFromRes(view: ImageView, @DrawableRes resId: Int) {
    view.setImageResource(resId)
}

@BindingAdapter("imageFromUrl")
fun setImageFromUrl(view: ImageView, url: String?) {
    // Glide ties the request to the view's context and loads the URL into the view.
    Glide.with(view.context).load(url).into(view)
}
