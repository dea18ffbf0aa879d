/*
 * Turns a list of material entities into a map from urlKey to resource URL entries by querying a
 * remote service. Entities missing md5 or sha1 are dropped, and the rest are split into batches of
 * batchSize. Each batch is requested in its own async child of one coroutineScope, and the results
 * are flattened and keyed by urlKey. A failed batch adds nothing rather than failing the whole
 * call.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material.download

import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import com.pelvofen.core.model.database.entity.MaterialEntity
import com.pelvofen.core.model.entity.request.MaterialItemUrlRequest
import com.pelvofen.core.model.entity.request.MaterialResUrlRequest
import com.pelvofen.core.model.entity.resp.MaterialResUrlEntity
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt
import com.pelvofen.core.network.service.MaterialResApiService
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import log.LogProvider
import kotlin.reflect.KProperty

/**
 * 素材URL获取器
 * 负责批量获取素材的下载URL
 */
internal class MaterialUrlFetcher(
    private val batchSize: Int = 80
) {
    private val logger by lazy { LogProvider.create("MaterialCloudRes-Ext") }
    
    // 服务委托
    private val materialResApiService by object : ReadOnlyPropertyDelegate<Any, MaterialResApiService> {
        // The service is created on first access, not at construction, and is then reused by every
        // later batch of this fetcher.
        private val service by lazy {
            PXApi.create(MaterialResApiService::class.java)
        }
        
        override fun getValue(thisRef: Any, property: KProperty<*>): MaterialResApiService = service
    }

    /**
     * 批量拉取 urlKey -> MaterialResUrlEntity 映射
     * @param itemList 素材实体列表
     * @return 映射到素材信息的Map
     */
    suspend fun fetchMaterialUrlMap(
        itemList: List<MaterialEntity>
    ): Map<String, MaterialResUrlEntity> = coroutineScope {
        // 构建请求列表
        val requestList = itemList.mapNotNull { entity ->
            val md5 = entity.md5
            val sha1 = entity.sha1
            
            // A request needs both hashes, so an entity missing either is skipped and never
            // appears in the result.
            if (md5.isNullOrBlank() || sha1.isNullOrBlank()) {
                null
            } else {
                MaterialItemUrlRequest(
                    md5 = md5,
                    sha1 = sha1,
                    type = entity.serverType
                )
            }
        }
        
        if (requestList.isEmpty()) {
            logger.warn("fetchMaterialUrlMap: 请求项为空")
            return@coroutineScope emptyMap()
        }

        // batchSize must be positive, since chunked rejects zero or less. For example, 170
        // requests with batchSize 80 give batches of 80, 80 and 10.
        val batches = requestList.chunked(batchSize)
        logger.info("fetchMaterialUrlMap: 总数=${requestList.size}, 批次=${batches.size}")
        
        // 批量获取URL
        val deferredList = batches.map { batch ->
            async {
                // Catching here keeps one failed batch from failing the coroutineScope call, so
                // its items are simply absent from the map.
                try {
                    val request = MaterialResUrlRequest(items = batch)
                    val response = materialResApiService.getResourceUrls(request)
                    val data = ApiResponseExt.successData(response)?.data
                    data ?: emptyList()
                } catch (e: Exception) {
                    logger.error("fetchMaterialUrlMap batch failed", e)
                    emptyList()
                }
            }
        }
        
        // Awaiting in list order keeps the results in batch order.
        val result = deferredList.flatMap { it.await() }
        logger.info("fetchMaterialUrlMap: 获取到 ${result.size} 个结果")
        
        // If two entries share a urlKey, the later one in the flattened list wins.
        result.associateBy { it.urlKey }
    }
}
