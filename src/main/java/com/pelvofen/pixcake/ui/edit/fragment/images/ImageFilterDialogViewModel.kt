/*
 * Holds the image filter chosen in a dialog, starting from createDefaultFilter(). selectFilter
 * replaces the StateFlow value, and collectors of filters receive each new entity; an equal value
 * is not re-emitted.
 */
package com.pelvofen.pixcake.ui.edit.fragment.images

import com.pelvofen.framework.base.BaseViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import com.pelvofen.pixcake.ui.edit.vm.image.createDefaultFilter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ImageFilterDialogViewModel : BaseViewModel() {

    val filterState = MutableStateFlow(createDefaultFilter())

    val filters: StateFlow<ImageFilterEntity> = filterState.asStateFlow()

    fun selectFilter(imageFilterEntity: ImageFilterEntity) {
        filterState.value = imageFilterEntity
    }
}
