package prefs

import app.prefs.AiLookInfoCache
import com.pelvofen.core.model.network.AILookInfoRes

/** The saved AI look entries, for name look-ups by id. */
object AILookInfoStore {
    val instance: AILookInfoStore
        get() = this

    val aiLookInfoList: List<AILookInfoRes>
        get() = AiLookInfoCache.infos()
}
