package com.pelvofen.pxwidget.toast

/** The look of a custom toast. */
enum class ToastStyle {
    /** A neutral notice. */
    INFO,
}
