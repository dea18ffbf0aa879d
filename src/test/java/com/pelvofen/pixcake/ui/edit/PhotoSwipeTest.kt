package com.pelvofen.pixcake.ui.edit

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.EditorTestSupport.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A swipe on the editor's photo turns to the next photo and back (issue 37.1). A class of its own:
 * an editor opened after it in the same JVM would find the engine still held by its editor.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoSwipeTest {

    @Test
    fun aSwipeOnThePhotoTurnsToTheNextPhotoAndBack() {
        val (activity, files) = EditorTestSupport.editorOnFirstPhoto(3)
        val photo = activity.findViewById<View>(R.id.flCanvas)!!
        swipe(photo, 0.8f, 0.2f)
        waitUntil("photo 2") { EffectEngine.currentFile?.fileId == files[1].fileId }
        swipe(photo, 0.2f, 0.8f)
        waitUntil("photo 1 again") { EffectEngine.currentFile?.fileId == files[0].fileId }
    }

    /** A finger across [view] from [from] to [to] of its width, at half its height, through its window. */
    private fun swipe(view: View, from: Float, to: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, fraction: Float) = view.rootView.dispatchTouchEvent(
            MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, at[0] + view.width * fraction, y, 0)
        )
        send(MotionEvent.ACTION_DOWN, from)
        for (i in 1..10) {
            EditorTestSupport.settle(20)
            send(MotionEvent.ACTION_MOVE, from + (to - from) * i / 10)
        }
        send(MotionEvent.ACTION_UP, to)
    }
}
