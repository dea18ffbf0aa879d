/*
 * Back callback created enabled whose handler does nothing when invoked.
 */
package com.pelvofen.pixcake.ui.edit

import androidx.activity.OnBackPressedCallback

/**
 * 物理返回键
 */
class EditActivityBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
    }
}
