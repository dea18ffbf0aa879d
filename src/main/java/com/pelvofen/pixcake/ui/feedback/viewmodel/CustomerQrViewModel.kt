/*
 * Supplies customer-service QR data to the UI through state. On creation it emits any copy cached
 * with SPStaticUtils, then requests a fresh one, caches it on success and emits it unless the URL
 * repeats the cached one. Request and parse failures fall back to the cache, so the emitted URL
 * can be null.
 */
package com.pelvofen.pixcake.ui.feedback.viewmodel

import com.blankj.utilcode.util.SPStaticUtils
import androidx.lifecycle.viewModelScope
import app.log.logFine
import app.log.logNoOp
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.core.model.network.CustomerQrData
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.PersonalApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class CustomerQrViewModel: BindingViewModel() {

	/**
	 * Creates the PersonalApiService on first access and reuses that instance afterwards; lazy in
	 * its default mode synchronizes the first creation.
	 */
	class ApiServiceDelegate: ReadOnlyProperty<Any, PersonalApiService> {
		private val apiServiceLazy: Lazy<PersonalApiService> = lazy {
			PXApi.create(PersonalApiService::class.java)
		}

		override fun getValue(thisRef: Any, property: KProperty<*>): PersonalApiService = getDelegateValue()

		private fun getDelegateValue(): PersonalApiService = apiServiceLazy.value
	}

	private val apiService: PersonalApiService by ApiServiceDelegate()

	val state: MutableStateFlow<CustomerQrState> = MutableStateFlow(CustomerQrState.Init)

	init {
		viewModelScope.launch(Dispatchers.Default) {
			val cachedData = getCachedQrData()

			// 先显示缓存数据
			cachedData?.let {
				state.emit(CustomerQrState.Success(it.url))
			}

			// 异步获取最新数据
			val newData = loadQrCode()
			val newUrl = newData?.url
			// The update is skipped only when both URLs match and are non-null. With no cache and
			// a failed request, loadQrCode returns null, so Success(null) follows Init.
			if (newUrl != null && newUrl == cachedData?.url) {
				logNoOp("loadQrCode, no need update")
				return@launch
			}
			state.emit(CustomerQrState.Success(newUrl))
		}
	}

	/**
	 * The JVM name is changed because the state property already produces a getState getter; both
	 * return the same flow.
	 */
	@JvmName("getStateValue")
	fun getState(): MutableStateFlow<CustomerQrState> {
		return state
	}

	fun getCachedQrData(): CustomerQrData? {
		logNoOp("getQrDataFromCache")
		// A missing or blank entry yields null, and so does JSON that Gson cannot parse.
		return SPStaticUtils.getString(CUSTOMER_QR_DATA_KEY, "")
			.takeIf { it.isNotBlank() }
			?.let {
				try {
					GsonUtils.fromJson<CustomerQrData>(it, object : TypeToken<CustomerQrData>() {}.type)
				} catch (e: Exception) {
					logFine("CustomerQr error: ${e.message}")
					null
				}
			}
	}

	suspend fun loadQrCode(): CustomerQrData? {
		return try {
			// A null response is turned into an exception so that it takes the same cache fallback
			// as a network error.
			val response = apiService.getCustomerServiceQRCode() ?: error("no QR code response")
			logNoOp("loadQrCode: ${response.code} - ${response.message}")
			// Only the first list entry is used and cached; a null or empty list is handled like
			// an unsuccessful response.
			val data = response.data?.firstOrNull()
			if (response.isSuccess() && data != null) {
				cacheQrData(data)
				data
			} else {
				getCachedQrData()
			}
		} catch (e: Exception) {
			logFine("CustomerQr error: ${e.message}")
			getCachedQrData()
		}
	}

	fun cacheQrData(data: CustomerQrData) {
		SPStaticUtils.put(CUSTOMER_QR_DATA_KEY, GsonUtils.toJson(data))
	}

	companion object {
		const val CUSTOMER_QR_DATA_KEY = "keyCustomerQrData"
	}
}
