/*
 * Builds EffectEntity records for four uses (per-file, preset-applied, export and sync), each
 * stamped with server time and, except export, a string undo/redo id from getNextUndoRedoId.
 * getEffectFrom loads a file's stored effect from the database and falls back to originalEffect.
 * originalEffect builds a FILE effect marked ORIGINAL and attaches the file's non-manual faces,
 * reset to their original state. Every builder that draws an id shares the object's undoRedoSeq
 * counter.
 */
package com.pelvofen.effect.utils

import app.common.AppConfig
import app.extension.getSyncEffectPath
import app.extension.toFile
import app.log.logEngineTrace
import app.log.logError
import app.prefs.AppPrefs
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.PresetLabel
import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.database.entity.EffectExtEntity
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.core.model.effect.EffectTag
import com.pelvofen.core.model.effect.EffectValue
import com.pelvofen.core.model.effect.kSyncSelfEffectId
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.BaseApplication
import effect.ext.beautyAltUri
import effect.ext.beautyConfigPath
import effect.ext.paletteAltUri
import effect.ext.paletteConfigPath
import effect.ext.syncStorePaths
import java.io.File

object EffectEntityMaker {
    
    /**
     * Shared sequence counter that starts at 0. Each call to getNextUndoRedoId moves it through
     * 1..9999 and then wraps back to 1.
     */
    var undoRedoSeq: Long = 0
    
    /**
     * 从文件获取 Effect，如果存在自身效果则使用自身效果，否则使用原始效果
     */
    suspend fun getEffectFrom(file: FileEntity): EffectEntity {
        "初始化FileEntity的EffectEntity".logEngineTrace()
        // 如果 effectId 无效或为 0，尝试应用原始效果
        if (file.effectId != -1L && file.effectId != null && file.effectId != 0L) {
            return try {
                // A null result from getEffectById also falls through to originalEffect, the same
                // as a thrown exception.
                file.effectId?.let { DBHelper.getEffectDao().getEffectById(it) } ?: originalEffect(file)
            } catch (e: Exception) {
                // effectId 无效或找不到对应的 Effect，使用原始效果
                originalEffect(file)
            }
        } else {
            // Reached when effectId is null, -1 or 0, so no database lookup is made.
            return originalEffect(file)
        }
    }
    
    /**
     * 创建导出用的 Effect 实体
     */
    fun createExportEffect(
        fileId: Long,
        presetSuitId: String?,
        beautyStorePath: String?,
        paletteStorePath: String?,
        frStorePath: String?,
        ext: EffectExtEntity?
    ): EffectEntity {
        // Export effects get no undoRedoId and always carry effectId -1.
        return EffectEntity().apply {
            tag = EffectTag.EXPORT
            this.fileId = fileId
            this.presetSuitId = "0"
            // The parameter, not the field set above, decides effectValue: "0" gives NULL, and any
            // other value, including null, gives HAS_EFFECT.
            this.effectValue.set(if (presetSuitId == "0") EffectValue.NULL else EffectValue.HAS_EFFECT)
            this.effectId = -1L
            this.createTime = AppConfig.getServerTimeMillis()
            this.updateTime = AppConfig.getServerTimeMillis()
            
            this.ext.beautyStorePath = beautyStorePath
            this.ext.paletteStorePath = paletteStorePath
            this.ext.frStorePath = frStorePath
        }
    }
    
    /**
     * 创建文件对应的 Effect
     */
    fun createFileEffect(file: FileEntity, presetSuitId: String? = "0", ext: EffectExtEntity?, isOriginal: Boolean): EffectEntity {
        return EffectEntity().apply {
            tag = EffectTag.FILE
            projectId = file.projectId
            fileId = file.fileId
            this.presetSuitId = presetSuitId
            this.createTime = AppConfig.getServerTimeMillis()
            this.updateTime = AppConfig.getServerTimeMillis()
            // Each file effect consumes one sequence number from undoRedoSeq.
            this.undoRedoId = getNextUndoRedoId()
            
            if (ext != null) {
                // With a null ext, the new entity keeps its own default ext.
                this.ext = ext
            }
            
            // effectValue 逻辑
            if (isOriginal) {
                effectValue.set(EffectValue.ORIGINAL)
            } else {
                // isOriginal wins over presetSuitId. With the default "0" the value is NULL, and
                // any other id gives HAS_EFFECT.
                effectValue.set(if (presetSuitId == "0") EffectValue.NULL else EffectValue.HAS_EFFECT)
            }
            
            syncStorePaths(file)
        }
    }
    
