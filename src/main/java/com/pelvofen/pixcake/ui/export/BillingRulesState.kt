package com.pelvofen.pixcake.ui.export

/** The billing-rules text of the export page: not loaded yet, or loaded (possibly empty). */
sealed class BillingRulesState {
    object Init : BillingRulesState()

    data class Success(val billingRulesInfo: String?) : BillingRulesState()
}
