/*
 * Reads the MediaStore files table on an IO thread and turns it into an album cursor. One pass
 * over the matching photos groups them by bucket, then a MatrixCursor gets the "all" row first and
 * one row per bucket after it. init must come before loadAlbums, and the cursor goes to the
 * registered callbacks, or is closed if none remain. queryMedia uses the same filter to list one
 * album's photos for the grid or the preview. currentSelection survives recreation through
 * saveState and restoreState.
 */
package com.xt.matisse.internal.model

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.xt.matisse.internal.entity.Album
import com.xt.matisse.internal.entity.Item
import config.SelectionSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Loads the phone's albums from the MediaStore (the photos of the picker's MIME types, newest
 * first, grouped by bucket, after an "all" album) and remembers which album is shown.
 */
class AlbumCollection {

    interface AlbumLoaderCallbacks {
        /** The albums, one row each: bucket_id, bucket_display_name, uri (the cover) and count. */
        fun onAlbumLoad(cursor: Cursor)

        fun onAlbumReset()
    }

    /**
     * Set by init and cleared by destroy; loadAlbums does nothing while this is null.
     */
    private var activity: FragmentActivity? = null
    private var callbacks: AlbumLoaderCallbacks? = null
    /**
     * The running load, cancelled before a new one starts so that only the latest query reaches
     * the callbacks.
     */
    private var job: Job? = null

    /** The bucket id of the album shown; the "all" album until another is chosen. */
    var currentSelection: String = Album.ALBUM_ID_ALL

    fun init(activity: FragmentActivity, callbacks: AlbumLoaderCallbacks) {
        this.activity = activity
        this.callbacks = callbacks
    }

    /**
     * Runs on the activity's lifecycle scope, so the load is also cancelled when the activity is
     * destroyed.
     */
    fun loadAlbums() {
        val activity = activity ?: return
        job?.cancel()
        job = activity.lifecycleScope.launch {
            val cursor = withContext(Dispatchers.IO) { queryAlbums(activity) }
            // If destroy has cleared the callbacks, nothing owns the cursor, so it is closed here;
            // otherwise the receiver owns it and must close it.
            callbacks?.onAlbumLoad(cursor) ?: cursor.close()
        }
    }

    fun destroy() {
        job?.cancel()
        job = null
        // Tells the receiver to drop any cursor it holds before the references are released.
        callbacks?.onAlbumReset()
        callbacks = null
        activity = null
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A missing bundle or key keeps the current value.
        savedInstanceState?.getString(STATE_CURRENT_SELECTION)?.let { currentSelection = it }
    }

    fun saveState(outState: Bundle) {
        outState.putString(STATE_CURRENT_SELECTION, currentSelection)
    }

    companion object {
        private const val STATE_CURRENT_SELECTION = "state_current_selection"
        private val ALBUM_COLUMNS = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_ID,
            MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, Album.COLUMN_URI, Album.COLUMN_COUNT,
        )

        /**
         * One "?" is built per configured MIME type, so three types give "mime_type IN (?,?,?) AND
         * _size > 0" with the type strings as arguments. A bucket id adds one more condition and
         * one more argument. Zero-size files are left out, and rows come newest modified first.
         */
        private fun query(context: Context, bucketId: String?, projection: Array<String>): Cursor? {
            val types = SelectionSpec.getInstance().mimeTypes.map { it.toString() }
            var selection = "${MediaStore.MediaColumns.MIME_TYPE} IN (${types.joinToString(",") { "?" }}) AND ${MediaStore.MediaColumns.SIZE} > 0"
            val args = types.toMutableList()
            if (bucketId != null) {
                selection += " AND ${MediaStore.MediaColumns.BUCKET_ID} = ?"
                args += bucketId
            }
            return context.contentResolver.query(
                MediaStore.Files.getContentUri("external"), projection, selection, args.toTypedArray(),
                "${MediaStore.MediaColumns.DATE_MODIFIED} DESC",
            )
        }

        /**
         * The content Uri of one row of the external files table, used both as a photo's Uri and
         * as an album cover.
         */
        private fun contentUri(id: Long) = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id)

        /**
         * Rows come newest first, so the first row seen is the newest photo overall and each
         * bucket's first row is its cover. The LinkedHashMap keeps the buckets in the order of
         * their newest photo.
         */
        fun queryAlbums(context: Context): Cursor {
            // bucket id -> name, newest photo, count; in the order of each bucket's newest photo
            val buckets = LinkedHashMap<String, Triple<String?, Long, Int>>()
            var total = 0
            var newest = -1L
            query(context, null, arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME))?.use { c ->
                while (c.moveToNext()) {
                    val id = c.getLong(0)
                    // Only the first row sets this; -1 means no photo matched.
                    if (newest < 0) newest = id
                    // Counted before the bucket check, so a photo with no bucket id still counts
                    // in the "all" album but joins no bucket.
                    total++
                    val bucket = c.getString(1) ?: continue
                    val seen = buckets[bucket]
                    // A new bucket takes this row's name and id as its cover, and later rows only
                    // raise the count; three rows of bucket B give (name, first id, 3).
                    buckets[bucket] = if (seen == null) Triple(c.getString(2), id, 1) else seen.copy(third = seen.third + 1)
                }
            }
            val albums = MatrixCursor(ALBUM_COLUMNS)
            // The "all" row has _id 0 and an empty name, because getDisplayName uses a string
            // resource for it. Its cover is null when nothing matched.
            albums.addRow(arrayOf(0, Album.ALBUM_ID_ALL, "", if (newest < 0) null else contentUri(newest).toString(), total))
            // Bucket rows get _id 1, 2, and so on after the "all" row.
            buckets.entries.forEachIndexed { index, (bucket, info) ->
                albums.addRow(arrayOf(index + 1, bucket, info.first, contentUri(info.second).toString(), info.third))
            }
            return albums
        }

        /** The photos of [album], newest first. */
        fun queryMedia(context: Context, album: Album): List<Item> {
            val items = ArrayList<Item>()
            val projection = arrayOf(
                MediaStore.MediaColumns._ID, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DISPLAY_NAME,
            )
            // The "all" album queries without a bucket filter.
            query(context, if (album.isAll()) null else album.id, projection)?.use { c ->
                while (c.moveToNext()) {
                    val name = c.getString(3)
                    // "IMG_1.jpg" gives "jpg"; a name with no dot, or one ending in a dot, gives
                    // null.
                    val extension = name?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
                    items += Item(c.getLong(0), c.getString(1), contentUri(c.getLong(0)), c.getLong(2), name, extension)
                }
            }
            return items
        }
    }
}
