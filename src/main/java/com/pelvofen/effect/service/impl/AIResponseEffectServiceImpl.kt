/*
 * Takes a parsed AI recognition result for an image file, copies each recognition outcome into the
 * file's ext data, stores detected faces, saves the file, and then switches editing flags on or
 * off to match. onParseAIResponse runs the apply steps in a fixed order, persists the file once
 * through the file DAO, and only calls updateFlagStates when the file had no metaInfo before this
 * parse. updateFlagStates reads the ext fields back and toggles flag models that it looks up
 * globally through EffectEngine.findFlagModel by flag and flag type. Face results go to the engine
 * listener on the main thread.
 */
package com.pelvofen.effect.service.impl

import app.diagnostics.Logger2
import app.editor.PixCookRepository
import app.extension.getValue
import app.extension.toFloatOrNull
import app.log.logEngineTrace
import app.media.JsonUtil
import app.media.LogUtil
import app.threading.TaskExecutors
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.common.R
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.EffectLensConfigMode
import com.pelvofen.core.model.FaceData
import com.pelvofen.core.model.FaceEntity
import com.pelvofen.core.model.FaceType
import com.pelvofen.core.model.ImageMetaInfoEntity
import com.pelvofen.core.model.PixCookResult
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.SymmetryStatusInfoEntity
import com.pelvofen.core.model.effect.EffectBgPureMode
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectTag
import com.pelvofen.core.model.jni.CompleteData
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.service.EffectEngine

class AIResponseEffectServiceImpl : PixCookRepository {

    /**
     * Created on the first getLogger call; Kotlin's default lazy is synchronized, so concurrent
     * first calls still build one logger.
     */
    private val lazyLogger = lazy { createLogger() }

    companion object {
        private fun createLogger() = LogUtil.taggedBuilder("EffectEngine-AIResp")

        /**
         * 报告人脸检测结果
         */
        private fun reportFaces(faceData: FaceData) {
            // With no listener registered the safe call does nothing, so reporting faces is
            // optional.
            EffectEngine.engineListener?.onFacesDetected(faceData.faces)
        }

        /**
         * 参数值未设置（-1）且为最终参数时，写入引擎给出的值
         */
        private fun resetFlagValue(flag: EffectFlag, type: EffectFlagType, useFinalFloat: Boolean = true) {
            // Acts only when the model's floatValue is the -1 "not set" marker and its paramModel
            // is final; the engine's value is then written back as a float. A value that does not
            // parse as a float is written as 0.
            val targetModel = EffectEngine.findFlagModel(flag.value, type)
            if (targetModel?.floatValue == -1f) {
                val model = targetModel.paramModel
                if (model?.isFinal == true) {
                    EffectEngine.getFlagValue(targetModel, null)?.also {
                        EffectEngine.setEffectValue(targetModel, it.toFloatOrNull() ?: 0f, false)
                    }
                }
            }
        }

        /**
         * 是否应启用对称液化相关的参数
         */
        fun isSymmetryFlagEnabled(
            faceEnableTypes: List<EffectFlagType>,
            bodyEnableTypes: List<EffectFlagType>,
            flag: EffectFlag,
            type: EffectFlagType
        ): Boolean {
            // For the combine type a flag is on when any type is enabled in the relevant list; for
            // any other type it is on only if that exact type is listed. Example: face list
            // [beauty_female], body list empty: symmetry_is_on/combine is true,
            // symmetry_upper_body/combine is false, symmetry_facial/beauty_male is false.
            return when (flag) {
                EffectFlag.symmetry_is_on -> {
                    if (type == EffectFlagType.combine) {
                        faceEnableTypes.isNotEmpty() || bodyEnableTypes.isNotEmpty()
                    } else faceEnableTypes.contains(type) || bodyEnableTypes.contains(type)
                }
                EffectFlag.symmetry_facial -> {
                    if (type == EffectFlagType.combine) {
                        faceEnableTypes.isNotEmpty()
                    } else faceEnableTypes.contains(type)
                }
                EffectFlag.symmetry_upper_body -> {
                    if (type == EffectFlagType.combine) {
                        bodyEnableTypes.isNotEmpty()
                    } else bodyEnableTypes.contains(type)
                }
                else -> false
            }
        }
    }

    fun getLogger() = lazyLogger.value

