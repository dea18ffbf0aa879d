/*
 * Wraps one MMKV key-value store behind typed read and write helpers, with each subclass choosing
 * the store by its id. Every read and write helper that takes `byUser` builds the real key in the
 * same way: when the flag is set, it appends the logged-in user's id to the key, so each user gets
 * their own copy of the value. Writes choose the MMKV encode overload by the runtime type of the
 * value. Reads must use the same key, user flag and type that the write used. `getAll` is the only
 * call that looks through the whole store, and it keeps only keys that carry a type suffix.
 */
package app.prefs

import android.os.Parcelable
import app.media.JsonUtil
import com.tencent.mmkv.MMKV

abstract class CacheProxy {

    /**
     * Created while the base class is being constructed, so any `customMMKV` or `mmkvId` override
     * runs before the subclass's own fields are set and must not depend on them.
     */
    val store: MMKV = MMKV.mmkvWithID(customMMKV())

    fun write(k: String, value: Any, byUser: Boolean = false): Boolean {
        // With `byUser`, key "volume" and user id 42, the real key is "volume42". `containsKey`
        // and `keys` never add this suffix.
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        // Lists are encoded as JSON strings, so they are read back with `readString`, not a list
        // reader. Any other type that is not matched is stored as its `toString()` text.
        return when (value) {
            is String -> store.encode(realKey, value)
            is Int -> store.encode(realKey, value)
            is Boolean -> store.encode(realKey, value)
            is Float -> store.encode(realKey, value)
            is Long -> store.encode(realKey, value)
            is Double -> store.encode(realKey, value)
            is ByteArray -> store.encode(realKey, value)
            is Parcelable -> store.encode(realKey, value)
            is List<*> -> store.encode(realKey, JsonUtil.toJson(value))
            else -> store.encode(realKey, value.toString())
        }
    }

    /**
     * Same type dispatch as the plain `write`, but passes `expire` to MMKV so the entry ages out
     * after that many seconds.
     */
    fun write(
        k: String,
        value: Any,
        expire: Int,
        byUser: Boolean = false
    ): Boolean {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return when (value) {
            is String -> store.encode(realKey, value, expire)
            is Int -> store.encode(realKey, value, expire)
            is Boolean -> store.encode(realKey, value, expire)
            is Float -> store.encode(realKey, value, expire)
            is Long -> store.encode(realKey, value, expire)
            is Double -> store.encode(realKey, value, expire)
            is ByteArray -> store.encode(realKey, value, expire)
            is Parcelable -> store.encode(realKey, value, expire)
            // lists are stored as JSON without expiry
            is List<*> -> store.encode(realKey, JsonUtil.toJson(value))
            else -> store.encode(realKey, value.toString(), expire)
        }
    }

    fun readString(k: String, defaultValue: String = "", byUser: Boolean = false): String {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        // The `?: ""` only comes into play if MMKV returns null despite the default. Otherwise the
        // stored value or `defaultValue` is returned.
        return store.decodeString(realKey, defaultValue) ?: ""
    }

    fun readString(k: String, byUser: Boolean = false): String? = readStringOrNull(k, byUser)

    /**
     * Returns null when the key is absent, so callers can tell "unset" apart from an empty string.
     */
    fun readStringOrNull(k: String, byUser: Boolean = false): String? {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeString(realKey)
    }

    fun readInt(k: String, byUser: Boolean = false): Int {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        // Without a default, MMKV returns 0 for a missing key, so a missing key looks the same as
        // a stored 0. The same holds for `readLong`, `readFloat` and `readDouble` without a
        // default.
        return store.decodeInt(realKey)
    }

    fun readInt(k: String, defaultValue: Int, byUser: Boolean = false): Int {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeInt(realKey, defaultValue)
    }

    fun readLong(k: String, byUser: Boolean = false): Long {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeLong(realKey)
    }

    fun readLong(k: String, default: Long, byUser: Boolean = false): Long {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeLong(realKey, default)
    }

    fun readIntOrDefault(k: String, defaultValue: Int, byUser: Boolean = false): Int =
        readInt(k, defaultValue, byUser)

    fun readLongOrDefault(k: String, defaultValue: Long, byUser: Boolean = false): Long =
        readLong(k, defaultValue, byUser)

    /** Writes [value] with an MMKV expiry of [expiryTime] seconds. */
    fun writeWithExpiry(k: String, value: Any, expiryTime: Int, byUser: Boolean = false): Boolean =
        write(k, value, expiryTime, byUser)

    fun readFloat(k: String, byUser: Boolean = false): Float {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeFloat(realKey)
    }

    fun readFloat(k: String, default: Float, byUser: Boolean = false): Float {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeFloat(realKey, default)
    }

    fun readDouble(k: String, byUser: Boolean = false): Double {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeDouble(realKey)
    }

    fun readDouble(k: String, default: Double, byUser: Boolean = false): Double {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeDouble(realKey, default)
    }

    fun readBool(k: String, defaultValue: Boolean = false, byUser: Boolean = false): Boolean {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeBool(realKey, defaultValue)
    }

    fun readBytes(k: String, byUser: Boolean = false): ByteArray? {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeBytes(realKey)
    }

    fun readStringSet(k: String, byUser: Boolean = false): Set<String>? {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeStringSet(realKey)
    }

    fun <T : Parcelable> readParcelable(
        k: String,
        cls: Class<T>,
        byUser: Boolean = false
    ): T? {
        val realKey = k.run { if (byUser) this + AppPrefs.getLoginInfo()?.userId.toString() else this }
        return store.decodeParcelable(realKey, cls)
    }

    /**
     * Checks the raw key exactly as given; values written with `byUser` are stored under the
     * suffixed key, so they are found only if the caller adds the suffix.
     */
    fun containsKey(key: String): Boolean = store.containsKey(key)

    fun keys(): Array<String>? = store.allKeys()

    /**
     * Builds a snapshot of typed entries. Values of type Double, ByteArray or Parcelable, and keys
     * without "@", are left out of the map.
     */
    fun getAll(): Map<String, *> {
        val allKeys = store.allKeys()
        val map = mutableMapOf<String, Any>()
        allKeys?.forEach {
            // keys carry their value type after the last "@"
            if (it.contains("@")) {
                val keyParams = it.split("@")
                when (keyParams.last()) {
                    String::class.qualifiedName -> {
                        // Reads the full key with no user suffix added, so a key that already
                        // includes a user id is read as stored.
                        map[it] = readString(it, "")
                    }

                    Int::class.qualifiedName -> {
                        map[it] = readInt(it, 0)
                    }

                    Long::class.qualifiedName -> {
                        map[it] = readLong(it, 0L)
                    }

                    Float::class.qualifiedName -> {
                        map[it] = readFloat(it, 0.0F)
                    }

                    Boolean::class.qualifiedName -> {
                        map[it] = readBool(it, false)
                    }
                }
            }
        }
        return map
    }

    /** The MMKV id of this store; by default the class's simple name (e.g. "EditCache"). */
    open fun mmkvId(): String = javaClass.simpleName

    /** Subclasses may name their store here instead of in [mmkvId]. */
    open fun customMMKV(): String = mmkvId()
}
