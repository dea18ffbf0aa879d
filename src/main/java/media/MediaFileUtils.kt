package media

object MediaFileUtils {
    /** A size in bytes as megabytes. */
    @JvmStatic
    fun getSizeInMB(sizeInBytes: Long): Float = sizeInBytes / 1024f / 1024f
}
