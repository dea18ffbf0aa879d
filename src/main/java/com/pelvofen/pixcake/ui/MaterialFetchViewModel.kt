/*
 * Keeps the material database in step with bundled asset configs and the server, then queues
 * downloads for materials whose files are missing. fetchMaterialData drives the flow on the IO
 * dispatcher. When both the group and item tables are empty, it first seeds them from asset JSON
 * through loadMaterialDataFromAssets and the saveLocal methods. It then requests groups and items
 * from the server in parallel, attaches item ids to each group in processMaterialData, and upserts
 * both lists concurrently, merging matches so that stored primary ids and the LOCAL origin
 * survive. The download scan starts only after both saves finish, so it sees the rows this round
 * wrote.
 */
package com.pelvofen.pixcake.ui

import androidx.lifecycle.viewModelScope
import com.google.gson.annotations.SerializedName
import com.pelvofen.cache.debug.DebugConfig
import com.pelvofen.cache.debug.DebugPrefs
import com.pelvofen.cache.debug.DebugType
import com.pelvofen.common.defines.Environment
import com.pelvofen.common.utils.FileUtils
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.database.dao.MaterialDao
import com.pelvofen.core.database.dao.MaterialGroupDao
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.database.entity.DownloadState
import com.pelvofen.core.model.database.entity.MaterialEntity
import com.pelvofen.core.model.database.entity.MaterialFromType
import com.pelvofen.core.model.database.entity.MaterialGroupEntity
import com.pelvofen.core.model.entity.request.MaterialResRequest
import com.pelvofen.core.model.entity.resp.MaterialGroupResEntity
import com.pelvofen.core.model.entity.resp.MaterialHotResEntity
import com.pelvofen.core.model.entity.resp.MaterialResItemEntity
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.model.entity.resp.MaterialResListItemEntity
import com.skydoves.sandwich.ApiResponse
import com.pelvofen.core.network.service.MaterialResApiService
import com.pelvofen.framework.BaseApplication
import com.pelvofen.framework.base.BaseViewModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.download.MaterialDownloadCoordinator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import storage.DebugStorage
import app.media.JsonUtil
import app.media.LogUtil
import java.io.File

/**
 * The ViewModel holds no data state of its own, only a logger and an API service; every read and
 * write goes through the DAOs exposed by DBHelper.
 */
class MaterialFetchViewModel : BaseViewModel() {

    companion object {
        const val LOG_TAG: String = "MaterialCloudRes-viewmodel"
    }

    /**
     * Created on first use and tagged with LOG_TAG, so all messages from this class share one tag.
     */
    private val logger by lazy { LogUtil.getLogger(LOG_TAG) }

    // 网络服务实例
    val materialResApiService: MaterialResApiService by lazy { PXApi.create(MaterialResApiService::class.java) }

    /**
     * 批量下载素材项
     * 根据下载状态、路径和文件数量来判断是否需要重新下载
     */
    suspend fun batchDownloadMaterialItems() {

        // Item paths are resolved relative to this external folder. Without the folder no item can
        // be checked, so the method logs and returns without queueing anything.
        val dir = FileUtils.getExternalFolder(
            BaseApplication.application,
            "material/effect/config"
        ) ?: run {
            logger.error("batchDownloadMaterialItems dir is null")
            return
        }

        // 从数据库获取所有素材项
        val itemList = DBHelper.materialDao.getAll()
        // Collects only the rows picked for a fresh download; nothing is written to the database
        // here.
        val needDownloadItemList = mutableListOf<MaterialEntity>()

        for (item in itemList) {
            // LOCAL and disabled rows are never queued, whatever their download state or folder
            // contents.
            val fromType = item.fromType
            // 跳过本地类型的素材
            if (fromType == MaterialFromType.LOCAL.value) {
                continue
            }

            // 跳过已禁用的素材
            if (item.isDisable) {
                continue
            }

            // 检查下载状态是否为成功
            val isDownloadSuccess = item.downloadState == DownloadState.SUCCESS.value

            // 检查路径和文件数量
            val itemFolder: File? = item.path?.let { path ->
                File(dir, path)
            }
            // listFiles returns null for a missing folder or one that is not a directory, and a
            // null path gives no folder at all; both cases fall back to a count of 0.
            val fileCount = itemFolder?.listFiles()?.size ?: 0
            // Example: a row in SUCCESS state whose path points to an empty folder gets fileCount
            // 0 and hasValidFiles false, so it is queued again; a row in any other state is queued
            // even when its folder is full.
            val hasValidFiles = itemFolder != null && itemFolder.exists() && fileCount > 0

            // 如果下载状态成功且路径和文件数量有效，则跳过（不需要重新下载）
            if (isDownloadSuccess && hasValidFiles) {
                continue
            }

            // 其他情况都需要重新下载：
            // 1. 下载状态不是成功
            // 2. 下载状态成功但路径或文件数量为空
            needDownloadItemList.add(item)
        }

        // The list is handed over even when it is empty; the coordinator receives it at system
        // priority.
        logger.info("需要下载的素材文件数量 ${needDownloadItemList.size}")

        // 批量下载素材
        MaterialDownloadCoordinator.bunchDownload(
            bunchDownload = needDownloadItemList,
            onProgressTip = { title: String, current: Int, total: Int ->
                // 下载进度回调
                if (LogUtil.isDebugEnabled()) {
                    // The progress callback only logs, and only when debug logging is on; it does
                    // not update any UI state.
                    logger.debug("下载素材 $title 进度 $current/$total")
                }
            },
            basePriority = MaterialDownloadCoordinator.SYSTEM_PRIORITY
        )
    }

