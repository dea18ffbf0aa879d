/*
 * Encodes a UTF-8 string by XORing its bytes with a repeating key, adding one to each result, and
 * Base64-encoding the output without line breaks. xorInPlace overwrites and returns the array it
 * is given.
 */
package app.crypto

import android.util.Base64

object XorEncoder {
    fun encodeXorBase64(
        mInfo: String,
        xorKey: String
    ): String {
        val originBytes = mInfo.toByteArray(Charsets.UTF_8)
        val xorBytes = xorInPlace(originBytes, xorKey)
        return Base64.encodeToString(xorBytes, Base64.NO_WRAP)
    }

    fun xorInPlace(
        data: ByteArray,
        key: String
    ): ByteArray {
        try {
            if (key.isEmpty()) return data
            val k = key.toByteArray(Charsets.UTF_8)
            val n = data.size
            val m = k.size
            for (i in 0 until n) {
                // The key repeats by index; for example, 0x41 xor 0x6B gives 0x2A, which is stored
                // as 0x2B.
                val x = (data[i].toInt() xor k[i % m].toInt()).toByte()
                data[i] = x
                // 把结果 +1
                data[i] = if (x.toInt() == 0xFF) 0 else (x.toInt() + 1).toByte()
            }
            return data
        } catch (ex: Exception) {
            ex.toString()
            return data
        }
    }
}
