package picker

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.xt.matisse.MimeType
import com.xt.matisse.internal.entity.Item
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import selection.SelectionResultCallback

/**
 * Configures and starts a media pick for one activity.
 *
 * [start] opens the system document picker (multiple selection) filtered to the configured MIME
 * types. The returned documents are checked against those types by file extension (providers
 * often report RAW files as `application/octet-stream`), cut to [maxSelectable], and handed to
 * the selection callback as [Item]s; picking nothing reports a cancel. The grid options
 * (span count, orientation, thumbnail scale, preview, counting, select-all, capture, original)
 * are kept for an in-app gallery and do not change the system picker.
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
    private var launcher: ActivityResultLauncher<Array<String>>? = null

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
        launcher?.unregister()
        val registered = activity.activityResultRegistry.register(
            "matisse_picker_" + KEYS.incrementAndGet(),
            ActivityResultContracts.OpenMultipleDocuments()
        ) { uris ->
            launcher?.unregister()
            launcher = null
            onPicked(activity.contentResolver, uris.orEmpty())
        }
        launcher = registered
        registered.launch(pickerMimeTypes())
    }

    private fun pickerMimeTypes(): Array<String> {
        val types = LinkedHashSet<String>()
        mimeTypes.forEach { types += it.toString() }
        // RAW files are usually stored without a registered MIME type.
        if (mimeTypes.any { MimeType.isRaw(it) }) {
            types += "application/octet-stream"
        }
        return if (types.isEmpty()) arrayOf("*/*") else types.toTypedArray()
    }

    private fun onPicked(resolver: ContentResolver, uris: List<Uri>) {
        val items = uris.asSequence()
            .map { toItem(resolver, it) }
            .filter { item -> mimeTypes.isEmpty() || mimeTypes.any { it.checkType(resolver, item.contentUri, item.extension) } }
            .take(maxSelectable)
            .toList()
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
