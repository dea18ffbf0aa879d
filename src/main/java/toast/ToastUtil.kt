package toast

import android.content.Context
import android.widget.Toast

object ToastUtil {
    /** Shows [text] in a short toast. */
    @JvmStatic
    fun show(text: CharSequence, context: Context) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }
}
