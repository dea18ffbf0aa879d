/*
 * Holds three integer option flags for an effect picture, each defaulting to
 * EffectBgRecognitionOption.defaultValue.value. EffectExtEntity keeps one instance as pictureExt,
 * and its sync overwrites these fields in place. deepCopy returns a separate instance, so such
 * writes don't reach copies.
 */
package com.pelvofen.core.model.database.entity

import androidx.room.ColumnInfo
import com.pelvofen.core.model.effect.EffectBgRecognitionOption

data class EffectPictureExtModel(
    //标记污点开关
    @ColumnInfo(name = "mistake_option") var mistakeOption: Int = EffectBgRecognitionOption.defaultValue.value,
    //祛斑祛痘开关
    @ColumnInfo(name = "blemish_option") var blemishOption: Int = EffectBgRecognitionOption.defaultValue.value,
    //摩尔纹开关
    @ColumnInfo(name = "moore_option") var mooreOption: Int = EffectBgRecognitionOption.defaultValue.value,
) {
    fun deepCopy(): EffectPictureExtModel {
        return EffectPictureExtModel(
            mistakeOption = this.mistakeOption,
            blemishOption = this.blemishOption,
            mooreOption = this.mooreOption,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EffectPictureExtModel) return false

        if (mistakeOption != other.mistakeOption) return false
        if (blemishOption != other.blemishOption) return false
        if (mooreOption != other.mooreOption) return false

        return true
    }

    /**
     * Example: options 1, 2 and 3 hash to (1*31+2)*31+3 = 1026.
     */
    override fun hashCode(): Int {
        var result = mistakeOption
        result = 31 * result + blemishOption
        result = 31 * result + mooreOption
        return result
    }
}
