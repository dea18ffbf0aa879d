/*
 * Lets Room store EffectTag values as text holding the constant's name, and read them back by that
 * name.
 */
package com.pelvofen.core.model.database.entity.converter

import androidx.room.TypeConverter
import com.pelvofen.core.model.effect.EffectTag

class EffectTagConverter {
    @TypeConverter
    fun effectTagToString(tag: EffectTag): String {
        return tag.name
    }

    @TypeConverter
    fun stringToEffectTag(name: String): EffectTag {
        // valueOf throws IllegalArgumentException when a stored name matches no constant, for
        // example after a constant is renamed.
        return EffectTag.valueOf(name)
    }
}