    /**
     * 解析AI响应结果
     *
     * @param result PixCook解析结果
     * @param entity 当前文件
     */
    override suspend fun onParseAIResponse(result: PixCookResult, entity: FileEntity?) {
        getLogger().debug("parseAIResponse成功")
        // All apply steps below read from this one CompleteData.
        val data = result.pxCompleteData
        // Read this before applyImageMetaInfo runs, because that step writes ext.metaInfo. It is
        // also true when entity is null, so updateFlagStates then runs with null and turns every
        // status-driven flag off.
        val needUpdate = entity?.ext?.metaInfo == null
        // Each apply step returns early on a null entity, so with null only updateFlagStates has
        // an effect.
        applyPoseRefine(data, entity)
        applyImageMetaInfo(data.imgMetaJson, entity)
        applySymmetryStatus(data.symmetryStatusJson, entity)
        // Suspends for the face DAO work before the later flag fields are copied.
        onResponseFaceData(entity, data)
        applyGentleSmile(data, entity)
        applyRegulateSmile(data, entity)
        applySkyIsValid(data, entity)
        applyIfBLImage(data, entity)
        applyHeadPose3D(data, entity)
        applyTeethStatus(data, entity)
        applyRepairBreastValid(data, entity)
        applyBgPureModes(data, entity)
        // The file row is written once, after every apply step, so all ext changes are saved
        // together.
        entity?.also {
            DBHelper.getFileDao().updateFile(it)
        }
        if (needUpdate) {
            updateFlagStates(entity)
        }
    }

    /**
     * 根据文件的识别结果更新各参数的可用状态
     */
    override fun updateFlagStates(entity: FileEntity?) {
        // 祛副乳
        applyBeautyTypeStatus(EffectFlag.armpit_touc_up, entity?.ext?.repairBreastValid, "祛副乳")
        // 微笑嘴角
        applyBeautyTypeStatus(EffectFlag.facial_expression_gentle_smile, entity?.ext?.gentleSmile, "微笑嘴角")
        // 笑容管理
        applyBeautyTypeStatus(EffectFlag.facial_expression_regulate_smile, entity?.ext?.regulateSmile, "笑容管理")
        // 头部3D姿态
        applyBeautyTypeStatus(EffectFlag.facial_reshape_head_pose_vertical, entity?.ext?.headPose3D_V, "3D塑颜.上下")
        applyBeautyTypeStatus(EffectFlag.facial_reshape_head_pose_horizontal, entity?.ext?.headPose3D_H, "3D塑颜.左右")
        applyBeautyTypeStatus(EffectFlag.facial_reshape_head_pose_tilt, entity?.ext?.headPose3D_Tilt, "3D塑颜.倾斜")
        // 牙齿美化
        applyBeautyTypeStatus(EffectFlag.teeth_flaws_removal, entity?.ext?.teethBeautifyStatus, "牙齿美化.祛瑕疵")
        applyBeautyTypeStatus(EffectFlag.fix_teeth_edge, entity?.ext?.teethBeautifyStatus, "牙齿美化.边缘补齐")
        applyBeautyTypeStatus(EffectFlag.beautify_desaturation, entity?.ext?.teethBeautifyStatus, "牙齿美化.牙齿美白")
        applyBeautyTypeStatus(EffectFlag.beautify_brightness, entity?.ext?.teethBeautifyStatus, "牙齿美化.牙齿美白.明度")
        applyBeautyTypeStatus(EffectFlag.beautify_whitening, entity?.ext?.teethBeautifyStatus, "牙齿美化.牙齿美白.祛黄")
        applyBeautyTypeStatus(EffectFlag.beautify_teeth_alignment, entity?.ext?.teethAlignmentStatus, "牙齿美化.牙齿排齐")

        // 换天空
        applySkyFlags(entity?.ext?.skyIsValid)
        // 肤色
        applySkinColorFlags(entity)
        // 全身美型
        applyBodyBeautyFlags(entity)
        // 对称液化
        updateSymmetryFlags(entity)
        // 婴幼儿祛瑕疵
        updateBabyFlags(entity)
        // 背景识别
        refreshBgRecognitionModels()
        // 默认值
        applyDefaultValues(entity)
        // Faces are re-announced after the flags change; a missing effect or face list is sent as
        // an empty list.
        if (entity?.didLoadFace == true) {
            EffectEngine.engineListener?.onFacesDetected(entity.effect?.faces ?: emptyList())
        }
    }

