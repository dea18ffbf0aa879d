/*
 * Shows a short toast on context saying the image was saved.
 */
package com.pelvofen.pixcake.ui.web

import android.widget.Toast

internal fun WebViewService.showImageSavedToast() {
    Toast.makeText(context, "图片已保存", Toast.LENGTH_SHORT).show()
}
