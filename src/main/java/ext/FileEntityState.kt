package ext

import android.net.Uri
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.effect.utils.FilePathService
import effect.ext.fileUri

/** The cache folder that belongs to this photo's file. */
fun FileEntity.cacheDirUri(): Uri? = FilePathService.getCacheDirUri(fileUri, true)

/** The photo's image has been loaded once: its thumbnail is on disk. */
fun FileEntity.isImageLoaded(): Boolean = thumbPath.isNotEmpty() && java.io.File(thumbPath).exists()
