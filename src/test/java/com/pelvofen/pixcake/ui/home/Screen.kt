package com.pelvofen.pixcake.ui.home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/** What the tests see on screen: the activity's window and every window added over it. */
object Screen {
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds (work on IO threads and the server included). */
    fun waitFor(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
        }
    }

    private fun roots(activity: Activity): List<View> {
        val views = ArrayList(ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews"))
        val decor = activity.window.decorView
        if (decor !in views) views.add(0, decor)
        return views
    }

    /** The last shown view with this id on any window (dialogs come after the activity). */
    fun <T : View> find(activity: Activity, id: Int): T? =
        roots(activity).asReversed().firstNotNullOfOrNull { root -> shown<T>(root, id) }

    private fun <T : View> shown(view: View, id: Int): T? {
        if (view.visibility != View.VISIBLE) return null
        @Suppress("UNCHECKED_CAST")
        if (view.id == id) return view as T
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) shown<T>(view.getChildAt(i), id)?.let { return it }
        }
        return null
    }
}
