/*
 * Loads agreement documents by type, with an option to reuse copies stored in AppPrefs. On a cache
 * miss, or when the cache is not used, the document is fetched through ConfigApiService and the
 * result is written back to AppPrefs. Only the terms, privacy policy and open source types are
 * read from and written to the cache.
 */
package com.pelvofen.data.repository

import com.pelvofen.core.model.AgreementType
import com.pelvofen.core.model.network.ArgumentTypeModel
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt
import com.pelvofen.core.network.service.ConfigApiService
import app.prefs.AppPrefs

object ConfigApiRepository {
    /**
     * Referencing PXApi forces that object to initialize when this repository does, before the
     * lazy service below calls PXApi.create.
     */
    init {
        // 随本对象一起初始化 PXApi
        PXApi
    }

    //region 配置API
    private val configApiService: ConfigApiService by lazy {
        PXApi.create(ConfigApiService::class.java)
    }
    //endregion

    /**
     * 获取协议信息
     */
    suspend fun fetchArgument(
        type: AgreementType,
        useCache: Boolean = false,
    ): ArgumentTypeModel? {
        // If useCache is true but no model is stored, for example the first time openSource is
        // requested, the code falls through to the network call.
        if (useCache) {
            // 使用缓存时，优先从本地加载
            val model = when (type) {
                AgreementType.terms -> AppPrefs.userTermsModel
                AgreementType.privacyPolicy -> AppPrefs.privacyPolicyModel
                AgreementType.openSource -> AppPrefs.openSourceModel
                else -> null
            }
            if (model != null) {
                return model
            }
        }
        // successData is resolved inside ApiResponseExt's scope, and its nullable result means the
        // method returns null whenever there is no response or no data.
        val response: PXResp<ArgumentTypeModel>? = with(ApiResponseExt) {
            configApiService.getArgument(type.value).successData()
        }
        // Fetched data is returned in every case but is only stored for the three cached types.
        // Other types are fetched again on each call, even when useCache is true.
        return response?.data?.apply {
            when (type) {
                AgreementType.terms -> AppPrefs.userTermsModel = this
                AgreementType.privacyPolicy -> AppPrefs.privacyPolicyModel = this
                AgreementType.openSource -> AppPrefs.openSourceModel = this
                else -> {
                }
            }
        }
    }
}
