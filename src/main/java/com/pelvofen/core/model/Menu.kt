/*
 * Describes a menu item with an id, optional icon, title and dot-badge flag.
 */
package com.pelvofen.core.model

import android.graphics.drawable.Drawable

data class Menu(
    val id: Int,
    val icon: Drawable?,
    val title: String,
    val isDotShow: Boolean = false
) {
}