    private fun applyRepairBreastValid(data: CompleteData, entity: FileEntity?) {
        // Copies the flag unchanged, including a null or empty list.
        entity ?: return
        data.repairBreastValid.also {
            entity.ext.repairBreastValid = it
            getLogger().debug("parseAIResponse-获取到祛副乳状态：repairBreastValid = $it")
        }
    }

    private fun applyBgPureModes(data: CompleteData, entity: FileEntity?) {
        // -1 marks "no result"; if either mode is missing, neither ext field is changed.
        if (data.bgMistakeDefaultMode == -1 || data.bgCleanDefaultMode == -1) {
            return
        }
        entity ?: return
        // The integers are used as ordinals into EffectBgPureMode.entries, so 0 selects the first
        // declared mode. Values must lie inside that range.
        entity.ext.mistakePureMode = EffectBgPureMode.entries[data.bgMistakeDefaultMode]
        entity.ext.bgPureMode = EffectBgPureMode.entries[data.bgCleanDefaultMode]
        getLogger().debug("parseAIResponse-获取到纯色背景识别结果：mistakePureMode = ${entity.ext?.mistakePureMode}, bgPureMode = ${entity.ext?.bgPureMode}")
    }

    private fun applyPoseRefine(data: CompleteData, entity: FileEntity?) {
        entity ?: return
        // Keeps only flags whose value is true, per type. Example: a type key with {a: true, b:
        // false} gives type to [EffectFlag(a)]. Keys that map to EffectFlagType.unknown are
        // dropped. A null poseRefine produces an empty map.
        val enableFlagMap = buildMap<EffectFlagType, List<EffectFlag>> {
            data.poseRefine?.also { refine ->
                refine.forEach { (typeKey, entry) ->
                    val type = EffectFlagType(typeKey)
                    if (type != EffectFlagType.unknown) {
                        // 得到可用的flag
                        entry.filter { it.value }
                            .also { enabled -> put(type, enabled.keys.map { EffectFlag(it) }) }
                    }
                }
            }
        }
        getLogger().debug("parseAIResponse-获取到poseRefine状态：enableFlagMap = $enableFlagMap")
        // The map is always assigned, so an empty result replaces any earlier map for this file.
        entity.ext.enableBodyBeautyFlagMap = enableFlagMap
    }

    private fun applyGentleSmile(data: CompleteData, entity: FileEntity?) {
        entity ?: return
        // The smile3DIfEnable list is stored as gentleSmile and later drives
        // facial_expression_gentle_smile.
        data.smile3DIfEnable.also {
            entity.ext.gentleSmile = it
            getLogger().debug("parseAIResponse-获取到微笑嘴角状态：gentleSmile = $it")
        }
    }

    private fun applyHeadPose3D(data: CompleteData, entity: FileEntity?) {
        entity ?: return
        // The three 3D pose lists map to the horizontal, vertical and tilt reshape flags in
        // updateFlagStates.
        entity.ext.headPose3D_H = data.turnAround3DIfEnable
        entity.ext.headPose3D_V = data.upDown3DIfEnable
        entity.ext.headPose3D_Tilt = data.tilt3DIfEnable
        getLogger().debug("【预览.parseAIResponse.获取到3D塑颜状态】女.男.小.老，headPose3D_H = ${data.turnAround3DIfEnable}，headPose3D_V = ${data.upDown3DIfEnable}，headPose3D_Tilt = ${data.tilt3DIfEnable}")
    }

    private fun applyIfBLImage(data: CompleteData, entity: FileEntity?) {
        entity ?: return
        // A null value here later counts as black-and-white in applySkinColorFlags, which disables
        // skin color.
        entity.ext.ifBLImage = data.ifBLImage
        getLogger().debug("parseAIResponse-获取到黑白图状态：ifBLImage = ${entity.ext?.ifBLImage}")
    }

