/*
 * Records each cached flag's current value, keyed by the current value of the flag it depends on.
 * The store in EffectEngine is nested as type, then flag, then controlling value, then value.
 * Missing levels are created and written back per item. The service extension and the standalone
 * runner perform the same pass.
 */
package com.pelvofen.effect.service.impl

import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.effect.service.EffectEngine
import app.config.EffectFactory
import effect.ext.isActive

internal fun SetEffectEffectServiceImpl.cacheValuesIfNeededRunnerEntry() {
    shouldCache@ for (item in EffectFactory.acquireCachedFlags()){
        // An item is skipped if it has no cacheValueByFlag, or if its controlling flag model is
        // missing, inactive or has a null value.
        val cacheFlag = item.cacheValueByFlag ?: continue@shouldCache
        val flag = EffectEngine.findFlagModel(cacheFlag.value,item.type)?: continue
        if(!flag.isActive) continue

        val curValue = flag.valueObserver?.get()?: continue
        // The cast checks only that the stored entry is a MutableMap. Any other value is replaced
        // by a fresh map holding just this item.
        val typeCache = EffectEngine.getCachedValues()[item.type]?.let {
            m -> m as? MutableMap<EffectFlag, MutableMap<Any?, Any?>>
        }?: mutableMapOf()

        val flagCacheMap = typeCache[item.flag] ?: mutableMapOf()
        // Example: if the controlling flag reads 2 and the item reads 0.5, then
        // typeCache[item.flag][2] becomes 0.5, overwriting any earlier value stored for 2.
        flagCacheMap[curValue] = item.valueObserver.get()
        typeCache[item.flag] = flagCacheMap

        EffectEngine.getCachedValues()[item.type] = typeCache
    }
}

/**
 * Performs the same pass as cacheValuesIfNeededRunnerEntry but needs no service instance.
 */
internal class CacheValuesIfNeededRunner {
    fun run() {
        shouldCache@ for (item in EffectFactory.acquireCachedFlags()){
            val cacheFlag = item.cacheValueByFlag ?: continue@shouldCache
            val flag = EffectEngine.findFlagModel(cacheFlag.value,item.type)?: continue
            if(!flag.isActive) continue

            val curValue = flag.valueObserver?.get()?: continue
            val typeCache = EffectEngine.getCachedValues()[item.type]?.let {
                    m -> m as? MutableMap<EffectFlag, MutableMap<Any?, Any?>>
            }?: mutableMapOf()

            val flagCacheMap = typeCache[item.flag] ?: mutableMapOf()
            flagCacheMap[curValue] = item.valueObserver.get()
            typeCache[item.flag] = flagCacheMap

            EffectEngine.getCachedValues()[item.type] = typeCache
        }
    }
}