    /**
     * 构建素材分组实体
     */
    fun buildMaterialGroupEntity(
        config: MaterialGroupConfig,
        sort: Int,
        type: Int
    ): MaterialGroupEntity {
        // The same type and group id are converted here and in buildMaterialEntities, so a group
        // and its items always share one materialType.
        val materialType = MaterialType.convertMaterialTypeFromServer(
            type,
            config.id
        )
        // Groups built here are marked LOCAL. Later, mergeMaterialGroupEntity keeps such a row and
        // only extends its id list instead of replacing it.
        val materialGroupEntity = MaterialGroupEntity(
            materialType = materialType,
            fromType = MaterialFromType.LOCAL.value,
            id = config.id,
            serverType = type,
            name = config.label,
            sort = sort
        )
        // The child ids are stored in config order and are the same ids given to the rows built by
        // buildMaterialEntities, which is what links the group to its items.
        materialGroupEntity.setMaterialItemIdsList(config.children.map { it.id })
        return materialGroupEntity
    }

    /**
     * 构建素材项实体列表
     */
    fun buildMaterialEntities(
        config: MaterialGroupConfig,
        type: Int
    ): List<MaterialEntity> {
        val materialType = MaterialType.convertMaterialTypeFromServer(
            type,
            config.id
        )
        // Items are created as LOCAL with SUCCESS state, so batchDownloadMaterialItems never
        // queues them. sort falls back to the 1-based position: a third child without its own sort
        // gets 3. defaultValue is divided by 100, so 75 becomes 0.75.
        return config.children.mapIndexed { index, itemConfig ->
            MaterialEntity(
                materialType = materialType,
                fromType = MaterialFromType.LOCAL.value,
                downloadState = DownloadState.SUCCESS.value,
                id = itemConfig.id,
                serverType = type,
                name = itemConfig.name,
                path = itemConfig.path,
                iconUrl = itemConfig.iconPath,
                sort = itemConfig.sort ?: (index + 1),
                groupId = config.id,
                defaultValue = itemConfig.defaultValue * 1.0 / 100.0,
                color = itemConfig.color
            )
        }
    }

