package app.prefs

import app.media.JsonUtil
import com.pelvofen.core.model.network.AILookListRes

/** The order (id, sort) of the AI look list last fetched from the server. */
object AiLookListCache : CacheProxy() {

    private const val LIST_KEY = "key_ai_look_list"

    fun saveList(list: List<AILookListRes>) {
        write(LIST_KEY, JsonUtil.toJson(list))
    }

    /** The saved list; empty when none was saved or the saved text cannot be read. */
    fun list(): List<AILookListRes> {
        val json = readStringOrNull(LIST_KEY)
        if (json.isNullOrEmpty()) return emptyList()
        return JsonUtil.helper.fromJson(json, Array<AILookListRes>::class.java)?.toList() ?: emptyList()
    }
}
