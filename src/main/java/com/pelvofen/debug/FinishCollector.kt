/*
 * Finishes the account list fragment when a true value arrives; false is ignored.
 */
package com.pelvofen.debug

import kotlinx.coroutines.flow.FlowCollector

class FinishCollector(
    private val context: AccountListFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) context.finish()
    }
}
