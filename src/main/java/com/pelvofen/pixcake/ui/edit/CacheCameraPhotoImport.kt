package com.pelvofen.pixcake.ui.edit

import app.log.logCamera
import com.blankj.utilcode.util.UriUtils
import com.pelvofen.pixcake.common.ImagePickUtil
import com.pelvofen.pixcake.service.CameraCachePhotoManager
import com.pelvofen.pixcake.service.ImportService

suspend fun EditImageBarHelper.importCachedCameraPhotos() {
    val fileItems = mutableListOf<ImagePickUtil.PickItem>()
    // 读取所有缓存文件
    val cacheFiles = CameraCachePhotoManager.getAllCacheFiles()
    // A null file list leaves the list empty, and the import and cache clearing still run.
    cacheFiles?.forEach { file ->
        fileItems.add(ImagePickUtil.PickItem(UriUtils.file2Uri(file), null, null, null))
    }
    // 导入现有项目
    ImportService.importByUrl(fileItems, editViewModel.project, importListener)
    // 清空缓存
    logCamera("【缓存图片】导入项目后清空缓存")
    // The cache is cleared only after importByUrl returns, so the cached files stay on disk while
    // they are imported.
    CameraCachePhotoManager.clearTemporaryStorage()
}

suspend fun EditImageBarHelper.cancelCachedCameraPhotoImport() {
    // 清空缓存
    logCamera("【缓存图片】取消导入项目后清空缓存")
    CameraCachePhotoManager.clearTemporaryStorage()
}
