/*
 * Imports one camera photo into a project. A chain of guards each returns early with an
 * ImportResult. After that, the image is copied into the project's import folder under a generated
 * name. A FileEntity is then built with an optional thumbnail and file info, given the capture
 * effect chosen in the project's ext settings, and stored through the file DAO.
 */
package com.pelvofen.pixcake.service

import android.net.Uri
import androidx.core.net.toUri
import app.common.AppConfig
import extension.getExtension
import extension.heifWebpExtensions
import app.log.logCamera
import app.log.logFine
import app.log.logNoOp
import app.log.logRaw
import app.prefs.EditCache
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.camera.entity.CameraImageEntity
import com.pelvofen.camera.entity.PhotoFormatEntity
import com.pelvofen.common.utils.FileUtils
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.FileInfoEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.database.entity.getOriginImagePath
import com.pelvofen.effect.jni.EngineService
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectEntityMaker
import com.pelvofen.effect.utils.EffectSignal
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R

/**
 * Returns null only when project is null; any other outcome is an ImportResult holding either the
 * saved FileEntity with a null code, or a null entity with a numeric code.
 */
suspend fun importCameraResult(
    pixCameraImageEntity: CameraImageEntity?,
    onLowMemory: () -> Unit,
    project: ProjectEntity?,
    supportFormat: PhotoFormatEntity,
    shouldLoadThumb: Boolean
): ImportResult? {
    if (pixCameraImageEntity == null) {
        logFine("导入对象为空")
        return ImportResult(null, 5)
    }
    // This runs before project is checked, so a low-space device triggers onLowMemory even when
    // project is null.
    if (!ImportService.hasEnoughSpace(1)) {
        logFine("导入图片失败，设备剩余空间不足")
        onLowMemory()
        return ImportResult(null, 2)
    }
    val currentProject = project ?: return null
    // Comparing to true covers both false and null, so the DAO write happens only when the flag is
    // not yet set, and before any later guard can reject the photo.
    if (currentProject.needsUpdateCover != true) {
        currentProject.needsUpdateCover = true
        DBHelper.getProjectDao().updateNeedsCoverFlag(currentProject.projectId, true)
    }
    val importPath: String = FilePathService.getImportPath(currentProject.projectId).also { java.io.File(it).mkdirs() }

    val format = pixCameraImageEntity.name()?.getExtension()

    if (!pixCameraImageEntity.hasData()) {
        logCamera("图片不存在")
        ToastUtils.showShort(R.string.none_photo.getResourceString())
        return ImportResult(null, 4)
    }

    // The lookup is scoped to this project, so the same photo can still be imported into a
    // different project.
    if (DBHelper.getFileDao().existsByImportUrl(currentProject.projectId, pixCameraImageEntity.imageHash)) {
        logCamera("图片已存在 " + pixCameraImageEntity.imageHash)
        ToastUtils.showShort(R.string.photo_has_import.getResourceString())
        return ImportResult(null, 1)
    }
    // The extension is lowercased before the lookup; when name() gives null, format is null and
    // this check does not reject it.
    if (format?.lowercase() in heifWebpExtensions) {
        logCamera("图片格式非法")
        ToastUtils.showShort(R.string.unsupport_formate.getResourceString() + " " + format)
        return ImportResult(null, 4)
    }
    // Unlike the earlier rejections, this one shows no toast, only a log entry.
    if (ImportService.isFormatRejected(format, supportFormat)) {
        logNoOp("不支持的格式 $format ")
        return ImportResult(null, 4)
    }
    // Project name, underscore, per-project counter, extension: project "Trip", counter 7, format
    // "jpg" gives "Trip_7.jpg".
    val cameraFileName = "${currentProject.name}_${
        EditCache.nextCameraPhotoCount(currentProject.projectId)
    }.$format"
    val cameraFile = FileUtils.createFile(getOriginImagePath(importPath, cameraFileName))

    // Failing to create the target file returns the same code 4 as the format rejections.
    if (cameraFile == null) {
        logCamera("缓存地址创建失败")
        return ImportResult(null, 4)
    }
    logCamera("拍照时间     拍照图片存入${cameraFile.absolutePath}")

    pixCameraImageEntity.writeToFile(cameraFile.absolutePath)
    val storeUri = Uri.fromFile(cameraFile)

    val fileInfo = FileInfoEntity()
    logCamera("拍照时间     存入照片 ")
    val curTime = AppConfig.HELPER.serverTimeMillis
    // The camera's image key is kept as the import source, so the same photo is found again as a
    // duplicate.
    val fileEntity = FileEntity(
        projectId = currentProject.projectId,
        name = cameraFileName,
        storePath = cameraFile.absolutePath,
        importURL = pixCameraImageEntity.imageHash,
        importTime = curTime,
        modifyTime = curTime,
    )
    // The thumbnail is optional: if the path cannot be resolved or saveThumbnail returns non-zero,
    // thumbPath stays unchanged and the import goes on.
    if (shouldLoadThumb) {
        val preferences = EngineService.ImgProcessorPreferences().apply {
            strImgPath = fileEntity.storePath
            nMaxSize = 800
            projectId = fileEntity.projectId
            strImageId = fileEntity.fileId.toString()
        }
        val path = EffectEngine.resolveImageUri(fileEntity.storePath.toUri(), fileEntity.projectId)?.path
        if (path != null) {
            logRaw("缩略图  $path")
            if (ImportService.saveThumbnail(path, preferences) == 0) {
                fileEntity.thumbPath = path
            }
        }
        logRaw("缩略图  $preferences")
    }
    // File info is filled from the copied file's URI, not from the camera entity.
    fileEntity.info = fileInfo.apply {
        reset(storeUri)
    }
    // The ext settings pick the effect: "none" leaves the file without one, "now" copies the last
    // file's effect, otherwise the preset named by captureEffectPresetSuitId is applied.
    if (currentProject.ext.isCaptureWithNoneEffect()) {
        logCamera("拍摄图片上效果   应用空预设")
    } else if (currentProject.ext.isCaptureWithNowEffect()) {
        logCamera("拍摄图片上效果   应用当前效果 ")
        ImportService.resumeLastFileEffect(fileEntity, currentProject.projectId)
    } else {
        val preset = PresetService.findPresetBySuitId(currentProject.ext.captureEffectPresetSuitId)
        // A preset that no longer exists falls back to the last file's effect, as in the "now"
        // branch.
        if (preset == null) {
            logCamera("拍摄图片上效果   应用当前效果 选中预设被删除${currentProject.ext.captureEffectPresetSuitId}")
            ImportService.resumeLastFileEffect(fileEntity, currentProject.projectId)
        } else {
            logCamera("拍摄图片上效果  预设 ${preset.presetName}")
            fileEntity.fileId = DBHelper.getFileDao().insertFile(fileEntity)
            val effectEntity = EffectEntityMaker.createPresetEffect(fileEntity, preset)
            DBHelper.getEffectDao().insertEffectAndUpdate(effectEntity)
            fileEntity.effect = effectEntity
            fileEntity.effectId = effectEntity.effectId
            fileEntity.modifyTime = AppConfig.HELPER.serverTimeMillis
            fileEntity.isEffect.set(true)
            val effectSignal = EffectSignal.fromPreset(preset, null, false)
            logCamera("获取到预设 ${preset.presetName}  presetSuitId ${preset.presetSuitId}")
            effectEntity.ext.historyMsg = effectSignal.history
        }
    }
    // The file row is written last, after the thumbnail, file info and effect have all been
    // assigned; the entity takes the row's id (a preset effect has the row inserted first, so the
    // effect is stored for it).
    fileEntity.fileId = DBHelper.getFileDao().insertFile(fileEntity)
    logCamera("拍照时间     结束")
    return ImportResult(fileEntity, null)
}
