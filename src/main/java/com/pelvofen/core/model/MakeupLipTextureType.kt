/*
 * Lists the lip texture choices, each with an explicit integer code, an icon asset path and a
 * localized name resource. Two lookups map strings back to a constant: one by localized display
 * text, the other by constant name.
 */
package com.pelvofen.core.model

import com.blankj.utilcode.util.StringUtils
import com.pelvofen.common.R

enum class MakeupLipTextureType(val intValue: Int) {
    Satin(0),
    Matte(1),
    Creamy(2),
    Shimmer(3),
    Glossy(4);

    /**
     * Equals the constant name, for example "Glossy", which is what typeOfString compares against.
     */
    val path: String
        get() = name

    fun iconPath(): String {
        return when (this) {
            Satin -> "EffectUIConfig/makeupIcons/lip_texture_01@3x.png"
            Matte -> "EffectUIConfig/makeupIcons/lip_texture_02@3x.png"
            Creamy -> "EffectUIConfig/makeupIcons/lip_texture_03@3x.png"
            Shimmer -> "EffectUIConfig/makeupIcons/lip_texture_04@3x.png"
            Glossy -> "EffectUIConfig/makeupIcons/lip_texture_05@3x.png"
        }
    }

    fun nameRes(): Int {
        return when (this) {
            Satin ->  R.string.lip_satin
            Matte -> R.string.lip_matte
            Creamy -> R.string.lip_creamy
            Shimmer -> R.string.lip_shimmer
            Glossy -> R.string.lip_glossy
        }
    }

    /**
     * Resolved through string resources, so the result follows the current locale.
     */
    fun value(): String = StringUtils.getString(nameRes())

    companion object {
        fun getLipOption(value: String): MakeupLipTextureType? {
            // Matches the localized text, so a value saved under another locale finds nothing and
            // returns null.
            return entries.find { it.value() == value }
        }

        fun typeOfString(value: String): MakeupLipTextureType {
            // The match is exact and case-sensitive, so "matte" or any unknown string falls back
            // to Satin instead of null.
            return entries.find { it.path == value } ?: Satin
        }
    }
}
