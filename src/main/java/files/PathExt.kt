package files

/** The folder part of this path ("a/b/c.png" gives "a/b"); null when the path has none. */
fun String.parentDir(): String? {
    val index = trimEnd('/').lastIndexOf('/')
    return if (index > 0) substring(0, index) else if (index == 0) "/" else null
}
