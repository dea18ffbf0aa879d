/*
 * Groups mutable user, project, device and cloud-project details into one record; every property
 * has a default, so it can be built with no arguments and filled in later.
 */
package com.pelvofen.core.model.jni

data class SeedUserInfo(
    var userID: Long = 123456,
    var userToken: String = "",
    var projectID: String = "",
    var exportProcessID: String = "",
    var imageUUID: String = "123456",
    var deviceUUID: String = "",
    var systemInfo: String = "",
    var projectVersion: String = "",
    var appVersion: String = "",
    var userCount: Long = 0,
    var userIDs: List<Long> = listOf(),
    var cloudFileId: String = "",
    var cloudProjectFrom: Int = 0,
    var isCloudProject: Boolean = false,
)
