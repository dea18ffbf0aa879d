/*
 * Builds one album's photo grid. onViewCreated reads the album argument and takes the selection
 * from the host activity. It then wires an AlbumMediaAdapter and drag selection to the
 * RecyclerView and loads the album's photos on an IO thread. The host must implement
 * SelectionProvider, while the other listeners are optional and stay null when the host lacks
 * them. setSelectAll and refreshMediaGrid forward to the adapter and only work after onViewCreated
 * has run.
 */
package com.xt.matisse.internal.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.xt.matisse.databinding.FragmentMediaSelectionBinding
import com.xt.matisse.internal.entity.Album
import com.xt.matisse.internal.model.AlbumCollection
import com.xt.matisse.internal.ui.adapter.AlbumMediaAdapter
import config.SelectionSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The grid of one album's photos. Its activity provides the selection
 * ([AlbumMediaAdapter.SelectionProvider]) and takes the grid's events through the adapter's
 * listener interfaces and [MediaSelectionCallbacks], whichever of them it implements.
 */
class MediaSelectionFragment : Fragment() {

    /** The grid's leading cells: take a photo, or pick files with the system picker. */
    interface MediaSelectionCallbacks {
        fun capture()

        fun onFilePick()
    }

    private lateinit var adapter: AlbumMediaAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentMediaSelectionBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val host = requireActivity()
        @Suppress("DEPRECATION")
        val album = requireArguments().getParcelable<Album>(EXTRA_ALBUM)!!
        val spec = SelectionSpec.getInstance()
        // This cast throws if the host does not implement SelectionProvider.
        val selected = (host as AlbumMediaAdapter.SelectionProvider).provideSelectedItemCollection()
        // The screen width is split across the columns, then scaled: 1080 px over 4 columns at 0.5
        // gives 1080 / 4 = 270, times 0.5 = 135 px.
        val thumbnailSize = (resources.displayMetrics.widthPixels / spec.spanCount * spec.thumbnailScale).toInt()
        adapter = AlbumMediaAdapter(host, selected, album, thumbnailSize).apply {
            mediaClickListener = host as? AlbumMediaAdapter.OnMediaClickListener
            previewListener = host as? AlbumMediaAdapter.OnPreviewListener
            selectAllStateListener = host as? AlbumMediaAdapter.SelectAllStateListener
            cellCallbacks = host as? MediaSelectionCallbacks
            setUpdateListener(host as? AlbumMediaAdapter.AdapterUpdateListener)
        }
        val recyclerView = FragmentMediaSelectionBinding.bind(view).recyclerview
        recyclerView.layoutManager = GridLayoutManager(host, spec.spanCount)
        recyclerView.adapter = adapter
        // The helper gets the same adapter and selection that taps use; its instance is not kept
        // here.
        DragSelectMediaHelper(recyclerView, adapter, selected)
        // Tied to the view's lifecycle, so the load stops if the view is destroyed before it
        // finishes.
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.setItems(withContext(Dispatchers.IO) { AlbumCollection.queryMedia(host, album) })
        }
    }

    /**
     * adapter is lateinit and set in onViewCreated, so calling this earlier throws.
     */
    fun setSelectAll(select: Boolean) {
        adapter.setSelectAll(select)
    }

    /** Shows the selection again after the preview changed it. */
    fun refreshMediaGrid() {
        adapter.refresh()
    }

    companion object {
        /**
         * Key of the album argument, written by newInstance and read in onViewCreated.
         */
        private const val EXTRA_ALBUM = "extra_album"

        @JvmStatic
        fun newInstance(album: Album): MediaSelectionFragment =
            MediaSelectionFragment().apply { arguments = bundleOf(EXTRA_ALBUM to album) }
    }
}
