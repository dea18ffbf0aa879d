package extension

/** Lowercase extensions of HEIF/HEIC and WebP images. */
val heifWebpExtensions: Set<String> = setOf("heif", "heic", "webp")

/** The file extension of this name without the dot ("a.JPG" gives "JPG"); "" when there is none. */
fun String.getExtension(): String = substringAfterLast('.', "")
