package com.pelvofen.pixcake.ui

import com.pelvofen.core.network.service.MaterialResApiService
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

// Creates the material API service on first access and reuses it afterwards.
internal class ServiceDelegate : ReadOnlyProperty<Any, MaterialResApiService> {
    /**
     * Default lazy mode is synchronized, so concurrent first reads create just one service.
     */
    private val service by lazy(MaterialServiceFactory)
    override fun getValue(thisRef: Any, property: KProperty<*>): MaterialResApiService = service
}
