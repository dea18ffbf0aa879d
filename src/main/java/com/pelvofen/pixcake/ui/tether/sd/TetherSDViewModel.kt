package com.pelvofen.pixcake.ui.tether.sd

import androidx.lifecycle.viewModelScope
import camera.connection.state.SdCardEntity
import com.pelvofen.camera.CameraManager
import com.skydoves.bindables.BindingViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The storage cards of the connected camera, one item per card; tapping a card lists its photos.
 */
class TetherSDViewModel : BindingViewModel() {

    private var items: List<ItemTetherSDViewModel> = emptyList()

    /** The cards, numbered from 1 in the camera's order, each time the camera reports them. */
    val sdCardItems: Flow<List<ItemTetherSDViewModel>> = CameraManager.sdCardIds
        .filterNotNull()
        .map { ids ->
            ids.mapIndexed { index, id ->
                ItemTetherSDViewModel(SdCardEntity(storageId = id, index = index + 1)).also { item ->
                    item.clickListener = { selectItem(item, false) }
                }
            }.also { items = it }
        }

    private val switched = MutableSharedFlow<Unit>()

    /** Emits once the photos of a newly chosen card are requested. */
    val sdCardSwitched: Flow<Unit> = switched.asSharedFlow()

    /**
     * Marks [item] as the chosen card. On the initial selection ([isInit]) nothing else happens;
     * a user's choice switches the listed photos to that card.
     */
    fun selectItem(item: ItemTetherSDViewModel, isInit: Boolean) {
        items.forEach { if (it !== item) it.deselect() }
        item.select()
        if (isInit) return
        val card = item.sdCardEntity
        CameraManager.setSelectedSdCard(card)
        viewModelScope.launch {
            CameraManager.switchSdCard(card.storageId)
            switched.emit(Unit)
        }
    }
}
