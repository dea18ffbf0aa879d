/*
 * Immutable value: title, optional detail, check state, two display flags.
 */
package com.pelvofen.pixcake.ui.edit

data class LensItem(val title: String, val detail: String?=null, val isChecked: Boolean,
                    val hasArrow: Boolean=false, val isAuto: Boolean=false
)
