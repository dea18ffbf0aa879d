package ext

import com.pelvofen.core.model.database.entity.FileEntity
import effect.ext.projectFileKey

/** The key of [file] within its project ("projectId_fileId"). */
fun getProjectFileKey(file: FileEntity): String = file.projectFileKey
