/*
 * Fetches material resource items for a request through the material API service and returns the
 * successData result as it is, with no outer response to unwrap.
 */
package com.pelvofen.pixcake.ui

import com.pelvofen.core.model.entity.request.MaterialResRequest
import com.pelvofen.core.model.entity.resp.MaterialResListItemEntity
import com.pelvofen.core.network.ext.ApiResponseExt

internal suspend fun MaterialFetchViewModel.itemResDeferred(requestParams: MaterialResRequest): MaterialResListItemEntity? =
    with(ApiResponseExt) {
        accessMaterialResApiService().getResourceItems(requestParams)
            .successData<MaterialResListItemEntity>()
    }