    /**
     * 获取素材数据
     * 来源分为: 本地资源文件和网络
     */
    fun fetchMaterialData() {
        // Runs on the IO dispatcher because every step below does disk or network work. The
        // coroutine belongs to viewModelScope and is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // ===== 从数据库获取 =====
            val materialGroupCount = DBHelper.materialGroupDao.countAll()
            val itemCount = DBHelper.materialDao.countAll()
            // Seeding happens only when both tables are empty. If either table has rows, the asset
            // configs are not read at all, and new asset entries reach an existing database only
            // through the server merge below.
            if (materialGroupCount == 0 && itemCount == 0) {
                // Each save is skipped for an empty list, since those methods would only log and
                // return false for it.
                val (localGroupList, itemLocalList) = loadMaterialDataFromAssets()
                if (localGroupList.isNotEmpty()) {
                    saveLocalMaterialGroupsToDatabase(localGroupList)
                }
                if (itemLocalList.isNotEmpty()) {
                    saveLocalMaterialItemsToDatabase(itemLocalList)
                }
                // Logged after the saves, so the message appears only once seeding has been
                // attempted.
                logger.info("数据库为空 则需要初始化数据 素材分组和素材项")
            }

            // ===== 从网络获取 =====
            logger.debug("刷新素材数据 素材分组和素材项 从网络加载数据")
            // 从API获取素材数据
            val materialData = fetchMaterialDataFromApi()
            // 处理数据
            val groupList = processMaterialData(materialData)

            // 并行保存分组和素材项
            val groupSaveDeferred = groupList?.let { list -> async { saveMaterialGroupsToDatabase(list) } }
            // A null group list, meaning no categories came back, skips the group save, and a null
            // item list skips the item save; the other save still runs. The two deferreds write
            // through different DAOs and are children of this launch.
            val itemSaveDeferred = materialData.itemList?.let { list -> async { saveMaterialItemsToDatabase(list) } }

            // Both awaits finish before the download scan, so the scan reads the rows written in
            // this round.
            groupSaveDeferred?.await()
            itemSaveDeferred?.await()
            // 执行预下载
            if (DebugConfig.getDebugItem(
                    DebugPrefs.loadDebugSettings(DebugStorage.store),
                    DebugType.preloadMaterialList
                ).enabled || !Environment.current().isTestEnv
            ) {
                // The scan runs when the preload debug item is enabled, and always outside the
                // test environment. In a test environment with the item switched off, nothing is
                // downloaded.
                batchDownloadMaterialItems()
            }
        }
    }

    /**
     * 从API获取素材数据
     * @return 素材数据结果
     */
    suspend fun fetchMaterialDataFromApi(): MaterialFetchResult {
        // coroutineScope makes both requests its children: the function returns only after both
        // finish, and an exception thrown by one cancels the other.
        return coroutineScope {
            // 构建请求参数
            val request = MaterialResRequest(
                types = listOf(7, 8)
            )

            // 从API获取素材分组
            val categoryDeferred = async { fetchCategories(request) }

            // 从API获取素材项
            val itemResDeferred = async { fetchItemRes(request) }

            // 等待两个API请求都完成
            val categoryList = categoryDeferred.await()?.toMutableList() ?: mutableListOf()
            // A failed group request becomes an empty mutable list, which processMaterialData
            // treats as nothing to save. A failed item request leaves both itemList and
            // hotEntityList null. The group list is mutable because processMaterialData later
            // appends hot groups to it.
            val itemResResponse = itemResDeferred.await()
            val itemList = itemResResponse?.data
            val hotEntityList = itemResResponse?.hotRes?.hotEntity

            // The guard keeps the whole lists from being turned into strings when debug logging is
            // off.
            if (LogUtil.isDebugEnabled()) {
                logger.debug("categoryList " + categoryList.size + "= " + categoryList)
                logger.debug("itemList " + itemList?.size + "= " + itemList)
            }

            // The result carries each part separately, so a failure on one side does not discard
            // the other.
            MaterialFetchResult(categoryList, itemList, hotEntityList)
        }
    }

    /** The material groups of [request]; null when the request fails. */
    private suspend fun fetchCategories(request: MaterialResRequest): List<MaterialGroupResEntity>? {
        val response = materialResApiService.getResourceGroup(request)
        // Any response other than Success yields null, as does a Success whose body or inner data
        // is null. The body is unwrapped twice: first the response body, then its data field.
        return (response as? ApiResponse.Success)?.data?.data
    }

    /** The material items (with the hot list) of [request]; null when the request fails. */
    private suspend fun fetchItemRes(request: MaterialResRequest): MaterialResListItemEntity? {
        val response = materialResApiService.getResourceItems(request)
        // Returns the whole body rather than just its list, because the caller needs both data and
        // hotRes from it.
        return (response as? ApiResponse.Success)?.data
    }

    /**
     * Carries the raw server payload from fetchMaterialDataFromApi to processMaterialData.
     * categoryList is mutable so that hot groups can be appended to it in place.
     */
    data class MaterialFetchResult(
        val categoryList: MutableList<MaterialGroupResEntity>?,
        val itemList: List<MaterialResItemEntity>?,
        val hotList: List<MaterialHotResEntity.HotEntityEntity>?,
    )

    /**
     * 从assets加载素材数据
     * @return 素材数据对
     */
    fun loadMaterialDataFromAssets(): Pair<List<MaterialGroupEntity>, List<MaterialEntity>> {
        logger.debug("fetchMaterialDataFromAssert start")

        /**
         * Both lists collect results across every config file. A group is added even when its id
         * is not positive, but its items are then dropped.
         */
        val groupEntities = mutableListOf<MaterialGroupEntity>()
        val materialEntities = mutableListOf<MaterialEntity>()

        // 从多个路径加载素材配置
        val configPaths = getMakeupConfigPaths()

        /**
         * Each makeup group gets sort equal to its position in getMakeupConfigPaths plus one, so
         * the first file gets 1, unless its JSON sets its own sort. All of these groups use type
         * 7. Only JSON parse failures are caught; an asset that cannot be opened throws out of
         * this method.
         */
        configPaths.forEachIndexed { pathIndex, path ->
            val jsonString = BaseApplication.application.assets.open(path)
                .bufferedReader().use { it.readText() }
            val result = parseMaterialGroupConfig(pathIndex + 1, 7, jsonString)
            // 从JSON字符串加载素材组和素材项
            result?.let { (materialGroupEntity, items) ->
                groupEntities.add(materialGroupEntity)

                // 只处理有效的素材组
                if (materialGroupEntity.id > 0) {
                    // 特殊处理观众素材或添加到素材列表
                    when (materialGroupEntity.id) {
                        // Group 90000 is the only group whose items pass through
                        // applyAudienceSettings before they are collected; its items are collected
                        // in every case.
                        90000L -> {
                            // 应用观众分类设置
                            if (items.isNotEmpty()) {
                                applyAudienceSettings(items)
                            }
                            materialEntities.addAll(items)
                        }

                        else -> materialEntities.addAll(items)
                    }
                }
            } ?: run {
                // A parse failure skips only this file, and the loop continues with the next path.
                logger.error("loadMaterialGroupFromJson failed: $path")
            }
        }
        //读取 "EffectUIConfig/FilterConfig.json"
        val filterJsonString = BaseApplication.application.assets.open("EffectUIConfig/FilterConfig.json")
            .bufferedReader().use { reader -> reader.readText() }
        // 使用JSONArray来处理多个根元素
        runCatching { JSONArray(filterJsonString) }.onSuccess { jsonArray ->
            // 遍历数组中的每个元素
            for (i in 0 until jsonArray.length()) {
                // Each array element is turned back into a string and parsed on its own, so one
                // bad element does not stop the others.
                val jsonObject = jsonArray.getJSONObject(i)
                val jsonString = jsonObject.toString()
                // Filter groups use type 8. The fallback sort of -1 is used only when the element
                // has no sort field, because parseMaterialGroupConfig prefers the same field read
                // through Gson.
                parseMaterialGroupConfig(jsonObject.optInt("sort", -1), 8, jsonString)?.let { (materialGroupEntity, items) ->
                    groupEntities.add(materialGroupEntity)
                    // 只处理有效的素材组
                    if (materialGroupEntity.id > 0) {
                        materialEntities.addAll(items)
                    }
                } ?: run {
                    // The index identifies which element of the filter array failed.
                    logger.error("loadMaterialGroupFromJson failed: EffectUIConfig/FilterConfig.json index=$i")
                }
            }
        }.onFailure {
            // JSON解析失败
            logger.error("parse filterConfig JSONArray failed")
        }
        /**
         * Groups with a non-positive id are still included in the first list, even though their
         * items are left out.
         */
        return Pair(groupEntities, materialEntities)
    }

    /**
     * 获取化妆品配置文件路径列表
     * @return 路径列表
     */
    fun getMakeupConfigPaths(): List<String> {
        // Order matters: a file's position gives its default sort, so inserting a path shifts the
        // sort of every file after it.
        return mutableListOf<String>().apply {
            add("EffectUIConfig/MakeupConfigs/makeupSuit.json")
            add("EffectUIConfig/MakeupConfigs/lipstick.json")
            add("EffectUIConfig/MakeupConfigs/eyebrows.json")
            add("EffectUIConfig/MakeupConfigs/blush.json")
            add("EffectUIConfig/MakeupConfigs/contour.json")
            add("EffectUIConfig/MakeupConfigs/eyeshadow.json")
            add("EffectUIConfig/MakeupConfigs/eyeliner.json")
            add("EffectUIConfig/MakeupConfigs/eyelash.json")
            add("EffectUIConfig/MakeupConfigs/silkworm.json")
            add("EffectUIConfig/MakeupConfigs/contacts.json")
            add("EffectUIConfig/MakeupConfigs/faceDecorations.json")
        }
    }

    /**
     * 从JSON字符串加载素材组和素材项
     * @param jsonString JSON配置字符串
     * @return 素材组和素材项实体对
     */
    fun parseMaterialGroupConfig(
        sort: Int,
        type: Int,
        jsonString: String
    ): Pair<MaterialGroupEntity, List<MaterialEntity>>? {
        logger.debug("fetchMaterialDataFromAssert read json: ${jsonString.length} characters")
        // runCatching turns any exception thrown while parsing into a failure, so malformed JSON
        // never escapes this method.
        val configResult = runCatching {
            JsonUtil.fromJson(jsonString, MaterialGroupConfig::class.java)
            // 使用 Gson 解析 JSON
        }
        // A parse failure and a null parse result both end with null here, and the caller then
        // logs the failing source.
        val config = configResult.getOrNull() ?: return null
        logger.debug("fetchMaterialDataFromAssert parsed config: ${config.label}, children count: ${config.children.size}")

        // 构建素材组实体
        val materialGroupEntity = buildMaterialGroupEntity(config, config.sort ?: sort, type)

        // 构建素材项实体列表
        val materialItems = buildMaterialEntities(config, type)

        return Pair(materialGroupEntity, materialItems)
    }

    /**
     * 应用观众分类设置
     * @param items 素材项列表
     */
    fun applyAudienceSettings(items: List<MaterialEntity>) {
        // 应用观众分类设置
        items.forEach {
            // Only LOCAL items are changed, and only the listed ids get fixed showAudience and
            // targetAudience values; every other id keeps what it had. The entities are changed in
            // place, so the caller's list carries the new values.
            if (it.fromType == MaterialFromType.LOCAL.value) {
                when (it.id) {
                    140000L, 140001L -> {
                        it.showAudience = 0
                        it.targetAudience = 0
                    }

                    140016L, 140014L -> {
                        it.showAudience = 0
                        it.targetAudience = 1
                    }

                    140017L, 140018L -> {
                        it.showAudience = 0
                        it.targetAudience = 4
                    }

                    140304L -> {
                        it.showAudience = 0
                        it.targetAudience = 40
                    }

                    140305L -> {
                        it.showAudience = 0
                        it.targetAudience = 24
                    }
                }
            }
        }
    }

    // ==================== 数据库保存相关方法 ====================

    /**
     * 保存从资源文件读取的Material数据到数据库
     * @param categoryList 从资源文件读取的素材分组列表
     * @return 保存是否成功
     */
    suspend fun saveLocalMaterialGroupsToDatabase(categoryList: List<MaterialGroupEntity>): Boolean {
        // Empty input returns false and writes nothing.
        if (categoryList.isEmpty()) {
            logger.error("saveLocalMaterialGroupsToDatabase categoryList is empty")
            return false
        }

        val groupDao = DBHelper.materialGroupDao
        // An empty table takes one bulk insert. Otherwise each group is looked up by id and only
        // the missing ones are inserted, so existing rows, including those from the server, are
        // never overwritten here.
        val count = groupDao.countAll()
        if (count == 0) {
            groupDao.insertAll(categoryList)
        } else {
            categoryList.forEach { groupItem ->
                val res = groupDao.getById(groupItem.id)
                if (res == null) {
                    val insertRes = groupDao.insert(groupItem)
                    // A negative insert result is only logged, and the method still returns true.
                    if (insertRes < 0) {
                        logger.error("saveLocalMaterialGroupsToDatabase insert failed $insertRes")
                    }
                } else {
                    logger.error("saveLocalMaterialItemsToDatabase item ${groupItem.id}  ${groupItem.name} 已存在")
                }
            }
        }
        return true
    }

    /**
     * 保存从资源文件读取的Material项到数据库
     * @param itemList 从资源文件读取的素材项列表
     * @return 保存是否成功
     */
    suspend fun saveLocalMaterialItemsToDatabase(itemList: List<MaterialEntity>): Boolean {
        if (itemList.isEmpty()) {
            logger.error("saveLocalMaterialItemsToDatabase itemList is empty")
            return false
        }

        val itemDao = DBHelper.materialDao
        // Works the same way as the group version, but each item is looked up by entity id through
        // getByEntityId.
        val count = itemDao.countAll()
        if (count == 0) {
            itemDao.insertAll(itemList)
        } else {
            itemList.forEach { item ->
                val res = itemDao.getByEntityId(item.id)
                if (res == null) {
                    val insertRes = itemDao.insert(item)
                    if (insertRes < 0) {
                        // A failed insert is logged without stopping the loop, and the method
                        // still returns true.
                        logger.error("saveLocalMaterialItemsToDatabase insert failed $insertRes")
                    }
                } else {
                    logger.error("saveLocalMaterialItemsToDatabase item ${item.id}  ${item.name} 已存在")
                }
            }
        }
        return true
    }

    /**
     * 保存网络获取的素材组数据到数据库
     * @param categoryList 网络获取的素材分组列表
     * @return 保存是否成功
     */
    suspend fun saveMaterialGroupsToDatabase(categoryList: List<MaterialGroupResEntity>): Boolean {
        // Empty input returns false, so nothing is written for a server response with no groups.
        if (categoryList.isEmpty()) {
            logger.error("saveMaterialGroupsToDatabase categoryList is empty")
            return false
        }

        val groupDao = DBHelper.materialGroupDao
        val count = groupDao.countAll()
        // With an empty table the whole server list is converted and inserted at once. The
        // returned true does not depend on the insert result.
        if (count == 0) {
            // 数据库为空，直接批量插入
            val groupEntityList = categoryList.map { MaterialGroupResEntity.convertToMaterialGroupEntity(it) }
            groupDao.insertAll(groupEntityList)
            logger.info("数据库为空，批量插入 ${groupEntityList.size} 个分组")
        } else {
            // 数据库不为空，使用迭代器模式处理数据
            processGroupDataWithIterativeCollection(categoryList, groupDao)
        }
        return true
    }

    /**
     * 保存网络获取的素材项数据到数据库
     * @param itemList 网络获取的素材项列表
     * @return 保存是否成功
     */
    suspend fun saveMaterialItemsToDatabase(itemList: List<MaterialResItemEntity>): Boolean {
        // Empty input returns false and leaves the table unchanged.
        if (itemList.isEmpty()) {
            logger.error("saveMaterialItemsToDatabase itemList is empty")
            return false
        }

        val itemDao = DBHelper.materialDao
        val count = itemDao.countAll()
        // An empty table takes a single bulk insert of the converted items; otherwise each item is
        // matched against stored rows.
        if (count == 0) {
            // 数据库为空，直接批量插入
            val itemEntityList = itemList.map { MaterialResItemEntity.convertToMaterialEntity(it) }
            itemDao.insertAll(itemEntityList)
            logger.info("数据库为空，批量插入 ${itemEntityList.size} 个素材")
        } else {
            // 数据库不为空，使用迭代器模式处理数据
            processItemDataWithIterativeCollection(itemList, itemDao)
        }
        return true
    }


    /**
     * 使用迭代器收集需要插入和更新的分组数据
     * @param groups 网络获取的分组数据列表
     * @param groupDao 分组数据访问对象
     */
    suspend fun processGroupDataWithIterativeCollection(
        groups: List<MaterialGroupResEntity>,
        groupDao: MaterialGroupDao,
    ) {
        // 使用迭代器遍历数据，收集需要插入和更新的数据
        val dataToInsert = mutableListOf<MaterialGroupEntity>()
        val dataToUpdate = mutableListOf<MaterialGroupEntity>()
        // All stored groups are loaded once and matched in memory, instead of one query per server
        // group.
        val storedGroups = groupDao.getAll()

        for (group in groups) {
            val groupEntity = MaterialGroupResEntity.convertToMaterialGroupEntity(group)

            // Server groups are matched on id and resource type (the hot groups all have id -1).
            val localData = storedGroups.firstOrNull { it.id == group.id && it.serverType == group.type }
            // No stored row with the same id and serverType means an insert. For hot groups, the
            // match is the stored hot group of the same type.
            if (localData == null) {
                // 需要插入的数据
                dataToInsert.add(groupEntity)
                logger.debug("收集插入数据 name=${groupEntity.name} id=${groupEntity.id}")
            } else {
                // 需要更新的数据
                val mergedData = mergeMaterialGroupEntity(groupEntity, localData)
                // A null merge means a LOCAL group's id list has not changed, so that group is
                // left out of the update batch.
                if (mergedData != null) {
                    dataToUpdate.add(mergedData)
                    logger.debug("收集更新数据 name=${mergedData.name} id=${mergedData.id}")
                }
            }
        }

        // 批量插入数据
        if (dataToInsert.isNotEmpty()) {
            // Inserts run before updates, each as a single batch call. The logged counts come from
            // the DAO return values.
            val insertIds = groupDao.insertAll(dataToInsert)
            logger.info("批量插入成功：${dataToInsert.size} 个分组 成功插入 ${insertIds.size} 个")
        }

        // 批量更新数据
        if (dataToUpdate.isNotEmpty()) {
            // The update batch holds either the stored LOCAL entity with its merged ids, or the
            // server entity carrying the stored primaryId.
            val updateCounts = groupDao.updateList(dataToUpdate)
            logger.info("批量更新成功：${dataToUpdate.size} 个分组 成功更新 $updateCounts 个")
        }

        logger.info("数据处理完成 - 插入：${dataToInsert.size}，更新：${dataToUpdate.size}")
    }

    /**
     * 使用迭代器收集需要插入和更新的素材数据
     * @param items 网络获取的素材数据列表
     * @param itemDao 素材数据访问对象
     */
    suspend fun processItemDataWithIterativeCollection(
        items: List<MaterialResItemEntity>,
        itemDao: MaterialDao,
    ) {
        // 使用迭代器遍历数据，收集需要插入和更新的数据
        val dataToInsert = mutableListOf<MaterialEntity>()
        val dataToUpdate = mutableListOf<MaterialEntity>()

        // Unlike groups, each item is looked up with its own query. An item with a null entityId
        // never matches and is always inserted.
        for (item in items) {
            var localData: MaterialEntity? = null
            val entityId = item.entityId
            if (entityId != null) {
                localData = itemDao.getByEntityId(entityId.toLong())
            }
            // The stored row, when there is one, is passed to the conversion as well as to the
            // merge below.
            val entity = MaterialResItemEntity.convertToMaterialEntity(item, localData)

            if (localData == null) {
                // 需要插入的数据
                dataToInsert.add(entity)
                logger.debug("收集插入数据 name=${entity.name} id=${entity.id}")
            } else {
                // 需要更新的数据
                val mergedData = mergeMaterialEntity(entity, localData)
                // A stored match goes to the update batch once merged, keeping the stored
                // primaryId.
                if (mergedData != null) {
                    dataToUpdate.add(mergedData)
                    logger.debug("收集更新数据 name=${mergedData.name} id=${mergedData.id}")
                } else {
                    logger.warn("本地素材数据跳过更新 name=${entity.name} id=${entity.id}")
                }
            }
        }

        // 批量插入数据
        if (dataToInsert.isNotEmpty()) {
            // New items are inserted in one batch before any updates are applied.
            val insertIds = itemDao.insertAll(dataToInsert)
            logger.info("批量插入成功：${dataToInsert.size} 个素材 成功插入 ${insertIds.size} 个")
        }

        // 批量更新数据
        if (dataToUpdate.isNotEmpty()) {
            val updateCounts = itemDao.updateList(dataToUpdate)
            logger.info("批量更新成功：${dataToUpdate.size} 个素材 成功更新 $updateCounts 个")
        }

        logger.info("素材数据处理完成 - 插入：${dataToInsert.size}，更新：${dataToUpdate.size}")
    }

    /**
     * 处理素材数据
     * @param materialData 素材数据结果
     */
    fun processMaterialData(materialData: MaterialFetchResult): List<MaterialGroupResEntity>? {
        // Items are grouped by their (type, groupId) pair into lists of entity ids with nulls
        // removed, and each group's childList is set from the entry for its own (type, id). For
        // example, items (7, 3, 101) and (7, 3, 102) give group type 7, id 3 the children [101,
        // 102]; a group with no items gets an empty list.
        val (categoryList, itemResList, hotEntityList) = materialData

        // A null or empty group list returns null, and fetchMaterialData then skips the group
        // save; the items are still saved.
        if (categoryList.isNullOrEmpty()) {
            logger.error("processMaterialData categoryList is empty")
            return null
        }

        // 构建素材项映射
        val itemsMap = itemResList
            ?.groupBy({ item -> item.type to item.groupId }, { item -> item.entityId })
            ?.mapValues { entry -> entry.value.filterNotNull() }
            ?: emptyMap()

        // 构建素材分组的子项
        categoryList.forEach { item ->
            item.childList = itemsMap[item.type to item.id] ?: emptyList()
        }

        // 添加热门素材分类到列表最后
        if (hotEntityList != null) {
            // One hot group is appended per hot entry, after all server groups. Each has id -1 and
            // sort -1, so hot groups differ only by type. Their children are the entry's entity
            // ids, or an empty list when those are null.
            for (hotItem in hotEntityList) {
                val entityId = hotItem.entityId
                val resourceType = hotItem.resourceType
                logger.debug("hotItem $entityId $resourceType")

                // 创建热门素材分类
                val group = MaterialGroupResEntity(
                    id = -1,
                    name = "热门",
                    sort = -1,
                    type = hotItem.resourceType
                )
                // isHot is set after construction because the constructor call does not take it.
                group.isHot = true
                group.childList = hotItem.entityId ?: emptyList()

                // 添加到列表
                categoryList.add(group)
            }
        }

        // Returns the same list that was passed in, now changed: childList is set on every group
        // and the hot groups are appended.
        return categoryList
    }

    /**
     * 合并素材数据
     * @param value 服务端转换后的素材数据
     * @param key 数据库中已有的素材数据
     * @return 合并后的素材数据，为 null 时跳过更新
     */
    fun mergeMaterialEntity(
        value: MaterialEntity,
        key: MaterialEntity,
    ): MaterialEntity? {
        // The stored primaryId is copied so that the update hits the existing row instead of
        // adding a new one.
        value.primaryId = key.primaryId
        // A stored LOCAL item stays LOCAL even though its other fields come from the server, which
        // keeps batchDownloadMaterialItems from queueing it.
        if (key.fromType == MaterialFromType.LOCAL.value) {
            logger.warn("存在本地素材数据,更新入库 name=${value.name} id=${value.id} sort=${value.sort}")
            //素材需要处理成本地类型
            value.fromType = MaterialFromType.LOCAL.value
        } else {
            logger.debug("服务端素材数据更新 name=${value.name} id=${value.id} sort=${value.sort}")
        }
        // Returns the server-side object itself and never returns null.
        return value
    }

    /**
     * 合并分组数据
     * @param value 服务端转换后的分组数据
     * @param key 数据库中已有的分组数据
     * @return 合并后的分组数据，如果不需要更新则返回null
     */
    fun mergeMaterialGroupEntity(
        value: MaterialGroupEntity,
        key: MaterialGroupEntity,
    ): MaterialGroupEntity? {
        // A LOCAL group keeps its own row and only grows its id list. The merge is a
        // concatenation without duplicates: old [1, 2] and new [2, 3] become [1, 2, 3].
        // Equality is order-sensitive, so [1, 2] against [2, 1] counts as a change.
        if (key.fromType == MaterialFromType.LOCAL.value) {
            // No change returns null, so processGroupDataWithIterativeCollection leaves this group
            // out of the update.
            if (key.getMaterialItemIdsList() == value.getMaterialItemIdsList()) {
                logger.warn("本地分组数据无变化 name=${value.name} id=${value.id}")
                // 不需要更新
                return null
            }
            // ids 合并 数据有变化
            val mergedIds = key.getMaterialItemIdsList().plus(
                value.getMaterialItemIdsList().asIterable()
            ).distinct()
            logger.info("本地分组数据合并 name=${value.name} id=${value.id} old=${key.getMaterialItemIdsList().size}, new=${value.getMaterialItemIdsList().size}, merged=${mergedIds.size}")
            // The stored entity is changed in place and returned, so the LOCAL row keeps its own
            // name, sort and other fields.
            key.setMaterialItemIdsList(mergedIds)
            return key
        } else {
            // A server-origin row is replaced wholesale by the server entity, kept under the
            // stored primaryId.
            value.primaryId = key.primaryId
            logger.debug("服务端分组数据更新 name=${value.name} id=${value.id} primaryId=${value.primaryId}")
            return value
        }
    }

    /**
     * Gson model of one asset group config. Its optional sort overrides the position-based sort
     * passed to parseMaterialGroupConfig.
     */
    data class MaterialGroupConfig(
        @SerializedName("id")
        val id: Long,
        @SerializedName("sort")
        val sort: Int? = null,
        @SerializedName("label")
        val label: String,
        @SerializedName("children")
        val children: List<MaterialItemConfig>,
    )

    /**
     * One child of an asset group config. A missing sort falls back to the child's 1-based
     * position, and defaultValue is divided by 100 when converted.
     */
    data class MaterialItemConfig(
        @SerializedName("id")
        val id: Long,
        @SerializedName("sort")
        val sort: Int? = null,
        @SerializedName("name")
        val name: String,
        @SerializedName("path")
        val path: String,
        @SerializedName("iconPath")
        val iconPath: String,
        @SerializedName("defaultValue")
        val defaultValue: Int,
        @SerializedName("color")
        val color: String,
    )

}
