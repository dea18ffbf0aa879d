package effect.ext

import com.pelvofen.core.model.database.entity.FileEntity

/**
 * Key of a file within its project, as reported to tracking: project id and file id joined by an
 * underscore, e.g. project 12, file 345 gives "12_345".
 */
fun getProjectFileKey(file: FileEntity): String = "${file.projectId}_${file.fileId}"
