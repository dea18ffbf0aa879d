package com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.glide

/** Which stored image of a colour-match sample to load: the cover or the detail picture. */
enum class OssImageType {
    COVER,
    DETAIL
}
