/*
 * Pairs an upload-sample error type and optional message with a mutable consumed flag.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

data class ColorMatchUploadSampleError(
    val errorType: UploadSampleErrorType,
    val message: String? = null,
    var isConsumed: Boolean = false
)
