/*
 * Maps grid positions to cells. Positions below leadingCells are the capture and file-pick cells,
 * and the rest index into items, shifted by leadingCells. A tap goes through toggle, or to
 * mediaClickListener in single-selection mode. Each toggle or select-all change is followed by the
 * update listener and a select-all state report. Until setItems is called only the leading cells
 * show, and a listener that is null just drops its event.
 */
package com.xt.matisse.internal.ui.adapter

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.xt.matisse.R
import com.xt.matisse.databinding.FileChooseItemBinding
import com.xt.matisse.internal.entity.Album
import com.xt.matisse.internal.entity.Item
import com.xt.matisse.internal.ui.MediaSelectionFragment
import com.xt.matisse.internal.ui.widget.IncapableDialog
import com.xt.matisse.internal.ui.widget.MediaGrid
import config.SelectionSpec
import selection.SelectedItemCollection

/**
 * The photo grid of one album: a capture cell (the "all" album, when capture is on) and a
 * file-pick cell (when file picking is on) first, then the photos. A tap on a photo selects or
 * deselects it (up to the limit; with a limit of one it picks the photo at once), a long press
 * previews it.
 */
class AlbumMediaAdapter(
    private val context: Context,
    private val selectedCollection: SelectedItemCollection,
    private val album: Album,
    private val thumbnailSize: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnMediaClickListener {
        fun onMediaClick(album: Album, item: Item, adapterPosition: Int)
    }

    interface SelectionProvider {
        fun provideSelectedItemCollection(): SelectedItemCollection
    }

    interface SelectAllStateListener {
        fun onSelectAllStateChanged(isChecked: Boolean)
    }

    interface AdapterUpdateListener {
        fun onUpdate()
    }

    interface OnPreviewListener {
        fun onMediaPreview(album: Album, item: Item, adapterPosition: Int)
    }

    /**
     * Used only in single-selection mode, in place of toggling.
     */
    var mediaClickListener: OnMediaClickListener? = null
    var previewListener: OnPreviewListener? = null
    var selectAllStateListener: SelectAllStateListener? = null
    var cellCallbacks: MediaSelectionFragment.MediaSelectionCallbacks? = null
    private var updateListener: AdapterUpdateListener? = null

    private val spec = SelectionSpec.getInstance()
    /**
     * The capture cell appears only in the "all" album.
     */
    private val capture = album.isAll() && spec.captureEnabled
    /**
     * 0, 1 or 2 cells before the first photo; both options on in the "all" album give 2.
     */
    private val leadingCells = (if (capture) 1 else 0) + (if (spec.filePickEnabled) 1 else 0)
    private var items: List<Item> = emptyList()

    fun getUpdateListener(): AdapterUpdateListener? = updateListener

    fun setUpdateListener(listener: AdapterUpdateListener?) {
        updateListener = listener
    }

    fun setItems(items: List<Item>) {
        this.items = items
        refresh()
    }

    /** The photo at [position], or null for the leading cells and positions outside the grid. */
    fun getItemAt(position: Int): Item? = items.getOrNull(position - leadingCells)

    /** Selects every photo of the album (until the limit) or deselects them all. */
    fun setSelectAll(select: Boolean) {
        // Photos are handled in grid order. When adding, the first refused photo stops the loop,
        // so the photos after it stay unselected. Deselecting removes only this album's photos.
        for (item in items) {
            if (!select) {
                selectedCollection.remove(item)
            } else if (selectedCollection.isAcceptable(item) == null) {
                selectedCollection.add(item)
            } else {
                break
            }
        }
        updateListener?.onUpdate()
        refresh()
    }

    fun refresh() {
        notifyDataSetChanged()
        // Select-all shows as checked only when the album has photos and all of them are selected.
        selectAllStateListener?.onSelectAllStateChanged(items.isNotEmpty() && items.all(selectedCollection::isSelected))
    }

    override fun getItemCount(): Int = leadingCells + items.size

    /**
     * With capture and file pick both on, position 0 is capture, 1 is file pick and 2 onward are
     * photos; with only file pick, 0 is file pick.
     */
    override fun getItemViewType(position: Int): Int = when {
        position >= leadingCells -> VIEW_MEDIA
        capture && position == 0 -> VIEW_CAPTURE
        else -> VIEW_FILE_PICK
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            VIEW_CAPTURE -> inflater.inflate(R.layout.photo_capture_item, parent, false).apply {
                setOnClickListener { cellCallbacks?.capture() }
            }
            VIEW_FILE_PICK -> FileChooseItemBinding.inflate(inflater, parent, false).root.apply {
                setOnClickListener { cellCallbacks?.onFilePick() }
            }
            else -> inflater.inflate(R.layout.media_grid_item, parent, false)
        }
        // Holders carry no state of their own; onBindViewHolder checks whether the view is a
        // MediaGrid.
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The leading cells are not MediaGrid views and need no binding.
        val grid = holder.itemView as? MediaGrid ?: return
        val item = items[position - leadingCells]
        grid.bind(item, selectedCollection.isSelected(item), thumbnailSize, PLACEHOLDER)
        // Listeners are set on every bind, so a recycled cell acts on its current photo, and
        // bindingAdapterPosition is read at click time.
        grid.setOnClickListener {
            if (spec.singleSelectionModeEnabled()) {
                mediaClickListener?.onMediaClick(album, item, holder.bindingAdapterPosition)
            } else {
                toggle(item, holder.bindingAdapterPosition)
            }
        }
        grid.setOnLongClickListener {
            previewListener?.onMediaPreview(album, item, holder.bindingAdapterPosition)
            true
        }
    }

    private fun toggle(item: Item, position: Int) {
        if (selectedCollection.isSelected(item)) {
            selectedCollection.remove(item)
        } else {
            val refusal = selectedCollection.isAcceptable(item)
            if (refusal != null) {
                // The refusal dialog needs the context to be a FragmentActivity, and the selection
                // is left as it was.
                IncapableDialog.newInstance("", refusal)
                    .show((context as FragmentActivity).supportFragmentManager, IncapableDialog::class.java.name)
                return
            }
            selectedCollection.add(item)
        }
        // Redraws only this cell rather than the whole grid.
        notifyItemChanged(position)
        updateListener?.onUpdate()
        selectAllStateListener?.onSelectAllStateChanged(items.all(selectedCollection::isSelected))
    }

    private companion object {
        const val VIEW_CAPTURE = 1
        const val VIEW_FILE_PICK = 2
        const val VIEW_MEDIA = 3
        /**
         * One shared drawable, passed to every photo cell's bind.
         */
        val PLACEHOLDER = ColorDrawable(0xFF3A3A3A.toInt())
    }
}
