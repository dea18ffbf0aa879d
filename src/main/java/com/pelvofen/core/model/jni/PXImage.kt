/*
 * Holds an image's size, texture ID, model type code and optional pixel and color-space byte
 * arrays. Equality and hashing read only width, height and both arrays' contents, so textureID and
 * imageModelType play no part in them.
 */
package com.pelvofen.core.model.jni

data class PXImage(
    val textureID: Int = 0,
    val imageModelType: Int = -1,
    val width: Int = 0,
    val height: Int = 0,
    var buffer: ByteArray? = null,
    val colorSpace: ByteArray? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PXImage

        if (width != other.width) return false
        if (height != other.height) return false
        // contentEquals treats two null arrays as equal, and a null array against a non-null one
        // as unequal.
        if (!buffer.contentEquals(other.buffer)) return false
        if (!colorSpace.contentEquals(other.colorSpace)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = width
        result = 31 * result + height
        result = 31 * result + (buffer?.contentHashCode() ?: 0)
        result = 31 * result + (colorSpace?.contentHashCode() ?: 0)
        return result
    }
}
