/*
 * Holds one server reply: a success flag, an ARS byte payload, an error code, a string map and an
 * optional message with a flag saying whether to show it. Only arsData, code and serverResponse
 * lack defaults and must be supplied.
 */
package com.pelvofen.core.model.jni

/**
 * 服务器返回信息结构体
 */
data class ServerResponse(
    /**
     * 服务是否成功
     */
    var success: Boolean = false,
    /**
     * ARS数据
     */
    var arsData: ByteArray,
    /**
     * 服务器错误码
     */
    var code: Int,
    /**
     * 服务端返回的信息
     */
    var serverResponse: Map<String, String>,
    /**
     * 是否使用返回的信息作为显示
     */
    var use_message: Boolean? = null,
    /**
     * 服务端返回的提示信息
     */
    var message: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ServerResponse) return false

        if (success != other.success) return false
        // arsData is compared by reference
        if (arsData !== other.arsData) return false
        if (code != other.code) return false
        if (serverResponse != other.serverResponse) return false
        if (use_message != other.use_message) return false
        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        var result = success.hashCode()
        // Hashing the array contents stays consistent with equals, because equal instances share
        // one array and therefore one content hash.
        result = 31 * result + arsData.contentHashCode()
        result = 31 * result + code
        result = 31 * result + serverResponse.hashCode()
        result = 31 * result + (use_message?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        return result
    }

}
