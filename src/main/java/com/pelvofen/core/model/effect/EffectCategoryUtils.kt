package com.pelvofen.core.model.effect

object EffectCategoryUtils {

    private var covertAdapter: Function1<in EffectCategory, String>? = null

    /**
     * A later registration replaces the earlier adapter.
     */
    fun registerCovertAdapter(covertAdapter: Function1<in EffectCategory, String>) {
        this.covertAdapter = covertAdapter
    }

    /**
     * Returns null until an adapter is registered.
     */
    fun covertToString(effectCategory: EffectCategory): String? {
        return covertAdapter?.invoke(effectCategory)
    }

}
