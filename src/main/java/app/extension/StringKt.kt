/*
 * String, RectF and Byte helpers for paths, file extensions, version comparison, Gson JSON, MD5
 * hashing, and parsing of rectangles and ISO timestamps. The parsers return null, 0 or "" on bad
 * input instead of throwing. isVersionNewerThan builds on parseVersionParts, and isRawImage checks
 * against RawExtensions.
 */
package app.extension

import android.graphics.RectF
import app.common.AppConfig
import com.blankj.utilcode.util.FileIOUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvofen.core.model.jni.ImageFormat
import java.io.File
import java.security.MessageDigest
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import x7.Logger2

/**
 * Gson hands back JSON numbers as Double in a Map<String, Any>; malformed JSON is caught and gives
 * null.
 */
fun String.parseJsonToMap(): Map<String, Any>? {
    return try {
        val type = object : TypeToken<Map<String, Any>>() {}.type
        Gson().fromJson(this, type)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

val Any.toJsonString: String
    get() {
        return try {
            // Any serialisation failure gives an empty string.
            Gson().toJson(this)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

fun String.addThumbnailSuffix(): String {
    val suffix = "_thumbnail"
    // The suffix goes before the last dot: "b.jpg" becomes "b_thumbnail.jpg", and "b" becomes
    // "b_thumbnail".
    val lastDot = lastIndexOf('.')
    return if (lastDot == -1) {
        this + suffix
    } else {
        val name = substring(0, lastDot)
        val extension = substring(lastDot)
        "$name$suffix$extension"
    }
}

// Non-numeric parts count as 0
fun String.parseVersionParts(): List<Int> {
    // Example: "1.10" gives [1, 10], so "1.10" compares above "1.9" numerically rather than as
    // text.
    return split('.')
        .map { it.toIntOrNull() ?: 0 }
}

val String.Companion.uuid: String
    get() = UUID.randomUUID().toString()

fun String.writeStringToFile(file: File?) {
    if (file == null) {
        return
    }
    if (!FileIOUtils.writeFileFromString(file, this)) {
        Logger2.log("Failed to write to file: $file")
    }
}

fun Byte.hexByte(): CharSequence {
    // Two lowercase hex digits; negative bytes print as their unsigned value, e.g. -1 gives "ff".
    return String.format("%02x", this)
}

fun String.appendPath(subPath: String?): String {
    // A null or empty subPath returns the receiver unchanged; a slash is inserted only when
    // missing, so "a"+"b" and "a/"+"b" both give "a/b".
    if (subPath.isNullOrEmpty()) {
        return this
    }
    var path = this
    if (!path.endsWith("/")) {
        path += "/"
    }
    path += subPath
    return path
}

fun String.isVersionNewerThan(other: String): Boolean {
    val v1Parts = this.parseVersionParts()
    val v2Parts = other.parseVersionParts()

    // The shorter version is padded with zeros, so "1.2" vs "1.2.0" are equal and the result is
    // false.
    val maxLength = v1Parts.size.coerceAtLeast(v2Parts.size)

    for (i in 0 until maxLength) {
        val part1 = if (i < v1Parts.size) v1Parts[i] else 0
        val part2 = if (i < v2Parts.size) v2Parts[i] else 0

        if (part1 != part2) {
            // The first differing part decides.
            return part1 - part2 > 0
        }
    }
    return false
}

/**
 * Returns directory without trailing slash, name without extension, and extension without dot:
 * "/a/b.txt" gives ("/a", "b", "txt"), and "/a/b." gives ("/a", "b", "").
 */
fun String.splitPathParts(): Triple<String, String, String> {
    val lastSlash = lastIndexOf('/')
    val lastDot = lastIndexOf('.')

    val directory = if (lastSlash != -1) substring(0, lastSlash) else ""

    val namePart = if (lastSlash != -1 && lastDot > lastSlash) {
        substring(lastSlash + 1, lastDot)
    } else if (lastSlash != -1) {
        substring(lastSlash + 1)
    } else {
        this
    }

    val extension = if (lastDot != -1 && lastDot > lastSlash && lastDot < length - 1) {
        substring(lastDot + 1)
    } else {
        ""
    }

    return Triple(directory, namePart, extension)
}

fun String.getDirectoryPath(): String {
    val lastSlash = lastIndexOf('/')
    // Unlike splitPathParts this keeps the trailing slash: "/a/b.txt" gives "/a/"; with no slash
    // the whole string is returned.
    return if (lastSlash != -1) substring(0, lastSlash + 1) else this
}

val String?.extension: String
    get() {
        if (this == null) {
            return ""
        }
        // Case is kept, e.g. "x.JPG" gives "JPG".
        val lastDot = lastIndexOf('.')
        return when {
            lastDot == -1 -> ""  // 没有扩展名
            lastDot == length - 1 -> ""  // 以点结尾，没有扩展名
            else -> substring(lastDot + 1)
        }
    }

/**
 * Parses as Double and then narrows, so values beyond Float range become Infinity instead of null.
 */
fun String.toFloatOrNull(): Float? = this.toDoubleOrNull()?.toFloat()

/**
 * Declared as a getter, so a new map is built on every access; keys are lowercase.
 */
val imageFormatMap: Map<String, Int>
    get() = mapOf(
        "jpeg" to ImageFormat.kImageFormat_JPEG.value,
        "png" to ImageFormat.kImageFormat_PNG.value,
        "raw" to ImageFormat.kImageFormat_RAW.value,
        "tiff" to ImageFormat.kImageFormat_TIFF.value,
        "heic" to ImageFormat.kImageFormat_HEIC.value,
        "tsq" to ImageFormat.kImageFormat_TSQ.value
    )

val RectF.height: Float
    get() = bottom - top

fun String.getFileName(): String {
    return substringAfterLast('/', this)
}

fun String.md5(): String {
    val digest = MessageDigest.getInstance("MD5")
    // Hashes the UTF-8 bytes and returns 32 lowercase hex characters.
    return digest.digest(this.toByteArray())
        .joinToString("") { byte -> byte.hexByte() }
}

/**
 * isRawImage matches against lowercased extensions, so entries here must be lowercase.
 */
val RawExtensions = listOf(
    "raw", "3fr", "ari", "arw", "bay", "braw", "crw", "cr2", "cr3",
    "cap", "data", "dcs", "dcr", "dng", "drf", "eip", "erf", "fff",
    "gpr", "iiq", "k25", "kdc", "mdc", "mef", "mos", "mrw", "nef",
    "nrw", "obm", "orf", "pef", "ptx", "pxn", "r3d", "raf", "raw",
    "rwl", "rw2", "rwz", "sr2", "srf", "srw", "x3f"
)

fun String.parseRectF(): RectF? {
    val parts = this.split(",")
    // Needs exactly four comma-separated numbers, e.g. "0,0,10.5,20"; any unparseable part gives
    // null, and left/right order is not checked.
    if (parts.size != 4) return null

    return try {
        val left = parts[0].toFloat()
        val top = parts[1].toFloat()
        val right = parts[2].toFloat()
        val bottom = parts[3].toFloat()
        RectF(left, top, right, bottom)
    } catch (e: NumberFormatException) {
        null
    }
}

val HeifWebpExtensions = listOf("heic", "heif", "webp")

val RectF.width: Float
    get() = right - left

val RectF.x: Float
    get() = left

val RectF.y: Float
    get() = top

val String.isRawImage: Boolean
    get() {
        val lastDot = lastIndexOf('.')
        // No dot or a trailing dot means no extension, so the result is false; "IMG.CR2" is true
        // because of the lowercase match.
        val extension: String? = if (lastDot != -1 && lastDot < length - 1) {
            substring(lastDot + 1)
        } else {
            null
        }
        return extension?.lowercase()?.let { RawExtensions.contains(it) } ?: false
    }

val RectF.hasPositiveBounds: Boolean
    get() {
        // True if any of left, top, width or height is positive; an all-zero rect gives false.
        return this.x > 0f || this.y > 0f || this.width > 0f || this.height > 0f
    }

fun String.ellipsizeMiddle(maxChars: Int = 8): String {
    if (length <= maxChars) return this
    // Example: "abcdefghij" with 8 gives "abcd…ghij", nine characters counting the ellipsis; for
    // an odd maxChars the extra character goes to the tail.
    val half = maxChars / 2
    return take(half) + "…" + takeLast(maxChars - half)
}

fun String.parseIsoTimeMillis(): Long {
    return try {
        // The string must carry an offset such as "Z" or "+02:00"; any parse failure returns 0,
        // which cannot be told apart from the epoch.
        val dateTime = OffsetDateTime.parse(this, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        dateTime.toInstant().toEpochMilli()
    } catch (e: Exception) {
        0L
    }
}

fun String.removeExtension(): String {
    // "it > 0" keeps names that only start with a dot, such as ".nomedia", whole.
    return this.lastIndexOf('.').let { if (it > 0) substring(0, it) else this }
}

fun String.removeLastPathSegment(): String {
    // Drops the last segment and one trailing slash: "/a/b/c/" gives "/a/b", while a string with
    // no slash is unchanged.
    return this.replace(Regex("""/[^/]+/?$"""), "")
}

fun getAppString(id: Int): String {
    // The id must be a valid string resource, or getString throws Resources.NotFoundException.
    return AppConfig.getContext().getString(id)
}
