package app.common

/** Checks for server ids: an id is valid when it is a positive number. */
object LongUtils {

    @JvmStatic
    fun isValid(id: Long?): Boolean = id != null && id > 0L

    @JvmStatic
    fun isValid(id: Int?): Boolean = id != null && id > 0

    @JvmStatic
    fun isValid(id: String?): Boolean = isValidIdLong(id)

    /** True when [id] is the text of a positive Long. */
    @JvmStatic
    fun isValidIdLong(id: String?): Boolean = (id?.trim()?.toLongOrNull() ?: 0L) > 0L
}
