package picker

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.xt.matisse.MimeType
import com.xt.matisse.internal.entity.Item
import com.xt.matisse.ui.MatisseActivity
import config.CaptureStrategy
import config.SelectionSpec
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import selection.SelectionResultCallback

/**
 * Configures and starts a media pick for one activity.
 *
 * [start] opens the app's gallery ([MatisseActivity]) with these options: the phone's photos of
 * the configured MIME types in a grid of [spanCount] columns (thumbnails at [thumbnailScale] of a
 * cell), at most [maxSelectable] selected, with the capture cell, the "original" toggle, the
 * preview button and select-all where enabled. The selection is handed to the selection callback
 * as [Item]s (a photo returned by the gallery's preview or camera as a Uri is checked against the
 * MIME types by file extension first, as providers often report RAW files as
 * `application/octet-stream`); closing the gallery reports a cancel. [orientation], [countable],
 * [singleType] and [mediaTypeExclusive] are kept for callers but the gallery doesn't use them (it
 * lists no videos to keep apart, and marks selected photos without numbers).
 */
class PickerBuilder internal constructor(activity: ComponentActivity) {

    /** Told the content Uris and paths of every successful pick, after the selection callback. */
    fun interface OnResultListener {
        fun onResult(uris: List<Uri>, paths: List<String>)
    }

    private val activityRef = WeakReference(activity)

    var mimeTypes: Set<MimeType> = MimeType.ofImageWithRaw()
        private set
    var mediaTypeExclusive: Boolean = false
        private set
    var singleType: Boolean = false
        private set
    var maxSelectable: Int = 1
        private set
    var spanCount: Int = 3
        private set
    var orientation: Int = -1
        private set
    var thumbnailScale: Float = 0.5f
        private set
    var captureEnabled: Boolean = false
        private set
    var originalEnabled: Boolean = false
        private set
    var showPreview: Boolean = true
        private set
    var countable: Boolean = false
        private set
    var selectAllEnabled: Boolean = false
        private set

    private var selectionCallback: SelectionResultCallback? = null
    private var resultListener: OnResultListener? = null
    private var launcher: ActivityResultLauncher<Intent>? = null

    /** The MIME types offered; with [mediaTypeExclusive] images and videos cannot be mixed. */
    fun mimeTypes(types: Set<MimeType>, mediaTypeExclusive: Boolean): PickerBuilder = apply {
        this.mimeTypes = types
        this.mediaTypeExclusive = mediaTypeExclusive
    }

    fun setMimeTypes(types: Set<MimeType>): PickerBuilder = apply { this.mimeTypes = types }

    fun singleType(single: Boolean): PickerBuilder = apply { singleType = single }

    /** At most this many files are returned (values below 1 count as 1). */
    fun maxSelectable(max: Int): PickerBuilder = apply { maxSelectable = max.coerceAtLeast(1) }

    fun spanCount(count: Int): PickerBuilder = apply { spanCount = count.coerceAtLeast(1) }

    fun orientation(orientation: Int): PickerBuilder = apply { this.orientation = orientation }

    fun thumbnailScale(scale: Float): PickerBuilder = apply { thumbnailScale = scale }

    fun capture(enable: Boolean): PickerBuilder = apply { captureEnabled = enable }

    fun originalEnable(enable: Boolean): PickerBuilder = apply { originalEnabled = enable }

    fun showPreview(show: Boolean): PickerBuilder = apply { showPreview = show }

    fun countable(countable: Boolean): PickerBuilder = apply { this.countable = countable }

    fun selectAllEnabled(enabled: Boolean): PickerBuilder = apply { selectAllEnabled = enabled }

    fun getSelectionCallback(): SelectionResultCallback? = selectionCallback

    fun setSelectionCallback(callback: SelectionResultCallback?): PickerBuilder = apply {
        selectionCallback = callback
    }

    fun setResultListener(listener: OnResultListener?): PickerBuilder = apply {
        resultListener = listener
    }

    /** Opens the picker; does nothing once the activity is gone or finishing. */
    fun start() {
        val activity = activityRef.get() ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        SelectionSpec.getInstance().apply {
            initialized = true
            mimeTypes = this@PickerBuilder.mimeTypes
            maxSelectable = this@PickerBuilder.maxSelectable
            spanCount = this@PickerBuilder.spanCount
            thumbnailScale = this@PickerBuilder.thumbnailScale
            captureEnabled = this@PickerBuilder.captureEnabled
            captureStrategy = CaptureStrategy(activity.packageName + ".fileprovider", "capture")
            originalable = originalEnabled
            showPreview = this@PickerBuilder.showPreview
            showSelectAll = selectAllEnabled
            resultCallback = object : SelectionResultCallback {
                override fun onSelected(itemList: List<Item>, pathList: List<String>) = deliver(itemList)

                override fun onCancel() {
                    selectionCallback?.onCancel()
                }
            }
        }
        launcher?.unregister()
        // The gallery answers through resultCallback, except a pick applied from its preview or
        // taken with the camera, which comes back as its result (the Uris).
        val registered = activity.activityResultRegistry.register(
            "matisse_picker_" + KEYS.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            launcher = null
            @Suppress("DEPRECATION")
            val uris = result.data?.getParcelableArrayListExtra<Uri>(MatisseActivity.EXTRA_RESULT_SELECTION)
            if (result.resultCode == Activity.RESULT_OK && uris != null) onPicked(activity.contentResolver, uris)
        }
        launcher = registered
        registered.launch(Intent(activity, MatisseActivity::class.java))
    }

    private fun onPicked(resolver: ContentResolver, uris: List<Uri>) {
        val items = uris.asSequence()
            .map { toItem(resolver, it) }
            .filter { item -> mimeTypes.isEmpty() || mimeTypes.any { it.checkType(resolver, item.contentUri, item.extension) } }
            .take(maxSelectable)
            .toList()
        deliver(items)
    }

    private fun deliver(items: List<Item>) {
        val callback = selectionCallback
        if (items.isEmpty()) {
            callback?.onCancel()
            return
        }
        val paths = items.map { it.contentUri.path.orEmpty() }
        callback?.onSelected(items, paths)
        resultListener?.onResult(items.map { it.contentUri }, paths)
    }

    private fun toItem(resolver: ContentResolver, uri: Uri): Item {
        var name: String? = null
        var size = 0L
        runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
                ?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (nameIndex >= 0) name = cursor.getString(nameIndex)
                        if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) size = cursor.getLong(sizeIndex)
                    }
                }
        }
        val displayName = name ?: uri.lastPathSegment
        val extension = displayName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
        val mimeType = runCatching { resolver.getType(uri) }.getOrNull()
            ?: extension?.let { ext -> mimeTypes.firstOrNull { it.extensions.any { e -> e.equals(ext, true) } }?.toString() }
        return Item(-1L, mimeType, uri, size, displayName, extension)
    }

    private companion object {
        val KEYS = AtomicInteger()
    }
}
