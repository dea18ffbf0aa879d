package com.pelvofen.core.model.effect

import kotlin.Function1 as ItemCallback

object EffectCategoryUtils {

    private var covertAdapter: ItemCallback<in EffectCategory, String>? = null

    /**
     * A later registration replaces the earlier adapter.
     */
    fun registerCovertAdapter(covertAdapter: ItemCallback<in EffectCategory, String>) {
        this.covertAdapter = covertAdapter
    }

    /**
     * Returns null until an adapter is registered.
     */
    fun covertToString(effectCategory: EffectCategory): String? {
        return covertAdapter?.invoke(effectCategory)
    }

}
