package media

import android.content.Context
import android.media.MediaScannerConnection

/** Asks the media scanner to add the file at [path] to the MediaStore, then tells [callback]. */
class SingleMediaScanner(context: Context, path: String, callback: ScanCallback) {

    fun interface ScanCallback {
        fun onScanFinish()
    }

    init {
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { _, _ -> callback.onScanFinish() }
    }
}
