package com.pelvofen.core.model.effect

import com.blankj.utilcode.util.StringUtils
import com.pelvofen.pixcake.R

/**
 * Which part of the picture a selective adjustment works on. default_ means no selective
 * adjustment has been picked.
 */
enum class SelectiveAdjustmentType {
    default_,
    full,
    mainBody,
    background;

    /**
     * The label comes from string resources, so it follows the device locale.
     */
    val stringValue: String
        get() {
            return when (this) {
                default_ -> StringUtils.getString(R.string.selective_adjustment)
                full -> StringUtils.getString(R.string.color_match_full_photo)
                mainBody -> StringUtils.getString(R.string.color_match_main_part)
                background -> StringUtils.getString(R.string.color_match_background)
            }
        }
}
