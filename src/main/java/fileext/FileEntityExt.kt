package fileext

import android.net.Uri
import com.pelvofen.core.model.database.entity.FileEntity
import effect.ext.fileUri

/** The URI of this photo's stored file, or null when there is none. */
fun FileEntity?.getFileUri(): Uri? = this?.fileUri
