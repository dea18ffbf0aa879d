/*
 * Builds a new material API service through PXApi.create each time it is invoked.
 */
package com.pelvofen.pixcake.ui

import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.MaterialResApiService

internal object MaterialServiceFactory : () -> MaterialResApiService {
    override fun invoke(): MaterialResApiService = PXApi.create(MaterialResApiService::class.java)
}
