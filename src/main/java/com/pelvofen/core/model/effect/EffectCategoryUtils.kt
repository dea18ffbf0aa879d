/*
 * Holds a single replaceable category-to-string converter, and registering again overwrites the
 * previous one.
 */
package com.pelvofen.core.model.effect

object EffectCategoryUtils {

    private var convertAdapter: Function1<in EffectCategory, String>? = null

    fun registerConvertAdapter(convertAdapter: Function1<in EffectCategory, String>) {
        this.convertAdapter = convertAdapter
    }

    fun convertToString(effectCategory: EffectCategory): String? {
        // Returns null until a converter has been registered.
        return convertAdapter?.invoke(effectCategory)
    }

}
