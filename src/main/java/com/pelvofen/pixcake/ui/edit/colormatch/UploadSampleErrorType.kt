package com.pelvofen.pixcake.ui.edit.colormatch

/**
 * Why an uploaded color-match sample was refused; each kind has its own toast text, except
 * ERROR_FROM_SERVER, which shows the server's message.
 */
enum class UploadSampleErrorType {
    FORMAT_NOT_SUPPORT,
    SIZE_NOT_SUPPORT,
    TIMEOUT,
    ERROR_FROM_SERVER
}
