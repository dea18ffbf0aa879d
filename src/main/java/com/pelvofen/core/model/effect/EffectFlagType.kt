/*
 * Turns integer codes into effect flag categories and derives each category's mask name, person
 * type and beauty, palette or fr grouping. Codes enter through the companion invoke, which falls
 * back to unknown. The person-type mapping and the portrait list depend on
 * FeatureFlags.isOldMaleEnabled(), which the getters read again on every access. The beauty
 * groupings are built from that portrait list.
 */
package com.pelvofen.core.model.effect

import app.json.FeatureFlags

enum class EffectFlagType(val value: Int) {
    /**
     * 未知
     **/
    unknown(-100),
    user(-2),

    /**
     * 扩展
     **/
    ext(-1),
    beauty_female(0),
    beauty_male(1),
    beauty_children(2),
    beauty_old_female(3),
    beauty_old_male(4),
    /**
     * Shares code 4 with beauty_old_male, so invoke(4) resolves to beauty_old_male, which is
     * declared first.
     */
    beauty_common(4),
    beauty_other(5),
    palette_common(6),
    palette_aiMainBody(7),
    palette_aiBackground(8),
    palette_main_body(9),
    palette_background(10),
    palette_other(11),
    fr(12),
    combine(13);

    /**
     * Only palette_main_body and palette_background get their own names; every other type,
     * including palette_aiMainBody, yields Common.
     */
    val maskName: String
        get() = when (this) {
            palette_main_body -> "MainBody"
            palette_background -> "Background"
            else -> "Common"
        }

    val personType: EffectPersonType
        get() {
            return if (FeatureFlags.isOldMaleEnabled()) {
                when (this) {
                    beauty_male -> EffectPersonType.male
                    beauty_female -> EffectPersonType.female
                    beauty_old_female -> EffectPersonType.oldFemale
                    beauty_old_male -> EffectPersonType.oldMale
                    beauty_children -> EffectPersonType.children
                    else -> EffectPersonType.all
                }
            } else {
                // With the flag off, beauty_old_male falls through to all, like any non-portrait
                // type.
                when (this) {
                    beauty_male -> EffectPersonType.male
                    beauty_female -> EffectPersonType.female
                    beauty_old_female -> EffectPersonType.oldFemale
                    beauty_children -> EffectPersonType.children
                    else -> EffectPersonType.all
                }
            }
        }

    val isBeauty: Boolean
        get() = beautyTypes.contains(this)

    val isFr: Boolean
        get() = this == fr

    /**
     * palette_other is added here because paletteTypes leaves it out; the two AI palette types
     * return false.
     */
    val isPalette: Boolean
        get() = paletteTypes.contains(this) || this == palette_other

    companion object {
        operator fun invoke(v: Int): EffectFlagType {
            // Searches in declaration order and returns the first match; an unmatched code such as
            // 99 gives unknown.
            return entries.firstOrNull { it.value == v } ?: unknown
        }

        val portraitTypesExcludeCommon
            get() = if (FeatureFlags.isOldMaleEnabled()) {
                listOf(
                    beauty_male, beauty_female,
                    beauty_old_female, beauty_old_male, beauty_children, combine
                )
            } else {
                listOf(
                    beauty_male, beauty_female,
                    beauty_old_female, beauty_children, combine
                )
            }
        /**
         * Computed once when the companion initializes, so unlike the getter above it keeps
         * whatever the flag returned at that moment; beauty_common is appended last.
         */
        val portraitTypes = portraitTypesExcludeCommon + listOf(beauty_common)
        val beautyTypes = portraitTypes + beauty_other
        val paletteTypes = listOf(
            palette_common, palette_main_body, palette_background
        )
    }
}
