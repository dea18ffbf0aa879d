/*
 * Looks up the exported file by id and shows it in the success preview image.
 */
package com.pelvofen.pixcake.ui.export.progress

import com.pelvofen.core.database.DBHelper
import com.pelvofen.pixcake.databinding.FragmentExportProgressBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 根据 fileId 从数据库加载导出图，显示在成功状态的图片位置（后台线程读库）
 */
internal suspend fun ExportProgressFragment.loadExportSuccessPreview(fileId: Long, binding: FragmentExportProgressBinding) {
    // The database read runs on Dispatchers.IO; withContext then resumes on the caller's
    // dispatcher before the view is updated.
    val file = withContext(Dispatchers.IO) {
        DBHelper.getFileDao().getFileById(fileId)
    }
    // An unknown id leaves the preview untouched.
    if (file != null) {
        loadFileImage(binding.previewImg, file)
    }
}
