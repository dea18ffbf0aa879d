package com.pelvofen.pixcake.ext

import entityext.getStoreUri
import android.net.Uri
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.effect.utils.FilePathService
import java.io.File

/**
 * 获取本地路径
 * @return String?
 */
fun FileEntity.getLocalPath(): String? {
    // The store Uri is resolved from storePath; the result is null when there is none.
    return getStoreUri()?.path
}


/**
 * 获取父级目录地址
 * @receiver FileEntity
 * @return File
 */
fun FileEntity.getParentDir() = File(storePath).parentFile