    private fun applyImageMetaInfo(imgMetaJson: String?, entity: FileEntity?) {
        entity ?: return
        // metaInfo is assigned even when the JSON is null, so a missing payload clears any earlier
        // metaInfo.
        val imgMetaInfo = imgMetaJson?.let { ImageMetaInfoEntity.fromJson(it) }.also { entity.ext.metaInfo = it }
        imgMetaInfo?.also { metaInfo ->
            var oriWbICC = -1
            var oriWbTint = -1
            // -1 is passed to the native palette when a white-balance key is absent.
            metaInfo.whiteBalanceInfo?.also {
                it["oriWbICC"]?.also { v -> oriWbICC = v }
                it["oriWbTint"]?.also { v -> oriWbTint = v }
            }
            // Passes the EXIF white-balance values to the native palette held by this file's
            // palettePtr.
            NativePresetManager.paletteSetExifInfo(
                entity.palettePtr, oriWbICC, oriWbTint, metaInfo.wbtParamsJson
            )
            metaInfo.lensInfo?.also { lensInfo ->
                val name = lensInfo.lensName
                // True only for the BUILTIN config mode.
                val lensType = lensInfo.configMode == EffectLensConfigMode.BUILTIN
                EffectEngine.setLensBuiltin(lensType)
                // An empty name, or one equal to the localized "none" label, selects no lens
                // adjustment; the mode is then 1, otherwise 0.
                val useNone =
                    name.isNullOrEmpty() || name == StringUtils.getString(R.string.effect_lens_adjust_none)
                EffectEngine.setLensAdjustNone(useNone)
                EffectEngine.setLensAdjustMode(if (useNone) 1 else 0)
            }
        }
        getLogger().debug("parseAIResponse-获取到图片信息：imgMetaInfo = $imgMetaInfo")
    }

    private fun applyRegulateSmile(data: CompleteData, entity: FileEntity?) {
        entity ?: return
        // Stored as regulateSmile and used for facial_expression_regulate_smile.
        data.smileIfEnable.also {
            entity.ext.regulateSmile = it
            getLogger().debug("parseAIResponse-获取到笑容管理状态：regulateSmile = $it")
        }
    }

    private fun applySkyIsValid(data: CompleteData, entity: FileEntity?) {
        entity ?: return
        // Index 0 is sky, 1 is water and 2 is body, as read by applySkyFlags.
        data.skyIsValid.also {
            entity.ext.skyIsValid = it
            getLogger().debug("parseAIResponse-获取到是否检测到天空：regulateSmile = $it")
        }
    }

    private fun applySymmetryStatus(symmetryStatusJson: String?, entity: FileEntity?) {
        entity ?: return
        // Whatever the JSON helper returns for this string is stored directly. updateSymmetryFlags
        // treats a null result as no enabled types.
        entity.ext.symmetryStatusInfo =
            JsonUtil.helper.fromJson(symmetryStatusJson, SymmetryStatusInfoEntity::class.java)
        getLogger().debug("parseAIResponse-获取到对称液化状态：symmetryStatusInfo = $symmetryStatusJson")
    }

    override suspend fun onResponseFaceData(entity: FileEntity?, data: CompleteData) {
        entity ?: return
        val fileId = entity.fileId
        // Faces load once per file: when the database already marks this file as loaded, nothing
        // below runs and no faces are reported.
        val dbLoadFace = DBHelper.getFileDao().hasLoadedFace(fileId)
        if (dbLoadFace) {
            return
        }
        val importTime = entity.importTime

        // A parse exception or a null result both return before didLoadFace is set, so a later
        // call can try again.
        val result = try {
            JsonUtil.helper.fromJson(data.faceJson, FaceData::class.java)
        } catch (e: Exception) {
            Logger2.error("")
            return
        } ?: return

        // Each face is stamped with the current project's id (null with no project) and this
        // file's id before it is stored.
        result.faces.forEach {
            it.projectId = EffectEngine.currentProject?.projectId
            it.fileId = entity.fileId
            it.isValidOriginalFace()
        }

        val effectDao = DBHelper.getEffectDao()
        // Every FILE or TEMP effect for the file gets the list from FaceEntity.copyFaces, and the
        // DAO then relinks each effectId to that list.
        val effects = effectDao.getFileEffects(fileId, EffectTag.FILE, EffectTag.TEMP).orEmpty()
        // 更新 effect 的 faces 字段（每个都更新）
        effects.forEach { it.faces = FaceEntity.copyFaces(result.faces) }
        // 更新 effect 与 faces 的关联
        effectDao.updateEffectFaces(effects.associate { it.effectId to it.faces.orEmpty() })
        // 标记已加载face
        entity.didLoadFace = true
        DBHelper.getFileDao().updateDidLoadFace(fileId, true)
        // Faces already on the in-memory effect win. If there are none and faces were detected,
        // the effect is re-read by id. If it still has none, the parsed faces are attached;
        // otherwise the stored effect replaces entity.effect.
        if (!entity.effect?.faces.isNullOrEmpty()) {
            DBHelper.getFaceDao().insertFaces(entity.effect?.faces!!)
        } else {
            if (result.faces.isNotEmpty()) {
                val effect = entity.effect?.let { DBHelper.getEffectDao().getEffectById(it.effectId) }
                if (effect?.faces.isNullOrEmpty()) {
                    entity.effect?.faces = result.faces
                    DBHelper.getFaceDao().insertFaces(result.faces)
                } else {
                    entity.effect = effect
                    DBHelper.getFaceDao().insertFaces(effect?.faces!!)
                }
            }
        }
        // Always reports the parsed result, whichever branch inserted the faces.
        TaskExecutors.runOnMain { reportFaces(result) }
    }

