package com.pelvofen.pixcake.ext

import android.net.Uri
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.effect.utils.FilePathService
import java.io.File

/**
 * 获取本地路径
 * @return String?
 */
fun FileEntity.getLocalPath(): String? {
    // storePath is parsed as a Uri and resolved by FilePathService. The result is null when no
    // storage Uri is found.
    return FilePathService.getStorageUri(Uri.parse(storePath))?.path
}


/**
 * 获取父级目录地址
 * @receiver FileEntity
 * @return File
 */
fun FileEntity.getParentDir() = File(storePath).parentFile
