/*
 * Holds an upload reply: status code, raw body bytes, response headers and message fields.
 */
package com.pelvofen.core.model.network

data class UploadAIDataResp(

    var code: Int = 0,
    var data:ByteArray? = null,
    var headers: Map<String, List<String>>? = null,
    var message: String? = null,
    var use_message:Boolean ?= null
)
