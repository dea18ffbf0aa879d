/*
 * Holds the tracker's settings: the upload address and headers, cache path, batch size, timeouts,
 * channel and store data, session timeout, and flags for automatic reporting and debug mode.
 */
package com.pelvofen.common.tracker

data class TrackerConfig(var url: String = "",
                         var httpHeader: Map<String, String> = emptyMap(),
                         var cachePath: String = "",
                         var batchSize: Int = 100,
                         var readTimeout: Int = 15,
                         var writeTimeout: Int = 30,
                         var channelID: String? = null,
                         var channelUUID: String? = null,
                         var channelName: String? = null,
                         var utmData: String? = null,
                         var appStoreVersionURL: String? = null,
                         var autoReport: Boolean = false,
                         var debugMode: Boolean = false,
                         var sessionTimeout:Long = 15 * 60 * 1000L
) {

    /**
     * Replaces the generated data class form, so httpHeader, batchSize, the timeouts, channelName,
     * utmData, the flags and sessionTimeout never appear in the printed text.
     */
    override fun toString(): String {
        return "{ url = $url, cachePath = $cachePath, channelID = $channelID, channelUUID = $channelUUID, appStoreVersionURL = $appStoreVersionURL }"
    }

}
