// Stand-in for the DouYin (TikTok China) OpenSDK (com.bytedance.ies.ugc.aweme:opensdk-*), which
// no registry here serves. The content of a share to DouYin.
package com.bytedance.sdk.open.aweme.base

/** Images (or videos) to share, by file path. */
class MixObject {
    @JvmField var mMediaPaths: ArrayList<String>? = null

    /** Share the images as one album post. */
    @JvmField var isImageAlbum: Boolean = false
}

class MediaContent {
    @JvmField var mMediaObject: MixObject? = null
}

class TitleObject {
    @JvmField var title: String? = null
    @JvmField var shortTitle: String? = null
}

class ShareParam {
    @JvmField var titleObject: TitleObject? = null
}
