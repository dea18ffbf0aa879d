package com.xt.matisse.internal.entity

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/**
 * One picked media file: its content Uri, MIME type, size in bytes, display name and extension
 * (without the dot). [id] is the MediaStore id when known, otherwise -1.
 */
data class Item(
    val id: Long,
    val mimeType: String?,
    val contentUri: Uri,
    @JvmField val size: Long,
    val displayName: String?,
    val extension: String?,
) : Parcelable {

    fun isImage(): Boolean = mimeType?.startsWith("image/") == true

    fun isVideo(): Boolean = mimeType?.startsWith("video/") == true

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(mimeType)
        dest.writeParcelable(contentUri, flags)
        dest.writeLong(size)
        dest.writeString(displayName)
        dest.writeString(extension)
    }

    companion object CREATOR : Parcelable.Creator<Item> {
        override fun createFromParcel(source: Parcel): Item = Item(
            source.readLong(),
            source.readString(),
            @Suppress("DEPRECATION")
            source.readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
            source.readLong(),
            source.readString(),
            source.readString(),
        )

        override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)

        /** A file handed over by the system picker: only its Uri and the name it ends in are known. */
        @JvmStatic
        fun fromUri(uri: Uri): Item {
            val name = uri.lastPathSegment
            return Item(-1L, null, uri, 0L, name, name?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() })
        }
    }
}
