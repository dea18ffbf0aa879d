package com.pelvofen.pixcake.ui.edit

import com.pelvofen.pixcake.common.ImagePickUtil
import com.pelvofen.pixcake.service.ImportService
import app.media.JsonUtil
import app.log.logNoOp
import app.prefs.EditCache

/** 缓存待导入项 → 取当前工程 → 启动导入服务。*/
suspend fun importPickedImages(helper: EditImageBarHelper, itemList: List<ImagePickUtil.PickItem>) {
    // The pick list is stored as JSON before importFiles runs, so the cache holds it when
    // callbacks arrive.
    EditCache.setEditImportItems(JsonUtil.toJson(itemList))
    val entity = helper.editViewModel.projectEntity
    logNoOp("开始导入图片")
    // Progress and results come back through helper.importListener.
    ImportService.importFiles(itemList, entity, helper.importListener)
}
