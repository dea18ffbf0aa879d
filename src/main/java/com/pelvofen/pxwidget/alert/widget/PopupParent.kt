package com.pelvofen.pxwidget.alert.widget

import android.view.View
import com.pelvofen.pxwidget.alert.core.BasePopupView

/** The popup this container is shown in, or null when it is not inside one. */
internal fun View.findParentPopup(): BasePopupView? {
    var current = parent
    while (current != null) {
        if (current is BasePopupView) return current
        current = current.parent
    }
    return null
}

/** Whether a tap outside the content may close the popup this container is in. */
internal fun View.dismissOnTouchOutside(): Boolean =
    findParentPopup()?.popupInfo?.isDismissOnTouchOutside != false

/** Closes the popup this container is shown in, if any. */
internal fun View.dismissParentPopup() {
    findParentPopup()?.dismiss()
}
