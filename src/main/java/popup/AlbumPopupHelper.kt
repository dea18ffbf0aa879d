package popup

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.CursorAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import com.xt.matisse.R
import com.xt.matisse.internal.entity.Album

/**
 * The album list that drops down from the title (the anchor view, which shows the chosen album's
 * name in its tv_selected_album): a tap on the title opens it, a tap on an album chooses it.
 */
class AlbumPopupHelper(context: Context) {
    private val popup = ListPopupWindow(context)
    private var listener: AdapterView.OnItemSelectedListener? = null
    private var anchor: View? = null
    private var adapter: CursorAdapter? = null

    init {
        popup.isModal = true
        popup.setOnItemClickListener { parent, view, position, id ->
            showName(parent.context, position)
            popup.dismiss()
            listener?.onItemSelected(parent, view, position, id)
        }
    }

    fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener) {
        this.listener = listener
    }

    fun setAnchorView(view: View) {
        anchor = view
        popup.anchorView = view
        view.setOnClickListener {
            popup.width = view.rootView.width
            popup.show()
        }
    }

    fun setAdapter(adapter: CursorAdapter) {
        this.adapter = adapter
        popup.setAdapter(adapter)
    }

    fun setSelection(context: Context, position: Int) {
        popup.setSelection(position)
        showName(context, position)
    }

    private fun showName(context: Context, position: Int) {
        val cursor = adapter?.cursor ?: return
        if (!cursor.moveToPosition(position)) return
        anchor?.findViewById<TextView>(R.id.tv_selected_album)?.text = Album.valueOf(cursor).getDisplayName(context)
    }
}
