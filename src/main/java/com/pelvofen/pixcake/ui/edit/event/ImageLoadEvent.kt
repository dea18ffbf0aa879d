/*
 * Events reporting image loads: an original image keyed by file id with its support option and a
 * save-and-render flag, or a cache or thumbnail success carrying the whole file entity.
 */
package com.pelvofen.pixcake.ui.edit.event

import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.FileSupportOption

sealed class ImageLoadEvent {
    data class DidLoadOriginalImage(
        val fileId: Long,
        val fileSupportOption: FileSupportOption,
        val needSaveAndRenderToView: Boolean
    ) : ImageLoadEvent()

    data class DidLoadCacheImageSuccess(val file: FileEntity) : ImageLoadEvent()
    data class DidLoadThumbImageSuccess(val file: FileEntity) : ImageLoadEvent()
}