    /**
     * 创建预设对应的 Effect
     */
    fun createPresetEffect(file: FileEntity, preset: PresetEntity): EffectEntity {
        return EffectEntity().apply {
            tag = EffectTag.FILE
            projectId = file.projectId
            fileId = file.fileId
            this.presetSuitId = preset.presetSuitId
            createTime = AppConfig.getServerTimeMillis()
            updateTime = AppConfig.getServerTimeMillis()
            undoRedoId = getNextUndoRedoId()
            // presetSuitId here resolves to the entity's field, which already holds
            // preset.presetSuitId.
            effectValue.set(if (presetSuitId == "0") EffectValue.NULL else EffectValue.HAS_EFFECT)
            
            syncStorePaths(file)
            this.ext.presetLabel = PresetLabel(preset.label)
            
            // 从预设中取值
            preset.beautyConfigPath?.let { 
                val fromFile = File(it)
                if (fromFile.exists()) {
                    // The copy overwrites the target. It is skipped silently when beautyAltUri or
                    // its file is null. A missing source is only logged, which leaves the target
                    // as it was.
                    beautyAltUri?.toFile()?.let { target -> fromFile.copyTo(target, true) }
                } else {
                    ("${fromFile.path}不存在").logError()
                }
            }
            preset.paletteConfigPath?.let { 
                val fromFile = File(it)
                if (fromFile.exists()) {
                    paletteAltUri?.toFile()?.let { target -> fromFile.copyTo(target, true) }
                } else {
                    ("${fromFile.path}不存在").logError()
                }
            }
            // A null result leaves aiLook, aiColorMatchId and syncEffectId at their defaults.
            EffectEngine.getEffect(file, preset.paletteConfigPath, false)?.let {
                it.aiLook?.let { aiLook ->
                    this.ext.aiLook = aiLook
                    // syncEffectId is marked only when an aiLook exists, while aiColorMatchId is
                    // assigned whenever the engine returns an effect.
                    this.syncEffectId = kSyncSelfEffectId
                }
                this.ext.aiColorMatchId = it.getAiColorMatchId()
            }
        }
    }
    
    /**
     * 创建同步的 Effect
     * @param presetSuitId 预设套装 ID
     * @param fileEntity 参考文件（同步源）
     * @param clusterIds 要同步到的集群 ID 列表
     * @param ext 参考文件的扩展信息
     */
    fun createSyncEffect(
        presetSuitId: String?,
        fileEntity: FileEntity,
        clusterIds: List<Long>?,
        ext: EffectExtEntity
    ): EffectEntity {
        // resetTransform and the setStorePath calls below act on the caller's ext object itself,
        // which is then assigned to the new entity.
        ext.resetTransform()
        return EffectEntity().apply {
            tag = EffectTag.SYNC
            projectId = fileEntity.projectId
            this.presetSuitId = presetSuitId
            // effectValue is taken from the reference file's effect when one exists, and otherwise
            // keeps the entity's default.
            fileEntity.effect?.effectValue?.let { effectValue.set(it.get()) }
            createTime = AppConfig.getServerTimeMillis()
            updateTime = AppConfig.getServerTimeMillis()
            this.clusterIds = clusterIds
            this.undoRedoId = getNextUndoRedoId()
            
            // 生成同步文件的存储路径
            for (module in listOf(EffectModule.BEAUTY, EffectModule.PALETTE, EffectModule.FR)) {
                // This must run after undoRedoId is assigned, because each module's sync path is
                // keyed by that id together with the user and project.
                ext.setStorePath(module, BaseApplication.application.getSyncEffectPath(
                    AppPrefs.getUserIdString(),
                    fileEntity.projectId,
                    this.undoRedoId,
                    module.storePathPrefix
                ))
            }

            this.ext = ext
        }
    }
    
    /**
     * 获取下一个撤销重做 ID
     */
    fun getNextUndoRedoId(): String {
        val baseTime = AppConfig.getServerTimeMillis()
        // Example: when seq is 9999 it wraps to 1. The first call after startup gives 1.
        undoRedoSeq = if (undoRedoSeq < 9999) {
            undoRedoSeq + 1
        } else {
            1L
        }
        // Example: base time 1000 with seq 42 gives "10000042". Ids stay distinct within one
        // millisecond for up to 9999 calls.
        return (baseTime * 10000 + undoRedoSeq).toString()
    }
    
    /**
     * 获取原始效果（过滤掉手动添加的人脸并重置为原图状态）
     */
    suspend fun originalEffect(file: FileEntity): EffectEntity {
        // 创建新的 EffectEntity，只设置必要的字段
        val effect = createFileEffect(file, ext = null, isOriginal = true)
        
        // 仅在存在人脸数据时设置
        val faces = DBHelper.getFaceDao().getFacesByFile(file.fileId)
        // With no faces, effect.faces keeps the entity's default value.
        if (faces.isNotEmpty()) {
            // Manually added faces are dropped, and each remaining face is reset in place before
            // being attached.
            effect.faces = faces.filter { !it.isManual }.apply {
                forEach { 
                    it.resetToOriginal()
                }
            }
        }

        return effect
    }
}
