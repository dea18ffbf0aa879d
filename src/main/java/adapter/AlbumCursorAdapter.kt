package adapter

import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CursorAdapter
import com.xt.matisse.R
import com.xt.matisse.databinding.AlbumListItemBinding
import com.xt.matisse.internal.entity.Album
import config.SelectionSpec

/** The rows of the album list: cover, name, photo count, and a mark on the album shown. */
@Suppress("DEPRECATION")
class AlbumCursorAdapter(context: Context, cursor: Cursor?, autoRequery: Boolean) : CursorAdapter(context, cursor, autoRequery) {
    private var checkedPosition = 0

    fun setCheckedPosition(position: Int) {
        checkedPosition = position
        notifyDataSetChanged()
    }

    /** A tap on a row chooses its album (the row hands it to the list as the item's click). */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getView(position, convertView, parent).apply {
            setOnClickListener { (parent as AdapterView<*>).performItemClick(this, position, getItemId(position)) }
        }

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View =
        AlbumListItemBinding.inflate(LayoutInflater.from(context), parent, false).root

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val binding = AlbumListItemBinding.bind(view)
        val album = Album.valueOf(cursor)
        binding.albumName.text = album.getDisplayName(context)
        binding.albumMediaCount.text = album.count.toString()
        binding.ivAlbumChecked.visibility = if (cursor.position == checkedPosition) View.VISIBLE else View.INVISIBLE
        val size = context.resources.getDimensionPixelSize(R.dimen.album_item_height)
        SelectionSpec.getInstance().imageLoader.loadAlbumCover(context, size, null, binding.albumCover, album)
    }
}
