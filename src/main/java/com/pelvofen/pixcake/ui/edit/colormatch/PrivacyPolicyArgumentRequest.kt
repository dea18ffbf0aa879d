package com.pelvofen.pixcake.ui.edit.colormatch

import com.skydoves.sandwich.ApiResponse
import com.pelvofen.core.model.AgreementType
import com.pelvofen.core.model.network.ArgumentTypeModel
import com.pelvofen.core.model.network.PXResp
import kotlin.coroutines.cancellation.CancellationException

/* 请求隐私协议参数 */
internal suspend fun ColorMatchViewModel.requestPrivacyPolicyArgument(): ApiResponse<PXResp<ArgumentTypeModel?>?>? {
    // Any exception other than cancellation is logged and returned as null, so callers must handle null as well as the
    // response.
    try {
        return configApiServiceOf.getArgument(AgreementType.privacyPolicy.value)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        logger.error("ColorMatch error: " + e.message)
    }
    return null
}
