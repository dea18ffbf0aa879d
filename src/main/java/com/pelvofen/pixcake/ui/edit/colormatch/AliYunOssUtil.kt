/*
 * Downloads objects from an OSS bucket into local files, using temporary STS credentials obtained
 * from the color-match API. The shared instance builds its OSS client lazily on the first
 * download: one token supplies the region and bucket, and the client's credential provider then
 * fetches a fresh token on its own whenever the SDK asks, overwriting the bucket each time.
 * Downloads are serialized by the instance lock, and each call blocks its thread until the OSS
 * task finishes, reporting the outcome through an optional callback.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import app.log.logFine
import app.log.logNoOp
import app.media.LogUtil
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.blankj.utilcode.util.FileIOUtils
import com.pelvofen.core.model.network.colormatch.ColorMatchStsToken
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.service.ColorMatchApiService
import com.pelvofen.pixcake.App
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.runBlocking

class AliYunOssUtil {
    private val logger by lazy {
        LogUtil.taggedBuilder("AliYunOssUtil")
    }

    private lateinit var mOss: OSS
    /**
     * Becomes true only after a token has been received, and once true, initOss returns at once,
     * so the client and endpoint are built exactly once.
     */
    private var initialized = false
    /**
     * Empty until the first token arrives, then overwritten by the credential provider on every
     * token refresh, so later requests use the latest bucket name.
     */
    private var bucket = ""

    private val mColorMatchApi: ColorMatchApiService by lazy { PXApi.create(ColorMatchApiService::class.java) }

    interface DownloadCallback {

        fun onSuccess()

        fun onFailure(e: Exception)
    }

    /**
     * Yields the token data only when the response reports success; a null response, a failure
     * code or any thrown exception all end in null, which callers treat as not initialized.
     */
    private suspend fun getStsToken(): ColorMatchStsToken? {
        logger.debug("getStsToken")
        try {
            val res = mColorMatchApi.getAiColorMatchStsToken()
            logger.debug("getStsToken: ${res?.code} - ${res?.message}")
            if (res?.isSuccess() == true) {
                return res.data
            }
        } catch (e: Exception) {
            logger.error("getStsToken error: ${e.message}")
        }
        return null
    }

    private fun getEndpoint(region: String): String? {
        if (region.isBlank()) {
            return null
        }
        return "https://$region.aliyuncs.com"
    }

    private fun initOss(region: String, bucketName: String) {
        if (initialized) {
            return
        }
        val endpoint = getEndpoint(region)
        bucket = bucketName
        val conf = ClientConfiguration()
        conf.connectionTimeout = 15 * 1000
        conf.socketTimeout = 15 * 1000
        conf.maxConcurrentRequest = 5
        conf.maxErrorRetry = 2
        OSSLog.enableLog()
        // The SDK calls getFederationToken whenever it needs credentials; runBlocking bridges to
        // the suspend API call and blocks the SDK's calling thread meanwhile, and a failed fetch
        // returns null.
        val credentialProvider = object : OSSFederationCredentialProvider() {
            override fun getFederationToken(): OSSFederationToken? {
                return runBlocking {
                    logger.debug("getFederationToken")
                    getStsToken()?.run {
                        this@AliYunOssUtil.bucket = this.bucket
                        OSSFederationToken(
                            this.token.accessKeyId,
                            this.token.accessKeySecret,
                            this.token.securityToken,
                            this.token.expiration
                        )
                    }
                }
            }
        }
        initialized = true
        mOss = OSSClient(App.instance, endpoint, credentialProvider, conf)
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    /**
     * Initialization happens only if a token is returned; otherwise the flag stays false and the
     * next download tries again.
     */
    private suspend fun startInitOss() {
        logger.debug("startInitOss")
        val token = getStsToken()
        token?.run {
            initOss(this.region, this.bucket)
        }
    }

    @Synchronized
    fun downloadFile(
        filePath: String,
        url: String,
        callback: DownloadCallback? = null
    ) {
        logger.debug("downloadFile, url: $url")
        // Checked twice: the first check triggers a blocking initialization attempt, and the
        // second reports failure if that attempt got no token.
        if (!initialized) {
            runBlocking {
                startInitOss()
            }
        }
        if (!initialized) {
            callback?.onFailure(Exception("Download Failed"))
            return
        }
        // The url argument serves as the object key within the current bucket, not as a full
        // address.
        val get = GetObjectRequest(bucket, url)

        // 设置进度回调
        get.setProgressListener(OSSProgressCallback<GetObjectRequest> { request, currentSize, totalSize ->
            logger.debug("onProgress, $currentSize, $totalSize")
        })
        val task = mOss.asyncGetObject(get,
            object : OSSCompletedCallback<GetObjectRequest, GetObjectResult> {
                override fun onSuccess(
                    request: GetObjectRequest?,
                    result: GetObjectResult
                ) {
                    logger.debug("onSuccess, Content-Length: " + result.contentLength)
                    // Copies the object stream to filePath; a false result from the write is
                    // reported as a failure rather than success.
                    if (FileIOUtils.writeFileFromIS(filePath, result.objectContent)) {
                        callback?.onSuccess()
                    } else {
                        callback?.onFailure(Exception("Write File Failed"))
                    }
                }

                override fun onFailure(
                    request: GetObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // 请求异常
                    if (clientException != null) {
                        // 本地异常如网络异常等
                        logger.error("OSS download error: ${clientException.message}")
                    }
                    if (serviceException != null) {
                        // 服务异常
                        ("onFailure, ErrorCode: ${serviceException.errorCode}").logFine()
                        ("onFailure, RequestId: ${serviceException.requestId}").logNoOp()
                        ("onFailure, HostId: ${serviceException.hostId}").logNoOp()
                        ("onFailure, RawMessage: ${serviceException.rawMessage}").logNoOp()
                    }
                    // The callback receives the client exception first, then the service
                    // exception, and a generic exception only when both are null.
                    callback?.onFailure(clientException ?: serviceException ?: Exception("Download Failed"))
                }
            })
        // Makes downloadFile synchronous for its caller, so the instance lock is held for the
        // whole transfer.
        task.waitUntilFinished()
    }

    companion object {
        /**
         * One shared instance, created on first access under a lock so concurrent first callers
         * all get the same object.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AliYunOssUtil()
        }
    }

}