    private fun applyTeethStatus(data: CompleteData, entity: FileEntity?) {
        entity ?: return
        entity.ext.teethBeautifyStatus = data.teethBeautifyIfEnable
        entity.ext.teethAlignmentStatus = data.teethAlignmentIfEnable
        getLogger().debug("【预览.parseAIResponse.获取到牙齿美化状态】女.男.小.老，teethBeautifyStatus = ${data.teethBeautifyIfEnable}，teethAlignmentStatus = ${data.teethAlignmentIfEnable}")
    }

    private fun updateSymmetryFlags(entity: FileEntity?) {
        // Without symmetry info both lists are empty, so every symmetry flag is disabled.
        val symmetryStatusInfo = entity?.ext?.symmetryStatusInfo
        getLogger().debug("更新对称液化状态，symmetryStatusInfo = $symmetryStatusInfo")
        val faceEnableTypes = symmetryStatusInfo?.getFaceEnableTypes() ?: emptyList()
        val bodyEnableTypes = symmetryStatusInfo?.getBodyEnableTypes() ?: emptyList()
        // Every ordered flag type is checked against all three symmetry flags; a type without a
        // model for a flag is skipped.
        for (type in EffectEngine.getFlagTypesOrdered()) {
            for (flag in listOf(
                EffectFlag.symmetry_is_on,
                EffectFlag.symmetry_facial,
                EffectFlag.symmetry_upper_body
            )) {
                EffectEngine.findFlagModel(flag.value, type)?.also { model ->
                    val enable = isSymmetryFlagEnabled(faceEnableTypes, bodyEnableTypes, flag, type)
                    model.updateFlagEnable(enable)
                }
            }
        }
    }

    /**
     * Only the ext type is touched, for three background-recognition flags. The log line is
     * written only for smooth flags.
     */
    private fun refreshBgRecognitionModels() {
        val type = EffectFlagType.ext
        EffectEngine.findFlagModel(EffectFlag.picture_bgrecognition_mistake.value, type)?.also { model ->
            if (EffectEngine.isSmoothFlagOf(model.flag)) logEngineTrace("更新flagModel${model.flag}的值为 ${model.beginValue}")
            // Writes each observer's current value back into it unchanged, so whatever reacts to
            // set sees the value again.
            model.valueObserver.set(model.valueObserver.get())
        }
        EffectEngine.findFlagModel(EffectFlag.picture_bgrecognition_blemish.value, type)?.also { model ->
            if (EffectEngine.isSmoothFlagOf(model.flag)) logEngineTrace("更新flagModel${model.flag}的值为 ${model.beginValue}")
            model.valueObserver.set(model.valueObserver.get())
        }
        EffectEngine.findFlagModel(EffectFlag.picture_bgrecognition_moore.value, type)?.also { model ->
            if (EffectEngine.isSmoothFlagOf(model.flag)) logEngineTrace("更新flagModel${model.flag}的值为 ${model.beginValue}")
            model.valueObserver.set(model.valueObserver.get())
        }
    }

