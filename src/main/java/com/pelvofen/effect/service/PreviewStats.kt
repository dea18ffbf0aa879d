package com.pelvofen.effect.service

/**
 * Timings (milliseconds) and outcome of one preview of a file, filled in by the preview service
 * as the preview goes through its steps.
 */
data class PreviewStats(
    var success: Boolean = false,
    var errorCode: Int = 0,
    var errorMsg: String? = null,
    var hasNetworkRequest: Boolean = false,
    var apiTime: Long = 0L,
    var buildParamsTime: Long = 0L,
    var prepareTime: Long = 0L,
    var loadImageTime: Long = 0L,
    var processTime: Long = 0L,
    var totalTime: Long = 0L,
    var retouchReqFile: Long = 0L,
    var retouchReqServe: Long = 0L,
    var retouchServeDur: Long = 0L,
)
