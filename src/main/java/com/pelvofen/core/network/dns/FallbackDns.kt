/*
 * Resolves hostnames for OkHttp through system DNS, and for a fixed set of configured hosts falls
 * back to addresses fetched from a list of discovery endpoints when system resolution fails. The
 * init block turns the per-service URL aliases into a hostname-to-service map, which lookup uses
 * to decide whether a failed host qualifies for fallback. Fallback goes through
 * getFromCacheOrDiscover, which serves cached addresses or runs discoverAddresses under a lock,
 * then fetchFromSingleEndpoint and parseResponse. Shared state is the per-service address cache
 * and failure counters, both keyed by service name rather than hostname.
 */
package com.pelvofen.core.network.dns

import android.annotation.SuppressLint
import app.media.LogUtil
import com.blankj.utilcode.util.NetworkUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelvofen.common.defines.AppUrls
import okhttp3.Dns
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * When forceDNSError is true, every lookup skips system DNS and goes straight to the fallback
 * path.
 */
class FallbackDns(
    private val serviceDiscoveryUrls: List<String>,
    private val forceDNSError: Boolean
) : Dns {
    private val logger = LogUtil.taggedBuilder(TAG)

    // 内部 OkHttpClient 实例，用于服务发现请求
    // 懒加载实例，设置短超时以避免长时间阻塞
    private val internalClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS) // 短超时
            .readTimeout(5, TimeUnit.SECONDS)
            .build()
    }

    private val gson = Gson()

    // 降级缓存
    private val fallbackCache = ConcurrentHashMap<String, List<InetAddress>>()

    // 失败计数器
    private val failureCounters = ConcurrentHashMap<String, Int>()

    // 目标服务名与其对应的 baseUrl 别名列表（支持多个别名）
    // 任一别名解析失败都能降级到同一目标服务
    private val targetServiceUrlMap: HashMap<String, List<String>> = hashMapOf(
        "cake" to listOf(AppUrls.getDomainUrl(), AppUrls.getDomainUserUrl())
    )

    // (预处理) 创建一个从目标主机名到服务名的映射，方便快速查找
    private val hostnameToServiceNameMap: Map<String, String>

    // 目标域名列表
    private val targetHostnames: Set<String>

    /**
     * Hosts are lowercased by HttpUrl parsing; if two aliases share a host, the last service
     * written wins, and URLs that fail to parse contribute no host, so those hosts never get
     * fallback.
     */
    init {
        if (serviceDiscoveryUrls.isEmpty()) {
            logger.warn("警告: 服务发现URL列表为空，降级功能将被禁用。")
        }

        val map = mutableMapOf<String, String>()
        targetServiceUrlMap.forEach { (serviceName, urls) ->
            // 支持同一服务的多个 BaseUrl 别名，一并映射到同一个服务名
            urls.forEach { url ->
                val host = url.toHttpUrlOrNull()?.host
                if (host != null) {
                    map[host] = serviceName
                    logger.debug("映射主机 '$host' 到服务 '$serviceName'")
                } else {
                    logger.warn("无法从配置的URL中提取主机名: '$url'")
                }
            }
        }
        hostnameToServiceNameMap = map
        // Fallback eligibility is decided only by membership in these keys.
        targetHostnames = hostnameToServiceNameMap.keys
        logger.debug("init完成，hostnameToServiceNameMap: $hostnameToServiceNameMap，forceDNSError: $forceDNSError")
    }

    /**
     * 调用多个服务发现URL进行发现
     * @return 如果成功则返回地址列表，否则返回 null
     */
    @SuppressLint("MissingPermission")
    private fun discoverAddresses(serviceName: String): List<InetAddress>? {
        if (serviceDiscoveryUrls.isEmpty()) {
            logger.warn("由于未配置服务发现URL，跳过网络发现步骤。")
            return null
        }

        if (!NetworkUtils.isConnected()) {
            logger.warn("网络连接不可用，跳过服务发现步骤。")
            return null
        }

        // Endpoints are tried in list order; the first one yielding a non-empty address list wins,
        // and an IOException only moves on to the next endpoint.
        for (url in serviceDiscoveryUrls) {
            try {
                logger.debug("正在尝试从注册中心 '$url' 发现服务 '$serviceName'")
                val jsonResponse = fetchFromSingleEndpoint(url)
                if (jsonResponse != null) {
                    val addresses = parseResponse(jsonResponse, serviceName)
                    if (!addresses.isNullOrEmpty()) {
                        return addresses // 成功获取，立即返回
                    }
                }
            } catch (e: IOException) {
                logger.warn("连接注册中心 $url 失败: ${e.message}")
            }
        }

        logger.warn("所有注册中心均未能发现服务 '$serviceName'。")
        return null // 所有URL都尝试失败
    }

    /**
     * 从单个注册中心端点获取服务信息
     * @return 如果成功则返回 JSON 字符串，否则返回 null
     */
    private fun fetchFromSingleEndpoint(endpoint: String): String? {
        val request = Request.Builder().url(endpoint).build()
        // Blocks the calling lookup thread, up to about five seconds connect plus five seconds
        // read per endpoint.
        val response = internalClient.newCall(request).execute()

        // use closes the response; a non-2xx status or a missing body yields null, which the
        // caller treats as no result.
        return response.use {
            if (!it.isSuccessful) {
                logger.warn("请求注册中心 $endpoint 失败，响应码: ${it.code}")
                return@use null
            }
            it.body?.string()
        }
    }


    /**
     * Cached addresses win first; the shown code never removes a cache entry, so once discovery
     * succeeds those addresses are reused for every alias of the service.
     */
    private fun getFromCacheOrDiscover(hostname: String): List<InetAddress>? {
        val serviceName = hostnameToServiceNameMap[hostname]
        if (serviceName == null) {
            logger.error("逻辑错误: 无法为目标域名 '$hostname' 找到对应的服务名。")
            return null
        }

        fallbackCache[serviceName]?.let {
            logger.debug("在降级缓存中找到服务 '$serviceName' 的地址 -> $it (由 '$hostname' 触发)")
            return it
        }

        // Lock-free pre-check: with failure counts 0, 1 and 2 discovery may run, at 3 it is
        // refused.
        val currentFailures = failureCounters.getOrDefault(serviceName, 0)
        if (currentFailures >= MAX_FAILURES) {
            logger.warn("服务 '$serviceName' 已达到最大失败次数 ($MAX_FAILURES)，暂时阻止服务发现。")
            return null
        }

        // Re-checking cache and counter under the lock means concurrent lookups run one discovery;
        // the lock is the instance itself, so discoveries for different services also wait on each
        // other.
        synchronized(this) {
            fallbackCache[serviceName]?.let {
                logger.debug("（同步后）在降级缓存中找到服务 '$serviceName' -> $it (由 '$hostname' 触发)")
                return it
            }

            val lockedFailures = failureCounters.getOrDefault(serviceName, 0)
            if (lockedFailures >= MAX_FAILURES) {
                logger.warn("服务 '$serviceName' 已达到最大失败次数 ($MAX_FAILURES)，暂时阻止服务发现。")
                return null
            }

            val ipList = discoverAddresses(serviceName)
            if (!ipList.isNullOrEmpty()) {
                logger.debug("成功发现并缓存服务 '$serviceName' 的地址 -> $ipList")
                fallbackCache[serviceName] = ipList
                failureCounters.remove(serviceName)
            } else {
                // A null and an empty result both count as one failure.
                val newFailureCount = lockedFailures + 1
                failureCounters[serviceName] = newFailureCount
                logger.warn("服务 '$serviceName' 发现失败，失败次数: $newFailureCount")
            }
            return ipList
        }
    }

    private fun isTargetHostname(hostname: String): Boolean = hostname in targetHostnames

    /**
     * 解析注册中心返回的 JSON，将服务对应的地址字符串解析为 InetAddress 列表
     */
    private fun parseResponse(json: String, serviceName: String): List<InetAddress>? {
        return try {
            // Expects a JSON object mapping service names to lists of address strings.
            val responseType = object : TypeToken<Map<String, List<String>>>() {}.type
            val responseMap: Map<String, List<String>> = gson.fromJson(json, responseType)
            val ipStrings = responseMap[serviceName] ?: run {
                logger.warn("JSON响应中未找到服务 '$serviceName' 的地址列表。")
                return null
            }
            ipStrings.mapNotNull { ipString ->
                try {
                    // A single string can expand to several addresses, merged by flatten; one bad
                    // entry is dropped without discarding the others.
                    InetAddress.getAllByName(ipString.trim()).toList()
                } catch (e: Exception) {
                    logger.warn("注册中心返回的地址格式无效: '$ipString', 错误: ${e.message}")
                    null
                }
            }.flatten()
        } catch (e: Exception) {
            // Any parse failure, including malformed JSON, gives null, so discovery moves to the
            // next endpoint.
            logger.warn("解析JSON响应失败: ${e.message}")
            null
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        // 使用 runCatching 来处理异常
        return runCatching {
            if (forceDNSError) {
                logger.debug("强制 DNS 错误，跳过系统DNS解析，直接进入降级机制...")
                throw UnknownHostException("强制跳过系统DNS解析")
            }
            Dns.SYSTEM.lookup(hostname).also {
                logger.debug("系统DNS成功解析 '$hostname' -> $it")
                // A system DNS success clears the failure counter for that host's service,
                // reopening discovery after it was blocked.
                hostnameToServiceNameMap[hostname]?.let(failureCounters::remove)
            }
        }.getOrElse { exception ->
            if (exception is UnknownHostException) {
                logger.warn("系统DNS解析 '$hostname' 失败。启动降级机制...")
                // Hosts outside the configured set surface the original exception unchanged.
                if (!isTargetHostname(hostname)) {
                    logger.debug("域名 '$hostname' 不在降级服务范围内，跳过降级流程。")
                    throw exception
                }
                // If fallback yields nothing, the original UnknownHostException reaches OkHttp.
                getFromCacheOrDiscover(hostname) ?: throw exception
            } else {
                throw exception // 重新抛出其他类型的异常
            }
        }
    }

    companion object {
        private const val TAG = "FallbackDns"
        /**
         * Consecutive failed discoveries per service before discovery is refused.
         */
        private const val MAX_FAILURES = 3
    }
}