    private fun updateBabyFlags(entity: FileEntity?) {
        // Face types are read from entity.effect; the body_blemish flags under beauty_children
        // follow them.
        val faces = entity?.effect?.faces
        getLogger().debug("更新婴幼儿祛瑕疵滑杆: $faces")
        var hasChild = false
        var hasBaby = false
        entity?.effect?.faces?.forEach { face ->
            face.type.get().also {
                when (it) {
                    // CHILDREN drives body_blemish and BABY drives body_blemish_infant; other face
                    // types change neither.
                    FaceType.CHILDREN -> hasChild = true
                    FaceType.BABY -> hasBaby = true
                    else -> {}
                }
            }
        }
        getLogger().debug("更新婴幼儿祛瑕疵滑杆，hasChild = $hasChild, hasBaby = $hasBaby")
        EffectEngine.findFlagModel(EffectFlag.body_blemish.value,
            EffectFlagType.beauty_children)?.also { model ->
            val needUpdate = model.enable != hasChild
            // The model is updated only when its enable state differs from the target.
            if (needUpdate) model.updateFlagEnable(hasChild)
        }
        EffectEngine.findFlagModel(EffectFlag.body_blemish_infant.value,
            EffectFlagType.beauty_children)?.also { model ->
            val needUpdate = model.enable != hasBaby
            if (needUpdate) model.updateFlagEnable(hasBaby)
        }
    }

    /**
     * Status index maps to type: 0 female, 1 male, 2 children, 3 old male, 4 old female. A null
     * status or a missing index counts as false. Example: [true, false] enables female, disables
     * the other four, and enables combine.
     */
    private fun applyBeautyTypeStatus(flag: EffectFlag, status: List<Boolean>?, tag: String) {
        getLogger().debug("更新状态.${tag}：(0：女，1：男，2，小，3，老)，status = $status")
        var any = false
        listOf(
            EffectFlagType.beauty_female,
            EffectFlagType.beauty_male,
            EffectFlagType.beauty_children,
            EffectFlagType.beauty_old_male,
            EffectFlagType.beauty_old_female
        ).forEachIndexed { index, type ->
            EffectEngine.findFlagModel(flag.value, type)?.also {
                val enable = status?.getOrNull(index) ?: false
                it.updateFlagEnable(enable)
                // any becomes true only for a type whose model exists, so combine follows enabled
                // types that are really present.
                if (enable) any = true
            }
        }
        EffectEngine.findFlagModel(flag.value, EffectFlagType.combine)?.updateFlagEnable(any)
    }

    private fun setBeautyCommonEnable(flags: List<EffectFlag>, enable: Boolean) {
        // Sets one state on every listed flag, only under beauty_common.
        flags.forEach { flag -> EffectEngine.findFlagModel(flag.value,
            EffectFlagType.beauty_common)?.updateFlagEnable(enable) }
    }

