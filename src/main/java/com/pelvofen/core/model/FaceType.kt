/*
 * Maps integer face codes to face categories, gives each category an overlay box colour, and lists
 * the categories on offer. The invoke operator turns a stored code back into an entry. The all
 * list is chosen by a feature flag and is either two separate old entries or the single OLD entry.
 */
package com.pelvofen.core.model

import app.json.FeatureFlags

/**
 * Face type
 */
enum class FaceType(val value: Int) {
    MALE(0), FEMALE(1), CHILDREN(2), BABY(3), OLD_MALE(4), OLD_FEMALE(5), OLD(6);

    /**
     * Colours are built fresh on each read, all at 0.85 alpha; the three old entries share one
     * colour, and CHILDREN and BABY share another.
     */
    val faceBoxColor: Int
        get() = when (this) {
            MALE -> {
                parseColorWithAlpha("#3E74FF", 0.85)
            }

            FEMALE -> {
                parseColorWithAlpha("#EE4E6B", 0.85)
            }

            OLD_MALE -> {
                parseColorWithAlpha("#FF9649", 0.85)
            }

            OLD_FEMALE -> {
                parseColorWithAlpha("#FF9649", 0.85)
            }

            OLD -> {
                parseColorWithAlpha("#FF9649", 0.85)
            }

            CHILDREN -> {
                parseColorWithAlpha("#3CBE61", 0.85)
            }

            BABY -> {
                parseColorWithAlpha("#3CBE61", 0.85)
            }
        }

    companion object {

        val defaultValue: FaceType
            get() = FEMALE

        /**
         * Searches every entry, so FaceType(6) gives OLD even when all leaves it out, while an
         * unknown code such as 7 gives FEMALE.
         */
        operator fun invoke(value: Int): FaceType =
            FaceType.entries.find { it.value == value } ?: defaultValue

        // Decided once, when the class is loaded
        val all: List<FaceType> = if (FeatureFlags.oldFacesMF.get() == true) {
            listOf(MALE, FEMALE, CHILDREN, BABY, OLD_MALE, OLD_FEMALE)
        } else {
            listOf(MALE, FEMALE, CHILDREN, BABY, OLD)
        }
    }
}
