package com.pelvofen.pixcake.ui.edit.colormatch

import com.skydoves.sandwich.ApiResponse
import com.pelvofen.core.model.AgreementType
import com.pelvofen.core.model.network.ArgumentTypeModel
import com.pelvofen.core.model.network.PXResp
import kotlin.coroutines.cancellation.CancellationException

private class PrivacyArgumentRequest(
    private val viewModel: ColorMatchViewModel,
) {
    /**
     * Any exception from the call other than cancellation is logged and turned into null, so
     * callers treat null as failure.
     */
    suspend operator fun invoke(): ApiResponse<PXResp<ArgumentTypeModel>>? {
        return try {
            viewModel.getConfigApiService().getArgument(AgreementType.terms.value)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            viewModel.getLogger().error("ColorMatch error: " + e.message)
            null
        }
    }
}
