package com.pelvofen.pixcake.ui.edit.transrom.keyboard

import android.view.View
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.softinput.showSoftInput

/**
 * Keeps floatView above the soft keyboard while this dialog is shown: the view is lifted by the
 * part of the keyboard that would cover it and put back when the keyboard hides. editText gets
 * the focus and the keyboard once the view is laid out. onVisibilityChanged is told each time the
 * keyboard shows or hides. Everything is undone when the dialog's view is destroyed.
 */
fun DialogFragment.setupSoftInput(
    floatView: View,
    editText: EditText,
    onVisibilityChanged: (Boolean) -> Unit = {}
) {
    val rootView = dialog?.window?.decorView ?: floatView.rootView
    var keyboardVisible = false

    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val visible = insets.isVisible(WindowInsetsCompat.Type.ime()) && imeBottom > 0
        if (visible) {
            // Distance from the float view's bottom edge to the bottom of the window.
            val location = IntArray(2)
            floatView.getLocationInWindow(location)
            val floatBottom = location[1] - floatView.translationY + floatView.height
            val gap = view.height - floatBottom
            floatView.translationY = -(imeBottom - gap).coerceAtLeast(0f)
        } else {
            floatView.translationY = 0f
        }
        if (visible != keyboardVisible) {
            keyboardVisible = visible
            onVisibilityChanged(visible)
        }
        ViewCompat.onApplyWindowInsets(view, insets)
    }

    editText.post { editText.showSoftInput() }

    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, null)
            floatView.translationY = 0f
            owner.lifecycle.removeObserver(this)
        }
    })
}

/** Whether the soft keyboard is showing in the window that holds view. */
fun isSoftInputVisible(view: View): Boolean =
    ViewCompat.getRootWindowInsets(view)?.isVisible(WindowInsetsCompat.Type.ime()) == true
