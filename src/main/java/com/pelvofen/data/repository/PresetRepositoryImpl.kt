/*
 * Keeps preset categories and presets in the local database and fetches them, plus AI look data,
 * from the preset network service. Database methods delegate to the DAO from DBHelper, some of
 * them regrouping or sorting the rows they get back. Network methods wrap one service call, or two
 * chained calls, in a cold Flow run on ioDispatcher and report through the caller's onError and
 * onComplete callbacks. uploadAiData is the one blocking call and must run off the main thread.
 * The service is built lazily, on first use, by the delegate class.
 */
package com.pelvofen.data.repository

import android.os.SystemClock
import androidx.annotation.WorkerThread
import app.log.logCamera
import app.log.logStack
import app.media.JsonUtil
import app.media.LogUtil
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import com.skydoves.sandwich.ApiResponse
import com.skydoves.sandwich.message
import com.skydoves.sandwich.onFailure
import com.skydoves.sandwich.suspendOnSuccess
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.preset.CategoryWithPresetEntity
import com.pelvofen.core.model.database.entity.preset.PresetEntity
import com.pelvofen.core.model.entity.preset.CreatePresetCategoryEntity
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity
import com.pelvofen.core.model.network.AILookInfoRes
import com.pelvofen.core.model.network.AILookListRes
import com.pelvofen.core.model.network.AILookMetaRes
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.model.network.PresetParamData
import com.pelvofen.core.model.network.UploadAIDataResp
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.PresetApiService
import java.io.IOException
import kotlin.reflect.KProperty
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class PresetRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : PresetRepository {

    /**
     * Runs before the presetService initializer below, so the PXApi object is initialized before
     * the delegate is created and before any service is built from it.
     */
    init {
        // Touches the PXApi object before the service delegate is created
        PXApi
    }

    private val presetService by PresetServiceHolder()

    /**
     * Delegate that builds the Retrofit-style service only when presetService is first read;
     * Kotlin's lazy is synchronized by default, so concurrent first reads within one repository
     * instance still create one service.
     */
    private class PresetServiceHolder : ReadOnlyPropertyDelegate<Any, PresetApiService> {

        private val lazyService = lazy { PXApi.create(PresetApiService::class.java) }

        override fun getValue(thisRef: Any, property: KProperty<*>): PresetApiService {
            return lazyService.value
        }
    }

    /**
     * Takes the categories the DAO returns for the true flag, collects their ids, loads those
     * categories with their presets and flattens all presets into one list; a null DAO result
     * gives an empty list.
     */
    override suspend fun getUserPresets(): List<PresetEntity> {
        val cateIds = arrayListOf<Int>()
        DBHelper.getPresetDao().getRecommendedCategories(true).forEach {
            "推荐预设 分类id ${it.getCateID()}".logCamera()
            cateIds.add(it.getCateID())
        }
        val presets = arrayListOf<PresetEntity>()
        DBHelper.getPresetDao().getCategoriesByIds(cateIds)?.forEach {
            presets.addAll(it.presets)
        }
        presets.forEach {
            "推荐预设 ${it.presetName}  ${it.cateId}".logCamera()
        }
        return presets
    }

    /**
     * Same id lookup as getUserPresets but with the false flag, and the categories are kept
     * grouped and sorted instead of flattened.
     */
    override suspend fun getCategoriesWithPresets(): List<CategoryWithPresetEntity>? {
        val cateIds = arrayListOf<Int>()
        DBHelper.getPresetDao().getRecommendedCategories(false).forEach {
            cateIds.add(it.getCateID())
        }
        val data = DBHelper.getPresetDao().getCategoriesByIds(cateIds)
        // Categories sort by ascending order, ties newest first: orders 1,1,2 with timestamps
        // 100,200,50 come out as (1,200), (1,100), (2,50).
        return data?.sortedWith(
            compareBy<CategoryWithPresetEntity> { it.categoryEntity.getCateOrder() }
                .thenByDescending { it.categoryEntity.createdTimestamp }
        )?.map {
            // Presets inside each category follow the same rule, by sortIndex and then newest
            // createdTimestamp; copy leaves the original entity untouched.
            val presets = it.presets.sortedWith(
                compareBy<PresetEntity> { it.sortIndex }
                    .thenByDescending { it.createdTimestamp }).toMutableList()
            it.copy(presets = presets)
        }
    }

    override suspend fun insertCategories(categories: List<PresetCategoryEntity>) {
        DBHelper.getPresetDao().insertCategories(categories)
    }

    override suspend fun getPresetsByCategory(categoryId: Int, isOfficial: Boolean): List<PresetEntity> {
        return DBHelper.getPresetDao().getPresetsByCate(categoryId, isOfficial)
    }

    override suspend fun getPresetsByName(name: String, isOfficial: Boolean): List<PresetEntity> {
        return DBHelper.getPresetDao().getPresetsBySuit(name, isOfficial)
    }

    override suspend fun getAllPresets(): List<PresetEntity> {
        return DBHelper.getPresetDao().getHotPresetList(true)
    }

    override suspend fun getPresetCategories(isOfficial: Boolean): List<PresetCategoryEntity> {
        return DBHelper.getPresetDao().getRecommendedCategories(isOfficial)
    }

    /**
     * Passes a fixed type argument and isOfficial to the DAO's deleteAllByType and returns
     * whatever count that call gives.
     */
    override suspend fun countCategories(isOfficial: Boolean): Int {
        "删除预设分类 $isOfficial".logStack()
        return DBHelper.getPresetDao().deleteAllByType(2, isOfficial)
    }

    override suspend fun insertPresets(presets: List<PresetEntity>, isOfficial: Boolean) {
        DBHelper.getPresetDao().insertPresetBatch(presets)
    }

    /**
     * Loads only this category; a null result, no matching row or a null presets list all give 0.
     */
    override suspend fun countPresetsInCategory(categoryId: Int): Int {
        "删除预设分类 $categoryId".logStack()
        return DBHelper.getPresetDao().getCategoriesByIds(arrayListOf(categoryId))
            ?.firstOrNull()?.presets?.size ?: 0
    }

    override suspend fun saveCategory(category: PresetCategoryEntity, isOfficial: Boolean) {
        return DBHelper.getPresetDao().insertCategory(category)
    }

    override suspend fun updatePresets(presets: List<PresetEntity>, isOfficial: Boolean) {
        DBHelper.getPresetDao().updatePresets(presets)
    }

    /**
     * Passes the id to the DAO's deleteCategory and returns that call's Int.
     */
    override suspend fun getCategoryVersion(categoryId: Int): Int {
        "删除预设分类 $categoryId".logStack()
        return DBHelper.getPresetDao().deleteCategory(categoryId)
    }

    /**
     * True when the DAO's countCategory finds at least one row for this id.
     */
    override suspend fun isPresetDownloaded(presetId: Int): Boolean {
        val count = DBHelper.getPresetDao().countCategory(presetId)
        return count > 0
    }

    override suspend fun updatePresetDetail(
        presetId: String,
        config: String?,
        priview: String?,
        isOfficial: Boolean,
    ) {
        DBHelper.getPresetDao().updateConfigPaths(presetId, config, priview, isOfficial)
    }

    override suspend fun getDefaultPresets(isOfficial: Boolean): List<PresetEntity> {
        return DBHelper.getPresetDao().getRecommendedPresets(isOfficial)
    }

    /**
     * Blocks the calling thread with a synchronous execute, so callers must not run it on the main
     * thread.
     */
    @WorkerThread
    override fun uploadAiData(
        uploadData: ByteArray,
        headerMap: Map<String, String>,
        reqVersion: String
    ): UploadAIDataResp {
        val requestBody = uploadData.toRequestBody("application/octet-stream".toMediaType())
        // Wraps the raw bytes as a multipart form part named "file" with a fixed file name.
        val filePart = MultipartBody.Part.createFormData("file", "arsq_file", requestBody)

        val call = presetService.uploadPreviewFileData(filePart, reqVersion, headerMap)
        // 执行同步请求
        LogUtil.debugTagged(TAG, "uploadPreviewFileData execute start")
        val uploadStartTime = SystemClock.elapsedRealtime()
        val response = call.execute()
        val isSuccessful = response.isSuccessful
        // Measures only the execute call, using elapsedRealtime so the result is not affected by
        // changes to the wall clock.
        val costTime = SystemClock.elapsedRealtime() - uploadStartTime
        LogUtil.debugTagged(TAG, "uploadPreviewFileData execute end, isSuccessful : $isSuccessful, use : ${costTime}ms")
        val headers = response.headers()
        val finalHeaders = headers.toMultimap()
        // A 2xx reply gives code 0 with the response headers and the raw body bytes; a 2xx reply
        // with no body throws instead.
        return if (isSuccessful) {
            val body = response.body() ?: throw IOException("响应体为空")
            UploadAIDataResp(
                code = 0,
                headers = finalHeaders,
                data = body.bytes()
            )
        } else {
            // A failed reply may still carry a JSON UploadAIDataResp in its error body; when it
            // parses to a non-null object that object is returned as the result.
            val errorBody = response.errorBody()?.string()
            if (!errorBody.isNullOrEmpty()) {
                try {
                    val loadResp = JsonUtil.helper.fromJson(errorBody, UploadAIDataResp::class.java)
                    if (loadResp != null) {
                        return loadResp
                    }
                } catch (e: Exception) {
                    // Parse errors are only logged so control falls through to the IOException
                    // that reports the HTTP status code.
                    LogUtil.infoTagged(TAG, "uploadPreviewFileData 解析错误响应体失败: ${e.message ?: ""}")
                }
            }
            throw IOException("请求失败，HTTP状态码: ${response.code()}")
        }
    }

    override suspend fun observeCategories(
        isOfficial: Boolean,
        onComplete: () -> Unit,
        onError: (String) -> Unit
    ): Flow<List<PresetCategoryEntity>> {
        // Cold flow: the request is sent again on each collection. onCompletion sits upstream of
        // flowOn, so onError and onComplete run on ioDispatcher, and onComplete fires on success,
        // failure or cancellation.
        return flow {
            presetService.fetchPresetCategory(isOfficial)
                .suspendOnSuccess {
                    // A null list in the response is emitted as an empty list, so collectors still
                    // receive a value.
                    emit(data.data?.map { it.toPresetCategoryEntity() } ?: emptyList())
                }
                .onFailure { onError(message()) }
        }.onCompletion { onComplete() }.flowOn(ioDispatcher)
    }

    override suspend fun observeAllPresets(
        onComplete: () -> Unit,
        onError: (String) -> Unit
    ): Flow<List<PresetEntity>> {
        return flow {
            presetService.fetchSystemPresets()
                .suspendOnSuccess {
                    // Marks a preset as hot when the meta hot list holds its presetSuitId; for hot
                    // = [5], a preset with presetSuitId 5 gets isHot true and all others false.
                    val presets = data.data?.map { it.toPresetEntity() } ?: emptyList()
                    val hot = data.meta?.hot ?: emptyList()
                    presets.forEach {
                        it.isHot = hot.contains(it.presetSuitId)
                    }
                    emit(presets)
                }
                .onFailure { onError(message()) }
        }.onCompletion { onComplete() }.flowOn(ioDispatcher)
    }

    override suspend fun observePresets(
        onComplete: () -> Unit,
        onError: (String) -> Unit
    ): Flow<List<PresetEntity>> {
        return flow {
            presetService.fetchCustomPresets()
                .suspendOnSuccess {
                    emit(data.data?.map { it.toPresetEntity() } ?: emptyList())
                }
                .onFailure { onError(message()) }
        }.onCompletion { onComplete() }.flowOn(ioDispatcher)
    }

    override suspend fun observePresetParams(
        presetId: Int,
        onComplete: () -> Unit,
        onError: (String) -> Unit
    ): Flow<PresetParamData> {
        return flow {
            presetService.fetchPreset(presetId)
                .suspendOnSuccess {
                    // The response body may deserialize to null; that counts as a failure.
                    val params = data?.data
                    // On a null payload nothing is emitted and onError is called, so collectors
                    // see only completion.
                    if (params != null) emit(params) else onError("")
                }
                .onFailure { onError(message()) }
        }.onCompletion { onComplete() }.flowOn(ioDispatcher)
    }

    override suspend fun observeAiLookData(
        onComplete: () -> Unit,
        onError: (String) -> Unit
    ): Flow<Triple<List<AILookListRes>, List<AILookInfoRes>, AILookMetaRes>> {
        // Two chained requests: the list call supplies the ids for the info call, and a single
        // Triple is emitted only when both succeed.
        return flow {
            presetService.getAILookList("2")
                .suspendOnSuccess {
                    // When the first list is null or empty neither onError nor emit is called, so
                    // the flow just completes.
                    if (!data?.data.isNullOrEmpty()) {
                        val aiList = data?.data?.filterNotNull()
                        if (aiList == null) {
                            onError("")
                        } else {
                            // The info request receives the ids in the same order as the first
                            // list.
                            val ids = aiList.map { it.id }
                            presetService.getAILookListInfo(ids)
                                .suspendOnSuccess {
                                    val infoList = data?.data?.filterNotNull()
                                    val meta = data?.meta
                                    // Both a non-empty info list and meta are required; otherwise
                                    // onError is called and nothing is emitted.
                                    if (!infoList.isNullOrEmpty() && meta != null) {
                                        emit(Triple(aiList, infoList, meta))
                                    } else {
                                        onError("")
                                    }
                                }
                                .onFailure { onError(message()) }
                        }
                    }
                }
                .onFailure { onError(message()) }
        }.onCompletion { onComplete() }.flowOn(ioDispatcher)
    }

    /**
     * Returns the raw ApiResponse without a Flow, so the caller handles success and failure
     * itself; the body is a map holding only the name field.
     */
    override suspend fun createPresetCategory(name: String): ApiResponse<PXResp<CreatePresetCategoryEntity?>?> {
        return presetService.createPresetCategory(hashMapOf("name" to name))
    }

    companion object {
        /**
         * Tag used by the upload logging above.
         */
        const val TAG = "PresetRepositoryImpl"
    }
}
