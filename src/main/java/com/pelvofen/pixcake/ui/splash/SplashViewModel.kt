/*
 * Loads the privacy-policy and terms agreement links from the config service and exposes each one
 * as a read-only StateFlow for the splash UI to collect. Each fetch method launches a coroutine in
 * viewModelScope and asks ConfigApiService.getArgument for one AgreementType value. It then writes
 * the response content into its own MutableStateFlow, so the two fetches never touch each other's
 * state.
 */
package com.pelvofen.pixcake.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.properties.ReadOnlyProperty as ReadOnlyPropertyDelegate
import com.pelvofen.core.model.AgreementType
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt
import com.pelvofen.core.network.service.ConfigApiService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty

class SplashViewModel() : ViewModel() {

    /**
     * Builds the API service lazily on first read and then returns that same instance every time;
     * one delegate is made per ViewModel, so both fetches share it.
     */
    private class ConfigServiceDelegate : ReadOnlyPropertyDelegate<Any, ConfigApiService> {
        private val service by lazy { PXApi.create(ConfigApiService::class.java) }
        override fun getValue(thisRef: Any, property: KProperty<*>) = service
    }

    private val privacyUrlState = MutableStateFlow("")
    private val privacyUrlFlow = privacyUrlState.asStateFlow()
    val privacyUrl get() = privacyUrlFlow
    private val protocolUrlState = MutableStateFlow("")
    private val protocolUrlFlow = protocolUrlState.asStateFlow()
    private val configApiService: ConfigApiService by ConfigServiceDelegate()
    val protocolUrl get() = protocolUrlFlow

    fun fetchPrivacyUrl() {
        viewModelScope.launch {
            // If successData() or any link of the data/content chain is null, the elvis below
            // stores the same value the flow started with.
            val url = with(ApiResponseExt) {
                configApiService.getArgument(AgreementType.privacyPolicy.value).successData()?.data?.content
            } ?: ""
            privacyUrlState.value = url
        }

    }

    fun fetchProtocolUrl() {
        viewModelScope.launch {
            val url = with(ApiResponseExt) {
                configApiService.getArgument(AgreementType.terms.value).successData()?.data?.content
            } ?: ""
            protocolUrlState.value = url
        }
    }
}
