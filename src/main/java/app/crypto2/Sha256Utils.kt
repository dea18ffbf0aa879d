package app.crypto2

import java.security.MessageDigest

@OptIn(ExperimentalStdlibApi::class)
fun String.sha256Hex(): String {
    val digest = MessageDigest.getInstance("SHA-256")
    // Hashes the UTF-8 bytes; the 32-byte digest becomes 64 lowercase hex characters.
    val bytes = digest.digest(toByteArray(Charsets.UTF_8))
    return bytes.toHexString()
}
