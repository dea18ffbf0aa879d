/*
 * Fetches material resource groups for a request through the material API service and returns the
 * list inside the response, or null when successData yields nothing.
 */
package com.pelvofen.pixcake.ui

import com.pelvofen.core.model.entity.request.MaterialResRequest
import com.pelvofen.core.model.entity.resp.MaterialGroupResEntity
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.network.ext.ApiResponseExt

internal suspend fun MaterialFetchViewModel.categoryDeferred(requestParams: MaterialResRequest): List<MaterialGroupResEntity>? =
    with(ApiResponseExt) {
        accessMaterialResApiService().getResourceGroup(requestParams)
            .successData<PXResp<List<MaterialGroupResEntity>>>()?.data
    }
