/*
 * Turns image load events into a file support option on the edit activity. Loading the original
 * image passes on the option carried by the event, and a successful cache or thumbnail load sets
 * SUPPORT.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.model.database.entity.FileSupportOption
import com.pelvofen.pixcake.ui.edit.event.ImageLoadEvent
import kotlinx.coroutines.flow.FlowCollector

internal class CanvasEventCollector<T : Any?>(private val activity: EditActivity) : FlowCollector<ImageLoadEvent> {
    suspend fun handleEvent(event: ImageLoadEvent) {
        if (event is ImageLoadEvent.DidLoadOriginalImage) {
            activity.updateSupportOption(event.fileSupportOption)
        } else if (event is ImageLoadEvent.DidLoadCacheImageSuccess || (event is ImageLoadEvent.DidLoadThumbImageSuccess)) {
            activity.updateSupportOption(FileSupportOption.SUPPORT)
        }
    }

    override suspend fun emit(value: ImageLoadEvent) {
        handleEvent(value)
    }
}
