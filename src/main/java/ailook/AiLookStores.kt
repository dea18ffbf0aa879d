package ailook

import app.prefs.AiLookCache
import app.prefs.AiLookInfoCache
import com.pelvofen.core.model.network.AILookInfoRes
import com.pelvofen.core.model.network.AILookMetaRes

/** The saved AI look entries. */
object AiLookInfoStore {
    fun infoList(): List<AILookInfoRes> = AiLookInfoCache.infos()
}

/** The saved AI look metadata (icon URL prefix …). */
object AiLookMetaStore {
    fun meta(): AILookMetaRes? = AiLookCache.instance.meta
}
