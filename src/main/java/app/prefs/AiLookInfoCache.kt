package app.prefs

import app.media.JsonUtil
import com.pelvofen.core.model.network.AILookInfoRes

/** The AI look entries last fetched from the server, kept for offline use. */
object AiLookInfoCache : CacheProxy() {

    private const val INFOS_KEY = "key_ai_look_infos"

    fun saveInfos(infos: List<AILookInfoRes>) {
        write(INFOS_KEY, JsonUtil.toJson(infos))
    }

    /** The saved entries; empty when none were saved or the saved text cannot be read. */
    fun infos(): List<AILookInfoRes> {
        val json = readStringOrNull(INFOS_KEY)
        if (json.isNullOrEmpty()) return emptyList()
        return JsonUtil.helper.fromJson(json, Array<AILookInfoRes>::class.java)?.toList() ?: emptyList()
    }
}
