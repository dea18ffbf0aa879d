/*
 * Represents a color list as initial, empty, or loaded with colors and a show-animation flag.
 */
package com.pelvofen.pixcake.ui.edit.makeup

sealed class ColorListState {
    data class Success(
        val colorList: List<MakeupColorEntity>,
        val animateShow: Boolean
    ) : ColorListState()

    data object Empty : ColorListState()

    data object Init : ColorListState()
}
