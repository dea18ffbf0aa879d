/*
 * Sends preset and AI look analytics events through TrackService. Each event is built from a
 * mutable parameter map, and image details are added to it when a file entity is given. Applying
 * an AI look or a preset starts a pending record: the apply call stores a start time and an info
 * object, and the matching success call reads them, reports the elapsed milliseconds and then
 * clears them. A success call does nothing unless its apply call ran first with no clear call in
 * between. The create, category, delete, import, share and sync events keep no state and report in
 * one step.
 */
package preset.track

import com.pelvofen.core.model.BeautyPresetModel
import com.pelvofen.core.model.PalettePresetModel
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.model.database.entity.preset.PresetEntityKt.getPresetLabelTrackName
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.service.TrackService

/**
 * Because this is a singleton, the four fields below are one shared pending state for every
 * caller. A second apply before the success call overwrites the first record and restarts its
 * timer.
 */
object PresetTrackManager {
    /**
     * A value of 0 means no AI look timing is running, and reportAiLookUseSuccess then reports a
     * load time of 0.
     */
    private var aiLookStartTime: Long = 0
    private var aiLookUseInfo: AILookUseInfo? = null
    private var loadStartTime: Long = 0
    private var presetUseInfo: PresetUseInfo? = null
    /**
     * Resets the AI look record, so reportAiLookUseSuccess sends nothing until reportAiLookApply
     * runs again.
     */
    fun clearAiLookUse() {
        aiLookStartTime = 0L
        aiLookUseInfo = null
    }

    /**
     * Ends both pending records at once, so neither success call reports until a new apply call is
     * made.
     */
    fun clearAll() {
        clearPresetUse()
        clearAiLookUse()
    }

    fun clearPresetUse() {
        loadStartTime = 0L
        presetUseInfo = null
    }

    /**
     * True from reportAiLookApply until the success or clear call that ends that record.
     */
    fun hasAiLookUse() = aiLookUseInfo != null

    fun hasPresetUse() = presetUseInfo != null

    /**
     * Records the start time and the AI look record before reporting, so reportAiLookUseSuccess
     * can measure the time from this call.
     */
    fun reportAiLookApply(entity: FileEntity?, id: Long, isTether: Boolean) {
        aiLookStartTime = System.currentTimeMillis()
        val imageId = entity?.fileId?.toString()
        aiLookUseInfo = AILookUseInfo(id, imageId, entity?.ext?.fileMd5, isTether)
        val allParams = mutableMapOf<String, Any?>()
        allParams["preset_type"] = "ai_looks"
        allParams["ai_look_id"] = id
        if (entity != null) {
            allParams["image_id"] = entity.fileId.toString()
            allParams["image_hash"] = entity.ext.fileMd5
            // imageReportParams is merged last, so its image_id (the project file key) replaces
            // the fileId string set above. Its image_hash is the same md5. The same order applies
            // in every method below.
            allParams.putAll(entity.imageReportParams())
        }
        TrackService.trackEvent("preset", featureName = null, featureModule = null, featureGroup = null, featureSubgroup = null, actionType = "use", actionMethod = if (isTether) "tether_apply" else "apply", extra = allParams)
    }

    fun reportAiLookUseSuccess(entity: FileEntity?) {
        // Without a pending record from reportAiLookApply, no event is sent.
        val info: AILookUseInfo = aiLookUseInfo ?: return
        // Elapsed milliseconds since the apply call. For example, a start of 1000 and a current
        // time of 1350 gives "350"; an unset start time of 0 gives "0".
        val loadTime = if (aiLookStartTime > 0) System.currentTimeMillis() - aiLookStartTime else 0L
        val allParams = mutableMapOf<String, Any?>()
        allParams["preset_type"] = "ai_looks"
        allParams["ai_look_id"] = info.aiLookId
        allParams["action_loadtime"] = loadTime.toString()
        if (entity != null) {
            allParams["image_id"] = entity.fileId.toString()
            allParams["image_hash"] = entity.ext.fileMd5
            allParams.putAll(entity.imageReportParams())
        }
        // The tether mode comes from the stored record, so the success event uses the same
        // actionMethod as its apply event.
        TrackService.trackEvent("preset", featureName = null, featureModule = null, featureGroup = null, featureSubgroup = null, actionType = "use_success", actionMethod = if (info.isTether) "tether_apply" else "apply", extra = allParams)
        // Clearing after reporting means a repeated success call sends nothing.
        clearAiLookUse()
    }

    fun reportPresetCreate(entity: FileEntity?, label: Int) {
        val allParams = mutableMapOf<String, Any?>()
        allParams["preset_type"] = "custom_preset"
        // The numeric label is turned into a track name for action_detail.
        allParams["action_detail"] = getPresetLabelTrackName(label)
        if (entity != null) {
            allParams["image_id"] = entity.fileId.toString()
            allParams["image_hash"] = entity.ext.fileMd5
            allParams.putAll(entity.imageReportParams())
        }
        TrackService.trackEvent("preset", featureName = null, featureModule = null, featureGroup = null, featureSubgroup = null, actionType = "create", actionMethod = "apply", extra = allParams)
    }

