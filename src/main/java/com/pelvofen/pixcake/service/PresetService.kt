/*
 * Keeps the local preset database in step with network preset data and answers lookups over the
 * stored rows. recommendPreset and myPreset each launch a coroutine. It reads categories and
 * presets once from the repository's observe flows, on the official side or the user's side. It
 * merges them with the rows already stored, writes them back, then emits true on a replay-1 shared
 * flow. combinedInitFlow joins those two flows, so awaitPresetInit resumes only after both sides
 * have reported. fetchPresetParams downloads one preset's parameters, converts them with native
 * upgrade calls, writes them as JSON files and stores the file paths.
 */
package com.pelvofen.pixcake.service

import com.pelvofen.core.model.database.entity.preset.CategoryWithPresetEntity
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity
import com.pelvofen.data.repository.PresetRepository
import com.pelvofen.data.repository.PresetRepositoryImpl
import com.pelvofen.effect.jni.PresetUpgrade
import app.common.AppConfig
import app.extension.writeStringToFile
import logger.Logger2
import app.log.logNoOp
import app.log.logRaw
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object PresetService {

    /**
     * replay = 1 keeps the last value, so a collector that subscribes after the network pass has
     * finished still receives it instead of waiting forever.
     */
    private val myPresetInitNetChanged = MutableSharedFlow<Boolean>(replay = 1)
    val myPresetInitFlow = myPresetInitNetChanged.asSharedFlow()
    private val recommendPresetInitNetChanged = MutableSharedFlow<Boolean>(replay = 1)
    val recommendPresetInitFlow = recommendPresetInitNetChanged.asSharedFlow()

    /**
     * Built on first access, so the repository is created only when a method first needs it.
     */
    val repository: PresetRepositoryImpl by lazy { createRepository() }

    // combine 了网络请求的 myPresetInitFlow, recommendPresetInitFlow
    // 以便同步等待两个网络请求返回
    val combinedInitFlow = combine(myPresetInitFlow, recommendPresetInitFlow) { _, _ -> }

    /** Suspends until both preset requests have reported once. */
    suspend fun awaitPresetInit() {
        // Because both source flows replay, a call made after both notify methods have emitted
        // returns at once; a call made earlier suspends until the later of the two emits.
        combinedInitFlow.first()
    }

    /**
     * Stands for "no preset" and is returned by getPresetEntity for suit id "0". sortIndex is the
     * smallest Int, so the entry orders before any real index. Every caller receives this one
     * shared instance, so changing its fields affects them all.
     */
    val nonePreset = PresetEntity(
        cateId = -1,
        presetSuitId = "0",
        presetName = "",
        sortIndex = Int.MIN_VALUE
    ).apply {
        isNone = true
        imageUrl = "icon_preset_none_small"
    }

    private fun createRepository(): PresetRepositoryImpl = PresetRepositoryImpl()

    private fun onRecommendPresetFetched() {

    }

    private fun logRecommendPresetError(it: String) {
        logNoOp("$it")
    }

    private fun onRecommendPresetUpdated() {

    }

    private fun logRecommendPresetUpdateError(it: String) {
        logNoOp("$it")
    }

    private fun onMyPresetFetched() {

    }

    private fun logMyPresetFetchError(it: String) {
        logNoOp("$it")
    }

    private fun onMyPresetUpdated() {

    }

    private fun logMyPresetUpdateError(it: String) {
        logNoOp("获取我的预设失败 $it")
    }

    /**
     * The emit runs in a new coroutine, so callers do not suspend. With replay 1 the value is
     * stored even when nobody is collecting yet.
     */
    fun notifyMyPresetInitNetChanged() {
        GlobalScope.launch {
            myPresetInitNetChanged.emit(true)
        }
    }

    fun notifyRecommendPresetInitNetChanged() {
        GlobalScope.launch {
            recommendPresetInitNetChanged.emit(true)
        }
    }

    /**
     * The notification follows the network pass, so it fires only after the database writes have
     * returned. If recommendPresetNetwork throws, notify is never reached and awaitPresetInit
     * keeps waiting.
     */
    fun recommendPreset() = GlobalScope.launch {
        logNoOp("")
        recommendPresetNetwork()
        notifyRecommendPresetInitNetChanged()
    }

    /**
     * The preset whose suit id is [suitId]: the user's own preset first, then the recommended one;
     * null for an empty id or when neither exists.
     */
    suspend fun findPresetBySuitId(suitId: String?): PresetEntity? {
        // Covers both null and "" ids before any database query.
        if (suitId.isNullOrEmpty()) return null
        val dao = com.pelvofen.core.database.DBHelper.getPresetDao()
        // The false query runs first, and the true query runs only when the first returns no rows.
        return dao.getPresetsBySuit(suitId, false).firstOrNull()
            ?: dao.getPresetsBySuit(suitId, true).firstOrNull()
    }

    suspend fun getPresetList(): List<PresetEntity> {
        return repository.getUserPresets()
    }

    suspend fun recommendPresetNetwork() {
        // Only the first value of the category flow is used. If the flow ends without a value, the
        // category step is skipped and the preset step below still runs.
        repository.observeCategories(
            isOfficial = true,
            onComplete = ::onRecommendPresetFetched,
            onError = ::logRecommendPresetError
        ).firstOrNull()?.let {
            logNoOp("获取到分类数据 ${it.size}")
            // Maps each stored official category id to its expand state, so a refreshed row keeps
            // whether the user had it open. Ids new to the database start collapsed.
            val existingMap = LinkedHashMap<Int, Boolean>()
            repository.getPresetCategories(true).forEach { cate ->
                existingMap[cate.cateID] = cate.isExpand
            }
            val list = ArrayList<PresetCategoryEntity>()
            it.forEach { item ->
                item.let { cate ->
                    val categoryEntity = PresetCategoryEntity(
                        cate.cateID,
                        cate.userID,
                        cate.name,
                        cate.type,
                        cate.isNoname,
                        cate.cateOrder,
                        cate.createdTimestamp,
                        cate.updatedTimestamp,
                        cate.deletedTimestamp,
                        isRecommend = true
                    )
                    categoryEntity.isExpand = existingMap[cate.cateID] ?: false
                    list += categoryEntity
                }
            }
            // countCategories(true) and the insert both run only when the fetch produced at least
            // one category.
            if (list.isNotEmpty()) {
                repository.countCategories(true)
                repository.insertCategories(list)
            }
        }
        // When no preset list arrives, the method stops here, after the categories have already
        // been written.
        val presets = repository.observeAllPresets(
            onComplete = ::onRecommendPresetUpdated,
            onError = ::logRecommendPresetUpdateError
        ).firstOrNull() ?: return

        logNoOp("获取到推荐预设 ${presets.size}")
        // Every fetched suit id goes to AppConfig.setUserTags, including presets that the filter
        // below drops.
        AppConfig.setUserTags(presets.map { entity -> entity.presetSuitId })

        val localDefault = repository.getDefaultPresets(true)
        val recommendList = ArrayList<PresetEntity>()
        val deduplicatedList = ArrayList<PresetEntity>()
        presets.forEach { preItem ->
            val cateId = preItem.cateId
            // Presets whose cateId the repository does not report as downloaded are skipped
            // entirely: neither updated nor inserted.
            val isExist = repository.isPresetDownloaded(cateId)
            if (isExist) {
                // Matches on suit id against the stored official defaults. For example, a fetched
                // suit "12" that is already stored is copied from the local row, so fields not
                // listed keep their local values while the network fields overwrite theirs. An
                // unmatched suit is inserted as fetched, flagged recommended.
                val entityDistinct =
                    localDefault.find { it.presetSuitId == preItem.presetSuitId }
                if (entityDistinct == null) {
                    preItem.isRecommend = true
                    deduplicatedList.add(preItem)
                } else {
                    val presetEntity = entityDistinct.copy(
                        cateId = preItem.cateId,
                        presetName = preItem.presetName,
                        isRecommend = true,
                        sortIndex = preItem.sortIndex,
                        minVersion = preItem.minVersion,
                        maxVersion = preItem.maxVersion,
                        iconUrl = preItem.iconUrl,
                        isNew = preItem.isNew,
                        createdTimestamp = preItem.createdTimestamp,
                        updatedTimestamp = preItem.updatedTimestamp,
                        deletedTimestamp = preItem.deletedTimestamp,
                        label = preItem.label,
                        isHot = preItem.isHot
                    )
                    logRaw("${presetEntity.presetName}  cateID ${presetEntity.cateId}")
                    recommendList.add(presetEntity)
                }

            }
        }
        // Known presets are updated before new ones are inserted, and both calls pass true to
        // target the official set.
        repository.updatePresets(recommendList, true)
        repository.insertPresets(deduplicatedList, true)
    }

    suspend fun fetchPresetParams(entity: PresetEntity) {
        withContext(Dispatchers.IO) {
            // Uses presetSuitId when it is non-empty, otherwise presetId; either way toInt throws
            // NumberFormatException on non-numeric text. For example, a suit id "" with presetId
            // "57" requests 57.
            val suitId = entity.presetSuitId.takeIf { it.isNotEmpty() }?.toInt() ?: entity.presetId.toInt()
            val presetData =
                repository.observePresetParams(suitId, ::onPresetParamsFetched, ::logPresetParamsError).firstOrNull()
            if (presetData != null) {
                val presetId = presetData.id
                // File names use the id from the response, not the entity's id, and both files sit
                // in the folder from presetDir.
                val palettePath = presetDir(entity) + "/palette_" + presetId + ".json"
                val beautyPath = presetDir(entity) + "/beautify_" + presetId + ".json"
                // info holds the beauty config and info1 the palette config. Each is skipped when
                // null or empty. When the text has a non-empty configJson field, only that inner
                // string is upgraded; otherwise the whole text is. The native call writes its
                // result into the StringBuilder. JSONObject throws on text that is not a JSON
                // object, and nothing here catches it.
                presetData.info?.takeIf { it.isNotEmpty() }?.let { beautyConfigJson ->
                    val configJson = JSONObject(beautyConfigJson).optString("configJson") ?: ""
                    val json = StringBuilder()
                    if (configJson.isEmpty()) {
                        PresetUpgrade.INSTANCE.nativeBeautifyPresetUpgrade(beautyConfigJson, json)
                    } else {
                        PresetUpgrade.INSTANCE.nativeBeautifyPresetUpgrade(configJson, json)
                    }
                    // A failed write is only logged, so the path is still stored below.
                    try {
                        json.toString().writeStringToFile(File(beautyPath))
                    } catch (e: Exception) {
                        Logger2.log("${e.message}")
                    }
                }

                presetData.info1?.takeIf { it.isNotEmpty() }?.let { paletteConfigJson ->
                    val configJson = JSONObject(paletteConfigJson).optString("configJson") ?: ""
                    val json = StringBuilder()
                    if (configJson.isEmpty()) {
                        PresetUpgrade.INSTANCE.nativePalettePresetUpgrade(paletteConfigJson, json)
                    } else {
                        PresetUpgrade.INSTANCE.nativePalettePresetUpgrade(configJson, json)
                    }
                    try {
                        json.toString().writeStringToFile(File(palettePath))
                    } catch (e: Exception) {
                        Logger2.log("${e.message}")
                    }
                }
                // Both paths are set even when info or info1 was empty and no file was written for
                // it.
                entity.beautyCfgPath = beautyPath
                entity.paletteCfgPath = palettePath
                // The row is found by suit id together with the recommended flag, so official and
                // custom rows with the same suit id stay separate.
                repository.updatePresetDetail(
                    entity.presetSuitId,
                    entity.beautyCfgPath,
                    entity.paletteCfgPath,
                    entity.isRecommend
                )
            }
        }
    }

    /**
     * The folder holding the parameter files of [entity]: `preset/official` under the app root for
     * recommended presets, `preset/custom` for the user's own. Created when missing.
     */
    private fun presetDir(entity: PresetEntity): String {
        val dir = File(
            com.pelvofen.effect.utils.FilePathService.getRootPath(),
            if (entity.isRecommend) "preset/official" else "preset/custom"
        )
        // The result of mkdirs is not checked, so a failure surfaces later when the file is
        // written.
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    private fun onPresetParamsFetched() {

    }

    private fun logPresetParamsError(it: String) {

    }

    suspend fun getPresetEntity(presetSuitId: String?): PresetEntity? {
        if (presetSuitId == null) return null

        // "0" is the suit id given to nonePreset, so that id never reaches the database.
        if (presetSuitId == "0") {
            return nonePreset
        }

        // The true set is searched first; the false set is queried only when the first search is
        // empty.
        val allPresets = repository.getPresetsByName(presetSuitId, true)
        if (allPresets.isNotEmpty()) {
            return allPresets.firstOrNull()
        }
        val categoryPresets = repository.getPresetsByName(presetSuitId, false)

        return categoryPresets.firstOrNull()
    }

    /**
     * Mirrors recommendPreset for the user's side, and notifies only after myPresetNetwork
     * returns.
     */
    fun myPreset() = GlobalScope.launch {
        logNoOp("我的预设发射网络预设数据")
        myPresetNetwork()
        notifyMyPresetInitNetChanged()
    }


    /**
     * Both passes are launched independently and run concurrently, and this returns without
     * waiting. Callers use awaitPresetInit to wait for both.
     */
    fun refreshPresets() {
        recommendPreset()
        myPreset()
    }

    /**
     * 获取预设库分类，包含分类里的预设
     */
    suspend fun myPresetDB(): List<CategoryWithPresetEntity> {
        logNoOp("获取本地预设数据")
        val presets = repository.getCategoriesWithPresets()
        logNoOp("获取到本地预设数据")
        // A null result from the repository becomes an empty list.
        return presets.orEmpty()
    }

    suspend fun myPresetNetwork(): List<CategoryWithPresetEntity> {
        logNoOp("")
        repository.observeCategories(
            isOfficial = false,
            onComplete = ::onMyPresetFetched,
            onError = ::logMyPresetFetchError
        ).firstOrNull()?.let {
            logNoOp("获取到分类数据 ${it.size}")
            val existingMap = LinkedHashMap<Int, Boolean>()
            repository.getPresetCategories(false).forEach { cate ->
                existingMap[cate.cateID] = cate.isExpand
            }
            // Unlike the official pass, countCategories runs whenever the flow gave a value, even
            // if no category passes the filter.
            repository.countCategories(false)
            val categories = ArrayList<PresetCategoryEntity>()
            // Only fetched categories whose type equals 2 are stored; all others are dropped.
            it.forEach { item ->
                item.takeIf { it.type == 2 }?.let { c ->
                    val categoryEntity = PresetCategoryEntity(
                        c.cateID,
                        c.userID,
                        c.name,
                        c.type,
                        c.isNoname,
                        c.cateOrder,
                        c.createdTimestamp,
                        c.updatedTimestamp,
                        c.deletedTimestamp,
                        isRecommend = false
                    ).also { entity ->
                        entity.isExpand = existingMap[c.cateID] ?: false
                    }
                    categories += categoryEntity
                }
            }
            if (categories.isNotEmpty()) {
                repository.insertCategories(categories)
            }
        }
        // When this read yields nothing, the merge is skipped, but stored categories are still
        // returned below.
        val presets = repository.observePresets(
            onComplete = ::onMyPresetUpdated,
            onError = ::logMyPresetUpdateError
        ).firstOrNull()
        presets?.let {
            logNoOp("获取我的预设 ${it.size}")
            val localDefault = repository.getDefaultPresets(false)
            val presetList = ArrayList<PresetEntity>()
            val deduplicatedList = ArrayList<PresetEntity>()
            it.forEach { preItem ->
                val cateId = preItem.cateId
                val isExist = repository.isPresetDownloaded(cateId)
                if (isExist) {
                    // Same matching as the official pass, except that isHot is not among the
                    // copied network fields, so the stored value stays.
                    val entityDistinct = localDefault.find { it.presetSuitId == preItem.presetSuitId }
                    if (entityDistinct == null) {
                        preItem.isRecommend = false
                        deduplicatedList.add(preItem)
                    } else {
                        presetList.add(
                            entityDistinct.copy(
                                cateId = preItem.cateId,
                                presetName = preItem.presetName,
                                isRecommend = false,
                                sortIndex = preItem.sortIndex,
                                minVersion = preItem.minVersion,
                                maxVersion = preItem.maxVersion,
                                iconUrl = preItem.iconUrl,
                                isNew = preItem.isNew,
                                createdTimestamp = preItem.createdTimestamp,
                                updatedTimestamp = preItem.updatedTimestamp,
                                deletedTimestamp = preItem.deletedTimestamp,
                                label = preItem.label
                            )
                        )

                    }
                }
            }
            repository.updatePresets(presetList, false)
            repository.insertPresets(deduplicatedList, false)
        }
        logNoOp("")
        // Re-reads the database, so the result also holds rows this pass did not touch.
        return repository.getCategoriesWithPresets().orEmpty()
    }
}
