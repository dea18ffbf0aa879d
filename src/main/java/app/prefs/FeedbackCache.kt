/*
 * Caches the list of feedback types as a JSON string and parses it back into a list on read.
 */
package app.prefs

import com.tencent.mmkv.MMKV
import com.pelvofen.core.model.network.FeedbackTypeModel
import app.media.JsonUtil

object FeedbackCache : CacheProxy() {
    const val feedbackCacheName = "FeedbackCache"
    const val feedbackTypesKey = "KEY_FEEDBACK_TYPES"

    /**
     * When serialization yields null nothing is written, so the earlier list stays.
     */
    fun setFeedbackTypes(feedbackTypes: List<FeedbackTypeModel>) {
        JsonUtil.toJsonOrNull(feedbackTypes)?.let {
            write(feedbackTypesKey, it)
        }
    }

    /**
     * Null when the key is unset or empty; otherwise the JSON is parsed as an array and copied
     * into a list.
     */
    fun getFeedbackTypes(): List<FeedbackTypeModel>? {
        val string = readString(feedbackTypesKey)
        return if (string.isNullOrEmpty()) {
            null
        } else {
            JsonUtil.fromJson(string, Array<FeedbackTypeModel>::class.java)?.toList()
        }
    }

    override fun customMMKV(): String {
        return if (!MMKV.isFileValid("g")) {
            "FeedbackCache"
        } else {
            "g"
        }
    }


}
