package util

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
}
