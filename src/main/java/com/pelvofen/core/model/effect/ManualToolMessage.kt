/*
 * Wraps one EffectModule stored under the effect_module column; deepCopy builds a new wrapper
 * around that same module.
 */
package com.pelvofen.core.model.effect

import androidx.room.ColumnInfo

data class ManualToolMessage(
    @ColumnInfo(name = "effect_module")
    val effectModule: EffectModule,
) {
    /**
     * 深拷贝
     */
    fun deepCopy(): ManualToolMessage {
        return ManualToolMessage(
            effectModule = effectModule,
        )
    }
}
