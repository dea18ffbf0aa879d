/*
 * Converts data-binding ObservableField wrappers to column values and back, unwrapping the held
 * value on write and wrapping a new field on read. Booleans become 1 or 0. EffectValue and
 * EditStateFlag are stored as the text of their integer code and mapped back through fixed when
 * tables, with text that is not a number falling back to a default.
 */
package com.pelvofen.core.model.database.entity.converter

import androidx.databinding.ObservableField
import androidx.room.TypeConverter
import com.pelvofen.core.model.effect.EditStateFlag
import com.pelvofen.core.model.effect.EffectValue
import com.pelvofen.framework.ext.getBooleanValue

/**
 * 可观察类型转换器
 */
class ObservableTypeCover {

    // ObservableField<Boolean> to Int (column type)
    @TypeConverter
    fun fromObservableBoolean(observableBoolean: ObservableField<Boolean>): Int {
        return if (observableBoolean.getBooleanValue()) 1 else 0
    }

    // Int (column type) to ObservableField<Boolean>
    @TypeConverter
    fun toObservableBoolean(value: Int): ObservableField<Boolean> {
        return try {
            // Only 1 gives true; 0 and any other integer, such as 2, read back as false.
            ObservableField(value == 1)
        } catch (e: Exception) {
            e.printStackTrace()
            ObservableField(false)
        }

    }

    @TypeConverter
    fun fromObservableInt(observableBoolean: ObservableField<EffectValue>): String {
        // An empty field makes the ?. call yield null, which Kotlin turns into the text "null";
        // when that is read back, toInt throws and the catch returns ORIGINAL.
        return observableBoolean.get()?.rawValue.toString()
    }

    @TypeConverter
    fun toObservableInt(value: String): ObservableField<EffectValue> {
        return try {
            ObservableField(
                when (value.toInt()) {
                    -1 -> EffectValue.ORIGINAL
                    // Both -1 and any code outside 0..2, such as 5, map to ORIGINAL, as does
                    // non-numeric text through the catch.
                    0 -> EffectValue.NULL
                    1 -> EffectValue.DEFAULT
                    2 -> EffectValue.HAS_EFFECT
                    else -> EffectValue.ORIGINAL
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ObservableField(EffectValue.ORIGINAL)

        }

    }

    @TypeConverter
    fun fromObservableEditStateFlag(observableBoolean: ObservableField<EditStateFlag>): String {
        // A null flag is written as the text "null", which toObservableEditStateFlag turns into
        // NONE through the exception path.
        return observableBoolean.get()?.value.toString()
    }

    @TypeConverter
    fun toObservableEditStateFlag(value: String): ObservableField<EditStateFlag> {
        return try {
            ObservableField(
                when (value.toInt()) {
                    // Unknown numbers such as 7 map to MODIFY_TIME, but non-numeric text maps to
                    // NONE, so the two fallbacks differ.
                    0 -> EditStateFlag.NONE
                    1 -> EditStateFlag.HAS_EFFECT
                    2 -> EditStateFlag.IS_EXPORTED
                    else -> EditStateFlag.MODIFY_TIME
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ObservableField(EditStateFlag.NONE)
        }

    }
}
