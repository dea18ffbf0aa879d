package com.pelvofen.pixcake.service

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Shares exported photos: to a WeChat chat or to Moments (through the WeChat SDK), to DouYin
 * (through its SDK), or to any app through the system share sheet.
 */
object ShareService {

    enum class ShareType {
        WECHAT,
        MOMENTS,
        DOUYIN,
        MORE,
    }

    /** Sends the image to a WeChat chat. */
    fun shareToWechat(imageUri: Uri) {
        WXSdkService.shareLocalImage(imageUri, toFriend = true)
    }

    /** Posts the image to WeChat Moments. */
    fun shareToMoments(imageUri: Uri) {
        WXSdkService.shareLocalImage(imageUri, toFriend = false)
    }

    /** Shares the images to DouYin. */
    suspend fun shareToDouyin(activity: Activity, imageUris: List<Uri>) {
        DouYinSdkService.shareImageToDouYin(activity, imageUris)
    }

    /** Opens the system share sheet for the images. */
    fun shareMore(activity: Activity, imageUris: List<Uri>) {
        if (imageUris.isEmpty()) return
        val intent = if (imageUris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, imageUris.first())
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(imageUris))
        }
        intent.type = "image/*"
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
