/*
 * Clears stale cached files and temporary effects from stored projects after an app version
 * change. upgradeAllProjectIfNeeded runs every project through upgradeProject, then marks the
 * saved version record as upgraded, stamps it with the current time and stores it.
 * upgradeProjectIfNeeded lets one project be upgraded on demand while that record is not yet
 * marked. upgradeProject deletes derived files for each listed upgrade type and, for projects
 * changed after the last upgrade timestamp, removes TEMP effects through deleteTempFileEffect. The
 * shared upgradedProjectIds set stops upgradeProjectIfNeeded from repeating a project already
 * finished in the current pass.
 */
package com.pelvofen.pixcake.service

import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.UpgradeType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectTag
import com.pelvofen.effect.service.impl.ImageCacheType
import com.pelvofen.effect.utils.FileService
import com.pelvofen.effect.utils.FilePathService
import app.common.AppConfig
import effect.ext.fileUri
import effect.ext.hasPreviewUri
import effect.ext.recoverEffectData
import app.log.logNoOp
import logger.Logger2
import app.prefs.AppPrefs
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 版本校验升级：每次版本升级时，会需要重新确认，然后升级数据
 */
object VersionService {
    /**
     * 是否正在校验升级
     */
    private val upgrading = AtomicBoolean(false)

    /**
     * 已经升级的项目id
     */
    private val upgradedProjectIds = CopyOnWriteArraySet<Long>()

    /**
     * 删除临时特效
     */
    private suspend fun deleteTempFileEffect(fileEntity: FileEntity) {
        // Files without a preview URI are skipped entirely: no effect is restored and no TEMP
        // cache is removed.
        if (fileEntity.hasPreviewUri.not()) return
        // The latest effect is restored with recoverEffectData and written back before any TEMP
        // cache is deleted.
        DBHelper.getEffectDao().getLatestEffect(fileEntity.fileId)?.apply {
            recoverEffectData()
            DBHelper.getEffectDao().updateEffect(this)
        }
        // TEMP effect rows are only read here, to find their files; upgradeProject deletes the
        // rows afterwards with deleteEffectsByTag.
        val effects = DBHelper.getEffectDao()
            .getEffectsByTag(fileEntity.fileId, EffectTag.TEMP)
        if (effects.isEmpty()) return
        effects.forEach { effectEntity ->
            val redoUndoId = effectEntity.undoRedoId
            val ftUri = fileEntity.fileUri
            // The undo/redo file can be located only when both the undoRedoId and the file URI are
            // known; otherwise only the cached images below are removed.
            if (redoUndoId != null && ftUri != null) {
                FilePathService.instance.getUndoRedoUri(redoUndoId, ftUri, false)?.apply {
                    FileService.instance.deleteFile(this)
                }
            }
            // Both the real-time palette variant and the non-real-time variant of the cached
            // effect image are deleted, keyed by this TEMP effect's id.
            FilePathService.instance.getCachedImageUri(
                ImageCacheType.EFFECT_IMAGE,
                fileEntity.fileUri,
                fileEntity.projectId,
                effectEntity.effectId,
                null,
                isPaletteRealTime = true,
            )?.apply {
                FileService.instance.deleteFile(this)
            }
            FilePathService.instance.getCachedImageUri(
                ImageCacheType.EFFECT_IMAGE,
                fileEntity.fileUri,
                fileEntity.projectId,
                effectEntity.effectId,
                null,
                isPaletteRealTime = false,
            )?.apply {
                FileService.instance.deleteFile(this)
            }
        }
    }

    /**
     * 业务需要时，升级所有项目
     */
    suspend fun upgradeAllProjectIfNeeded() {
        // 获取当前版本信息
        val appVersion = AppPrefs.getAppVersion()
            ?: return
        // 需要升级的版本
        val upgradeVersionList = appVersion.upgradeProjectTypes
        // With no upgrade types listed, no project is touched and the in-memory record is simply
        // marked as upgraded.
        if (upgradeVersionList.isEmpty()) {
            appVersion.didUpgradeProjects = true
            return
        }
        upgrading.set(true)
        upgradeVersionList.toString().logNoOp()
        try {
            val allProjects = DBHelper.getProjectDao().getAllProjects()
            // Returning here still runs the finally block, so an empty project table is also
            // recorded as upgraded.
            if (allProjects.isEmpty()) return
            allProjects.forEach { project ->
                try {
                    upgradeProject(project.projectId, upgradeVersionList)
                } catch (t: Throwable) {
                    t.message?.also {
                        Logger2.log(it)
                    } ?: let {
                        Logger2.log(project.projectId.toString())
                    }
                }
            }
            // After a full pass, on-demand upgrades are governed by didUpgradeProjects, so the
            // per-session id set is no longer needed.
            upgradedProjectIds.clear()
        } catch (e: Exception) {
            Logger2.log(e.message ?: "")
        } finally {
            // Once the try has been entered, the record is marked and saved whether the pass
            // succeeded, found no projects, or threw.
            upgrading.set(false)
            "【VersionService.upgradeAllProjectIfNeeded.done】项目升级完成".logNoOp()
            appVersion.didUpgradeProjects = true
            appVersion.upgradeArsVersion = 1
            appVersion.upgradeEffectImageVersion = 1
            appVersion.upgradeOriginalImageVersion = 1
            // This timestamp becomes the cutoff that later upgradeProject calls compare each
            // project's updateTime against.
            appVersion.upgradeTimestamp = AppConfig.HELPER.getCurrentTime()
            AppPrefs.setAppVersion(appVersion)
        }
    }

