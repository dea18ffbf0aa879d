package app.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.pelvofen.pxwidget.toast.ToastStyle

object ToastUtil {
    /**
     * Shows [text] at [gravity] for about [durationMs] (a long toast from 3.5 s on). The system
     * toast has one look, so [icon] and [style] do not change how it is drawn.
     */
    @JvmStatic
    fun showToast(
        context: Context,
        icon: Drawable?,
        text: CharSequence,
        style: ToastStyle,
        gravity: Int,
        durationMs: Long,
    ) {
        val length = if (durationMs >= 3500L) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Toast.makeText(context.applicationContext, text, length).apply {
            setGravity(gravity, 0, 0)
        }.show()
    }
}
