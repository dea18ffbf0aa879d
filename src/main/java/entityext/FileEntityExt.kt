package entityext

import android.net.Uri
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.EffectEntity
import effect.ext.beautyStorePath
import effect.ext.fileUri
import com.pelvofen.effect.utils.FilePathService

/** The URI of this photo's stored file, or null when there is none. */
fun FileEntity?.getFileUri(): Uri? = this?.fileUri

/** The URI its store path resolves to, or null when the stored file is gone. */
fun FileEntity.getStoreUri(): Uri? = FilePathService.getFileUriForStorePath(storePath)

/** Store path of this effect's beauty (skin) parameters; null when it has none. */
fun EffectEntity.getBeautyStorePath2(): String? = beautyStorePath