    private fun applyBodyBeautyFlags(entity: FileEntity?) {
        // 更新全身美型置灰状态
        val enableBodyBeautyFlagMap = entity?.ext?.enableBodyBeautyFlagMap
        getLogger().debug("更新全身美型置灰状态，enableBodyBeautyFlagMap = $enableBodyBeautyFlagMap")
        // Each beauty type, including the old ones, is checked against its own enabled list from
        // applyPoseRefine.
        val oriTypes = EffectEngine.getBeautyTypesWithOld()
        // These are the body beauty flag values this pass turns on or off per type.
        val keys = listOf(400, 401, 402, 405, 406, 409, 410, 411, 412, 413,
            414, 8031, 8032)
        // Holds only true entries, so a flag's combine model is enabled when any type enables it
        // and is left unchanged when none does.
        val combinedFlags = mutableMapOf<EffectFlag, Boolean>()
        for (type in oriTypes) {
            val typeFlags = enableBodyBeautyFlagMap?.get(type)
            for (key in keys) {
                val flag = EffectFlag(key)
                val model = EffectEngine.findFlagModel(flag.value, type)
                if (typeFlags?.contains(flag) == true) {
                    model?.updateFlagEnable(true)
                    combinedFlags[flag] = true
                } else {
                    model?.updateFlagEnable(false)
                }
            }
        }
        // Runs after every type has been processed, so combine reflects all types.
        combinedFlags.forEach { (flag, enable) ->
            EffectEngine.findFlagModel(flag.value, EffectFlagType.combine)?.updateFlagEnable(enable)
        }
        // 【特例】生成长腿、修身的可用角色，设置可用Types，仅通用生效，其他全身美型无需设置成角色相关的置灰
        listOf(
            EffectFlag.body_beautify_leg_length,
            EffectFlag.body_beautify_height
        ).forEach { flag ->
            EffectEngine.findFlagModel(flag.value, EffectFlagType.beauty_common)?.also { model ->
                val enableTypes = oriTypes.filter {
                    // Collects the types whose pose result enables this flag. combine is added
                    // only when at least one type qualifies; otherwise an empty list is set.
                    enableBodyBeautyFlagMap?.get(it)?.contains(flag) == true
                }.toMutableList()
                if (enableTypes.isNotEmpty()) {
                    enableTypes.add(EffectFlagType.combine)
                }
                model.updateEnableFlagType(enableTypes)
            }
        }
        // 丰胸、丰臀仅对女性生效
        val femaleFlags = enableBodyBeautyFlagMap?.get(EffectFlagType.beauty_female)
        // Female enabled lists only; a missing list disables both flags.
        listOf(EffectFlag.body_beautify_breasts, EffectFlag.body_beautify_hips).forEach { flag ->
            EffectEngine.findFlagModel(flag.value, EffectFlagType.beauty_female)?.updateFlagEnable(
                femaleFlags?.contains(flag) ?: false)
        }
    }

    private fun applyDefaultValues(entity: FileEntity?) {
        // Defaults are applied only when image meta info was parsed.
        val metaInfo = entity?.ext?.metaInfo
        if (metaInfo != null) {
            getLogger().debug("更新默认值，metaInfo = $metaInfo")
            // Each call changes a palette value only if it is still -1 and its parameter is final.
            resetFlagValue(EffectFlag.detail_noise_reduction, EffectFlagType.palette_common, false)
            resetFlagValue(EffectFlag.white_balance_temp, EffectFlagType.palette_common)
            resetFlagValue(EffectFlag.white_balance_tint, EffectFlagType.palette_common)
            resetFlagValue(EffectFlag.lens_adjust_auto_switch, EffectFlagType.palette_common)
        }
    }

    private fun applySkinColorFlags(entity: FileEntity?) {
        // A null entity or null ifBLImage defaults to true, which disables skin color; only an
        // explicit false enables it.
        val enable = !(entity?.ext?.ifBLImage ?: true)
        // The three skin color flags are set for every ordered type that has them.
        for (type in EffectEngine.getFlagTypesOrdered()) {
            EffectEngine.findFlagModel(EffectFlag.skin_color_temperature.value, type)?.updateFlagEnable(enable)
            EffectEngine.findFlagModel(EffectFlag.skin_color_tint.value, type)?.updateFlagEnable(enable)
            EffectEngine.findFlagModel(EffectFlag.skin_color_rosy_complexion.value, type)?.updateFlagEnable(enable)
        }
    }

    /**
     * 更新换天空状态
     * 0： 天空，1：水，2：身体
     */
    private fun applySkyFlags(status: List<Boolean>?) {
        getLogger().debug("更新换天空状态：(0: 天空，1：水，2：身体)，status = $status")
        val list = EffectFlagType.beauty_common
        // Each index is applied on its own; a missing index leaves its flags unchanged, unlike
        // applyBeautyTypeStatus, which disables on missing data.
        status?.getOrNull(0)?.also {
            setBeautyCommonEnable(listOf(EffectFlag.sky_material, EffectFlag.sky_vertical,
                EffectFlag.sky_horizontal, EffectFlag.sky_flip_horizaontal,
                EffectFlag.sky_edge_adjustments, EffectFlag.sky_temp, EffectFlag.sky_saturation,
                EffectFlag.sky_brightness, EffectFlag.sky_blur, EffectFlag.sky_opactiy), it)
        }
        status?.getOrNull(1)?.also {
            setBeautyCommonEnable(listOf(EffectFlag.sky_scenery_color), it)
        }
        status?.getOrNull(2)?.also {
            setBeautyCommonEnable(
                listOf(EffectFlag.sky_reflection_adjustment, EffectFlag.sky_water_blur),
                it
            )
        }
    }
}
