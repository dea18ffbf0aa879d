/*
 * Kotlin extensions that read and control the soft keyboard from an Activity, Fragment or
 * EditText. Height and visibility come from the root window insets of the decor view for the IME
 * type. The Fragment variants delegate to the host Activity through requireActivity, so they throw
 * when the fragment is not attached. Hiding and showing use either the insets controller or
 * InputMethodManager, depending on focus and on the keyboard's state.
 */
package app.softinput

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import com.pelvofen.pixcake.ui.edit.transrom.keyboard.isSoftInputVisible

fun Activity.getImeHeight(): Int {
    val windowInsets = ViewCompat.getRootWindowInsets(window.decorView)
    // Yields the bottom of the IME inset, or 0 when no root insets are available.
    return windowInsets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
}

fun Fragment.getFragmentImeHeight(): Int {
    return requireActivity().getImeHeight()
}

fun Activity.isImeVisible(): Boolean {
    val windowInsets = ViewCompat.getRootWindowInsets(window.decorView)
    return windowInsets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
}

fun Fragment.isFragmentImeVisible(): Boolean {
    return requireActivity().isImeVisible()
}

fun Activity.hideSoftInput() {
    val focusView = currentFocus
    // With a focused view, that view's window token is used to hide the keyboard; without one, the
    // insets controller of the decor view is used instead.
    if (focusView != null) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    } else {
        ViewCompat.getWindowInsetsController(window.decorView)
            ?.hide(WindowInsetsCompat.Type.ime())
    }
}

fun EditText.hideSoftInputFromEditText() {
    ViewCompat.getWindowInsetsController(this)
        ?.hide(WindowInsetsCompat.Type.ime())
}

fun Fragment.hideSoftInputFromFragment() {
    requireActivity().hideSoftInput()
}

fun EditText.showSoftInput() {
    this.isFocusable = true
    this.isFocusableInTouchMode = true
    requestFocus()
    // When isSoftInputVisible returns true, the insets controller shows the IME directly.
    // Otherwise InputMethodManager is asked 300 ms after focus was requested.
    if (isSoftInputVisible(this)) {
        ViewCompat.getWindowInsetsController(this)
            ?.show(WindowInsetsCompat.Type.ime())
    } else {
        // 延迟后通过 InputMethodManager 弹出键盘
        postDelayed({
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }, 300L)
    }
}
