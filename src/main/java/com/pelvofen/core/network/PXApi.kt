/*
 * Builds lazily created OkHttp and Retrofit singletons and hands out Retrofit service
 * implementations through property delegates. A base client stacks three interceptors, 20-second
 * timeouts and a FallbackDns. A second client copies it with 60-second timeouts. Each client feeds
 * createRetrofit, which adds a lenient Gson converter and the ApiResponse call adapter against the
 * domain URL.
 */
package com.pelvofen.core.network

import kotlin.properties.ReadOnlyProperty

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelvofen.cache.debug.DebugConfig
import com.pelvofen.cache.debug.DebugPrefs
import com.pelvofen.cache.debug.DebugType
import com.pelvofen.common.defines.AppUrls
import com.pelvofen.core.network.dns.FallbackDns
import com.pelvofen.core.network.interceptor.CustomHttpLoggingInterceptor
import com.pelvofen.core.network.interceptor.ForceHttpsInterceptor
import com.pelvofen.core.network.interceptor.HttpRequestInterceptor
import com.pelvofen.core.network.interceptor.NetworkStatusInterceptor

import app.prefs.AppPrefs

import java.util.concurrent.TimeUnit

import kotlin.reflect.KProperty

import okhttp3.OkHttpClient

import com.skydoves.sandwich.retrofit.adapters.ApiResponseCallAdapterFactory

import retrofit2.converter.gson.GsonConverterFactory

import retrofit2.Retrofit

object PXApi {

    /**
     * Read from saved debug settings on first client build and then fixed for the process; both
     * the extra interceptor and FallbackDns receive it.
     */
    private val forceDNSError by lazy {
        DebugConfig.isDebugEnabled(
            DebugPrefs.loadDebugSettings(AppPrefs),
            DebugType.forceDNSError
        )
    }

    /**
     * Lenient mode lets Gson accept slightly malformed JSON instead of failing.
     */
    val gson: Gson by lazy {
        GsonBuilder().setLenient().create()
    }

    /**
     * Values are seconds, applied to connect, read and write alike.
     */
    private const val TIME_OUT = 20L
    private const val TIME_OUT_LONG = 60L

    val okHttpClient by lazy {
        OkHttpClient.Builder().run {
            // Application interceptors run in the order added, so each sees the request as changed
            // by the ones before it.
            addInterceptor(HttpRequestInterceptor())
            addInterceptor(NetworkStatusInterceptor())
            addInterceptor(CustomHttpLoggingInterceptor())
            if (forceDNSError)
                addInterceptor(ForceHttpsInterceptor())
            connectTimeout(TIME_OUT, TimeUnit.SECONDS)
            readTimeout(TIME_OUT, TimeUnit.SECONDS)
            writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            dns(
                FallbackDns(
                    AppUrls.getFallbackDnsDiscoveryUrls(),
                    forceDNSError
                )
            )

            build()
        }
    }

    /**
     * newBuilder keeps the base client's interceptors, DNS and connection pool and changes only
     * the timeouts; first access also builds okHttpClient.
     */
    val okHttpClientForLong by lazy {
        okHttpClient.newBuilder().run {
            connectTimeout(TIME_OUT_LONG, TimeUnit.SECONDS)
            readTimeout(TIME_OUT_LONG, TimeUnit.SECONDS)
            writeTimeout(TIME_OUT_LONG, TimeUnit.SECONDS)
            build()
        }
    }

    private fun createRetrofit(okHttpClient: OkHttpClient): Retrofit {
        val gson: Gson = GsonBuilder().setLenient().create()

        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(AppUrls.getDomainUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .build()
    }

    val retrofitForLong by lazy {
        createRetrofit(okHttpClientForLong)
    }

    val retrofit by lazy {
        createRetrofit(okHttpClient)
    }

    // Property delegate that creates the service T on first access and caches it
    inline fun <reified T> Any.apiService() = object : ReadOnlyProperty<Any, T> {
        // Each delegate instance caches its own service, so separate properties of the same T get
        // separate proxies from the default 20-second Retrofit.
        private val cachedService by lazy { create(T::class.java) }
        override fun getValue(thisRef: Any, property: KProperty<*>): T = cachedService
    }

    /**
     * Same caching delegate, but backed by the 60-second Retrofit.
     */
    inline fun <reified T> Any.apiServiceForLong() = object : ReadOnlyProperty<Any, T> {
        private val cachedService by lazy { retrofitForLong.create(T::class.java) }
        override fun getValue(thisRef: Any, property: KProperty<*>): T = cachedService
    }

    /**
     * Each call returns a new proxy and forces the default Retrofit and client to build.
     */
    fun <T> create(service: Class<T>): T = retrofit.create(service)

}