    fun reportCategoryCreate(entity: FileEntity?) {
        val allParams = mutableMapOf<String, Any?>()
        allParams["preset_type"] = "custom_preset"
        if (entity != null) {
            allParams["image_id"] = entity.fileId.toString()
            allParams["image_hash"] = entity.ext.fileMd5
            allParams.putAll(entity.imageReportParams())
        }
        TrackService.trackEvent("preset", featureName = null, featureModule = null, featureGroup = null, featureSubgroup = null, actionType = "create_category", actionMethod = "apply", extra = allParams)
    }

    fun reportPresetDelete(entity: FileEntity?, preset: PresetEntity) {
        val allParams = mutableMapOf<String, Any?>()
        allParams["preset_type"] = "custom_preset"
        allParams["action_detail"] = getPresetLabelTrackName(preset.label)
        allParams["preset_id"] = preset.presetSuitId
        if (entity != null) {
            allParams["image_id"] = entity.fileId.toString()
            allParams["image_hash"] = entity.ext.fileMd5
            allParams.putAll(entity.imageReportParams())
        }
        TrackService.trackEvent("preset", featureName = null, featureModule = null, featureGroup = null, featureSubgroup = null, actionType = "delete_preset", actionMethod = "apply", extra = allParams)
    }

    /**
     * action_detail is added only when label is non-null, while preset_id is always present and
     * may be null.
     */
    fun reportPresetImport(entity: FileEntity?, id: String?, label: Int?) {
        val allParams = mutableMapOf<String, Any?>()
        allParams["preset_type"] = "custom_preset"
        allParams["preset_id"] = id
        if (label != null) {
            allParams["action_detail"] = getPresetLabelTrackName(label)
        }
        if (entity != null) {
            allParams["image_id"] = entity.fileId.toString()
            allParams["image_hash"] = entity.ext.fileMd5
            allParams.putAll(entity.imageReportParams())
        }
        TrackService.trackEvent("preset", featureName = null, featureModule = null, featureGroup = null, featureSubgroup = null, actionType = "import", actionMethod = "apply", extra = allParams)
    }

    fun reportPresetShare(entity: FileEntity?, preset: PresetEntity) {
        val allParams = mutableMapOf<String, Any?>()
        allParams["preset_type"] = "custom_preset"
        allParams["action_detail"] = getPresetLabelTrackName(preset.label)
        allParams["preset_id"] = preset.presetSuitId
        if (entity != null) {
            allParams["image_id"] = entity.fileId.toString()
            allParams["image_hash"] = entity.ext.fileMd5
            allParams.putAll(entity.imageReportParams())
        }
        TrackService.trackEvent("preset", featureName = null, featureModule = null, featureGroup = null, featureSubgroup = null, actionType = "share", actionMethod = "apply", extra = allParams)
    }

    fun reportPresetSync(entity: FileEntity?, targetFileIds: List<Long>, isSync: Boolean) {
        val allParams = mutableMapOf<String, Any?>()
        val effect = entity?.effect
        // suitId is null when there is no entity or the entity has no effect. A suit id of "-1"
        // marks a temporary preset.
        val suitId = if (entity != null && effect != null) effect.presetSuitId else null
        // A null suit id falls through to "custom_preset" and is sent as a null preset_id.
        allParams["preset_type"] = if (suitId == "-1") "temp_preset" else "custom_preset"
        allParams["preset_id"] = suitId
        if (entity != null) {
            allParams["image_id"] = entity.fileId.toString()
            allParams["image_hash"] = entity.ext.fileMd5
            allParams.putAll(entity.imageReportParams())
        }
        // This is set after the merge, so imageReportParams cannot replace the list of target ids,
        // each sent as a string.
        allParams["image_id_array"] = targetFileIds.map { fileId -> fileId.toString() }
        TrackService.trackEvent("preset", featureName = null, featureModule = null, featureGroup = null, featureSubgroup = null, actionType = "sync", actionMethod = "sync", extra = allParams)
    }