    /**
     * 升级项目
     */
    suspend fun upgradeProject(
        projectId: Long,
        upgradeVersionList: List<UpgradeType>?,
    ) {
        // A null list does nothing, and the project is not added to upgradedProjectIds.
        upgradeVersionList ?: return
        try {
            val files = DBHelper.getFileDao().getFilesByProjectId(projectId)
            val project = DBHelper.getProjectDao().getProjectById(projectId)
            val appVersion = AppPrefs.getAppVersion() ?: return
            // With no files or no project row, the id is not recorded, so upgradeProjectIfNeeded
            // may try it again later.
            if (files.isEmpty() || project == null) return
            // 是否升级ARS数据版本
            val ars = upgradeVersionList.contains(UpgradeType.ARS)
            // 是否升级特效图片版本
            val effectImage = upgradeVersionList.contains(UpgradeType.EFFECT_IMAGE)
            // 是否升级原图版本
            val originalImage = upgradeVersionList.contains(UpgradeType.ORIGINAL_IMAGE)
            // 该项目的更新时间是否大于上次升级时间
            val fileUpdateTime = project.updateTime ?: 0L
            // Example: with a stored timestamp of 1000 and an updateTime of 1500, the result is
            // true and TEMP effects are removed. With no stored timestamp, both sides default to
            // 0, so only projects with a positive updateTime qualify.
            val shouldDeleteFileEffects =
                fileUpdateTime > (appVersion.upgradeTimestamp ?: 0L)

            // Each upgrade flag is applied independently to each file, so a list with several
            // types deletes several groups of files.
            files.forEach { fileEntity ->
                if (ars) {
                    // qs2文件
                    FilePathService.instance.getBaseQs2Uri(
                        fileEntity.fileUri,
                        true,
                    )?.also {
                        FileService.instance.deleteFile(it)
                    }
                    // ars文件
                    FilePathService.instance.getArsQRetouchUri(
                        fileEntity.fileUri,
                        true,
                    )?.also {
                        FileService.instance.deleteFile(it)
                    }
                }
                // The effect image cache is keyed by the file's current effectId, and both palette
                // variants are removed.
                if (effectImage) {
                    FilePathService.instance.getCachedImageUri(
                        ImageCacheType.EFFECT_IMAGE,
                        fileEntity.fileUri,
                        fileEntity.projectId,
                        fileEntity.effectId,
                        null,
                        isPaletteRealTime = true,
                    )?.also {
                        FileService.instance.deleteFile(it)
                    }
                    FilePathService.instance.getCachedImageUri(
                        ImageCacheType.EFFECT_IMAGE,
                        fileEntity.fileUri,
                        fileEntity.projectId,
                        fileEntity.effectId,
                        null,
                        isPaletteRealTime = false,
                    )?.also {
                        FileService.instance.deleteFile(it)
                    }
                }
                // For the original image and its thumbnail, only the real-time palette variant is
                // deleted.
                if (originalImage) {
                    FilePathService.instance.getCachedImageUri(
                        ImageCacheType.ORIGINAL_IMAGE,
                        fileEntity.fileUri,
                        fileEntity.projectId,
                        fileEntity.effectId,
                        null,
                        isPaletteRealTime = true,
                    )?.also {
                        FileService.instance.deleteFile(it)
                    }
                    FilePathService.instance.getCachedImageUri(
                        ImageCacheType.ORIGINAL_THUMB,
                        fileEntity.fileUri,
                        fileEntity.projectId,
                        fileEntity.effectId,
                        null,
                        isPaletteRealTime = true,
                    )?.also {
                        FileService.instance.deleteFile(it)
                    }
                }

                // 删除该照片的临时特效
                if (shouldDeleteFileEffects) {
                    deleteTempFileEffect(fileEntity)
                }
            }

            // 删除该项目所有未设置的临时特效
            if (shouldDeleteFileEffects) {
                // This runs after the file loop because deleteTempFileEffect reads TEMP rows to
                // find their cache paths; deleting the rows first would leave those files behind.
                DBHelper.getEffectDao().deleteEffectsByTag(
                    EffectTag.TEMP,
                    projectId,
                )
            }
            // 升级成功
            upgradedProjectIds.add(projectId)
        } catch (e: Exception) {
            // Exceptions are logged and swallowed, so the project id is not recorded and the
            // caller returns normally.
            e.message?.also {
                Logger2.log(it)
            } ?: let {
                Logger2.log("$projectId")
            }
        }
    }

    /**
     * 按需升级项目
     */
    suspend fun upgradeProjectIfNeeded(
        projectId: Long?,
    ) {
        val appVersion = AppPrefs.getAppVersion() ?: return
        // This acts only until the full pass has marked the record; after that, it does nothing.
        if (appVersion.didUpgradeProjects.not()) {
            projectId?.also {
                // This return exits the whole function from inside the also lambda, skipping
                // projects already upgraded in this session.
                if (upgradedProjectIds.contains(it)) return
                upgradeProject(it, appVersion.upgradeProjectTypes)
            } ?: return
        }
    }
}
