package toast

import android.content.Context
import android.widget.Toast
import app.threading.runOnMain

object ToastUtil {
    /** Shows [text] in a short toast, on the main thread (callers may be on a worker thread). */
    @JvmStatic
    fun show(text: CharSequence, context: Context) {
        runOnMain { Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show() }
    }
}