    /**
     * Starts the pending preset record with the resolved type, label track name and AI look id, so
     * reportPresetUseSuccess can send the same preset fields later.
     */
    fun reportPresetUse(entity: FileEntity?, preset: PresetEntity, colorJson: String?, portraitJson: String?, palettePreset: PalettePresetModel?, beautyPreset: BeautyPresetModel?, isTether: Boolean, isHot: Boolean, isBuiltIn: Boolean) {
        loadStartTime = System.currentTimeMillis()
        // The type may be an Int category id rather than a string (see resolvePresetType).
        val typeName = resolvePresetType(preset.presetSuitId, preset.cateId, isHot, isBuiltIn)
        val presetSuitId = preset.presetSuitId
        val actionDetail = getPresetLabelTrackName(preset.label)
        val id = palettePreset?.aiLook?.id
        val imageId = entity?.fileId?.toString()
        presetUseInfo = PresetUseInfo(presetSuitId, typeName, actionDetail, id, portraitJson, colorJson, imageId, entity?.ext?.fileMd5, isTether, isHot)
        val allParams = mutableMapOf<String, Any?>()
        allParams["preset_type"] = typeName
        allParams["action_detail"] = getPresetLabelTrackName(preset.label)
        allParams["preset_id"] = preset.presetSuitId
        allParams["ai_look_id"] = palettePreset?.aiLook?.id
        allParams["portrait_json"] = portraitJson
        allParams["color_json"] = colorJson
        if (entity != null) {
            allParams["image_id"] = entity.fileId.toString()
            allParams["image_hash"] = entity.ext.fileMd5
            allParams.putAll(entity.imageReportParams())
        }
        TrackService.trackEvent("preset", featureName = null, featureModule = null, featureGroup = null, featureSubgroup = null, actionType = "use", actionMethod = if (isTether) "tether_apply" else "apply", extra = allParams)
    }

    fun reportPresetUseSuccess(entity: FileEntity?) {
        // Without a pending record from reportPresetUse, no event is sent.
        val info: PresetUseInfo = presetUseInfo ?: return
        // Same timing rule as the AI look success: the milliseconds since reportPresetUse, or "0"
        // when no start time was set.
        val loadTime = if (loadStartTime > 0) System.currentTimeMillis() - loadStartTime else 0L
        val allParams = mutableMapOf<String, Any?>()
        allParams["preset_type"] = info.presetType
        allParams["action_detail"] = info.actionDetail
        allParams["preset_id"] = info.presetSuitId
        allParams["ai_look_id"] = info.aiLookId
        allParams["action_loadtime"] = loadTime.toString()
        allParams["portrait_json"] = info.portraitJson
        allParams["color_json"] = info.colorJson
        // Image fields come from the entity passed to this call, not from the stored record.
        if (entity != null) {
            allParams["image_id"] = entity.fileId.toString()
            allParams["image_hash"] = entity.ext.fileMd5
            allParams.putAll(entity.imageReportParams())
        }
        TrackService.trackEvent("preset", featureName = null, featureModule = null, featureGroup = null, featureSubgroup = null, actionType = "use_success", actionMethod = if (info.isTether) "tether_apply" else "apply", extra = allParams)
        // Clearing here makes the success event fire at most once for each reportPresetUse.
        clearPresetUse()
    }

    /**
     * A null category is never hot.
     */
    fun isHotCategory(category: EffectCategory?): Boolean = category == EffectCategory.preset_hot

    /** Reported preset type: a type name, or the category id for built-in presets that are not hot. */
    fun resolvePresetType(suitId: String?, cateId: Int, isHot: Boolean, isBuiltIn: Boolean): Any {
        // The "-1" check comes first, so a temporary preset wins even when built in. For example,
        // a built-in, non-hot preset with cateId 12 returns the Int 12, and a user preset with
        // suit id "abc" returns "custom_preset".
        return if (suitId == "-1") {
            "temp_preset"
        } else if (isBuiltIn) {
            if (isHot) "hot_preset" else cateId
        } else {
            "custom_preset"
        }
    }

    /**
     * Apply-time snapshot of an AI look use, read by reportAiLookUseSuccess for the look id and
     * tether mode.
     */
    data class AILookUseInfo(val aiLookId: Long, val imageId: String?, val imageHash: String?, val isTether: Boolean)

    /**
     * Names for the actionType values. The methods above pass the same strings as literals.
     */
    object ActionName {
        const val create = "create"
        const val createCategory = "create_category"
        const val deletePreset = "delete_preset"
        const val importAction = "import"
        const val share = "share"
        const val sync = "sync"
        const val use = "use"
        const val useSuccess = "use_success"
    }

    /**
     * Values for actionMethod. Sync events use "sync", and the other events choose between "apply"
     * and "tether_apply".
     */
    object ApplyMode {
        const val apply = "apply"
        const val sync = "sync"
        const val tetherApply = "tether_apply"
    }

    object PresetKind {
        const val aiColorPreset = "ai_color_preset"
        const val color_preset = "color_preset"
        const val combination_preset = "combination_preset"
        const val portrait_preset = "portrait_preset"
    }

    /**
     * Values for preset_type. Built-in presets that are not hot report their category id instead.
     */
    object PresetType2 {
        const val aiLooks = "ai_looks"
        const val customPreset = "custom_preset"
        const val hotPreset = "hot_preset"
        const val tempPreset = "temp_preset"
    }

    /**
     * Apply-time snapshot of a preset use. presetType is Any because it may hold a category id.
     */
    data class PresetUseInfo(val presetSuitId: String?, val presetType: Any, val actionDetail: String?, val aiLookId: Long?, val portraitJson: String?, val colorJson: String?, val imageId: String?, val imageHash: String?, val isTether: Boolean, val isHot: Boolean)
}
