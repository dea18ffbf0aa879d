package com.xt.matisse.internal.entity

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import com.xt.matisse.R

/**
 * One album of the phone's gallery: a MediaStore bucket, or the "all" album ([ALBUM_ID_ALL]) that
 * holds every listed photo. [coverUri] is its newest photo.
 */
class Album(
    val id: String,
    val coverUri: Uri?,
    private val name: String,
    count: Long,
) : Parcelable {

    var count: Long = count
        private set

    fun isAll(): Boolean = id == ALBUM_ID_ALL

    fun isEmpty(): Boolean = count == 0L

    /** The capture cell of the grid counts as one entry. */
    fun addCaptureCount() {
        count++
    }

    /** The file-pick cell of the grid counts as one entry. */
    fun addFilePickCount() {
        count++
    }

    fun getDisplayName(context: Context): String = if (isAll()) context.getString(R.string.album_name_all) else name

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeParcelable(coverUri, flags)
        dest.writeString(name)
        dest.writeLong(count)
    }

    companion object CREATOR : Parcelable.Creator<Album> {
        const val ALBUM_ID_ALL = "-1"
        const val COLUMN_URI = "uri"
        const val COLUMN_COUNT = "count"

        /** The album of the cursor's current row (columns bucket_id, bucket_display_name, uri, count). */
        @JvmStatic
        fun valueOf(cursor: Cursor): Album {
            val uri = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URI))
            return Album(
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID)),
                uri?.let(Uri::parse),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)).orEmpty(),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT)),
            )
        }

        override fun createFromParcel(source: Parcel): Album = Album(
            source.readString()!!,
            @Suppress("DEPRECATION")
            source.readParcelable(Uri::class.java.classLoader),
            source.readString().orEmpty(),
            source.readLong(),
        )

        override fun newArray(size: Int): Array<Album?> = arrayOfNulls(size)
    }
}
