package util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.text.Normalizer

/** Helpers for names and paths read from content Uris. */
object ContentUriPathUtil {

    /**
     * The name in Unicode NFC form, so names the media provider stores decomposed (for example on
     * files copied from macOS) compare equal to typed ones; null becomes "".
     */
    @JvmStatic
    fun normalize(name: String?): String {
        if (name.isNullOrEmpty()) return ""
        return Normalizer.normalize(name, Normalizer.Form.NFC)
    }

    /** The file path behind a MediaStore Uri (its _data column) or a file Uri; "" when none is known. */
    @JvmStatic
    fun getPath(context: Context, uri: Uri): String {
        if (uri.scheme == "file") return uri.path.orEmpty()
        return context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }.orEmpty()
    }
}
