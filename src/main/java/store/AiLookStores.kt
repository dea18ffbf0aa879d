package store

import app.prefs.AiLookCache
import app.prefs.AiLookInfoCache
import app.prefs.AiLookListCache
import com.pelvofen.core.model.network.AILookInfoRes
import com.pelvofen.core.model.network.AILookListRes
import com.pelvofen.core.model.network.AILookMetaRes

/** The saved order (id, sort) of the AI look list. */
object AILookListStore {
    fun get(): List<AILookListRes> = AiLookListCache.list()

    fun save(list: List<AILookListRes>) = AiLookListCache.saveList(list)
}

/** The saved AI look entries. */
object AILookStore {
    fun save(list: List<AILookInfoRes>) = AiLookInfoCache.saveInfos(list)
}

/** The saved AI look metadata. */
object AILookMetaStore {
    fun save(meta: AILookMetaRes?) {
        AiLookCache.instance.meta = meta
    }
}
