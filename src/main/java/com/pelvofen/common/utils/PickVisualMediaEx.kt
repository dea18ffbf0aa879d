package com.pelvofen.common.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The photo picker for images and videos; for any other MIME type (such as the any-type wildcard,
 * used to pick raw camera files) the system document picker, which the photo picker can't serve.
 */
class PickVisualMediaEx : ActivityResultContracts.PickVisualMedia() {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        documentIntent(input, allowMultiple = false) ?: super.createIntent(context, input)
}

/** [PickVisualMediaEx] for several items. */
class PickMultipleVisualMediaEx : ActivityResultContracts.PickMultipleVisualMedia() {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent =
        documentIntent(input, allowMultiple = true) ?: super.createIntent(context, input)
}

/** An open-document intent for a MIME type outside images and videos, else null. */
private fun documentIntent(input: PickVisualMediaRequest, allowMultiple: Boolean): Intent? {
    val mimeType = (input.mediaType as? ActivityResultContracts.PickVisualMedia.SingleMimeType)?.mimeType
        ?: return null
    if (mimeType.startsWith("image/") || mimeType.startsWith("video/")) return null
    return Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
        addCategory(Intent.CATEGORY_OPENABLE)
        type = mimeType
        if (allowMultiple) putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
    }
}
