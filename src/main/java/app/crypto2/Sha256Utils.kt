package app.crypto2

import java.security.MessageDigest

@OptIn(ExperimentalStdlibApi::class)
fun String.sha256Hex(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    // Hashes the UTF-8 bytes; the 32-byte digest becomes 64 lowercase hex characters.
    val bytes = digest.digest(toByteArray(Charsets.UTF_8))
    return bytes.toHexString()
}

/** SHA-256 helpers for Java-style callers. */
object Sha256Utils {
    /** Lowercase hex SHA-256 of [text]'s UTF-8 bytes. */
    @JvmStatic
    fun sha256Hex(text: String): String = text.sha256Hex()
}
