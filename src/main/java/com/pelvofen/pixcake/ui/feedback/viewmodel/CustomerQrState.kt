/*
 * Init holds until a result arrives; Success carries a QR URL that may be null.
 */
package com.pelvofen.pixcake.ui.feedback.viewmodel

sealed class CustomerQrState {

	data object Init: CustomerQrState()

	data class Success(val url: String?): CustomerQrState()
}
