/*
 * Keeps the tethered photo-format picker. fetchPhotoFormats rebuilds three item models, and each
 * item's click is routed back into formatSelect. The item matching CameraManager's current format
 * is then marked as the initial choice. formatSelect moves the highlight by toggling the old and
 * new items, writes the choice to CameraManager, and then either closes the list or emits a toast
 * carrying the format name.
 */
package com.pelvofen.pixcake.ui.edit.fragment.tether

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import app.log.logRaw
import com.pelvofen.camera.CameraManager
import com.pelvofen.camera.entity.PhotoFormatEntity
import com.pelvofen.framework.base.BaseCoroutineViewModel
import com.pelvofen.framework.bind.base.SingleLiveEvent
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.framework.ext.postOrSetValue

/**
 * 联机照片格式选择
 */
class EditTetherFormatModel : BaseCoroutineViewModel() {
    /**
     * 照片格式 列表
     */
    private val photoFormats = mutableListOf<ItemTetherPhotoFormatViewModel>()

    /**
     * This is a single-consumption event, exposed read-only, so each toast message is delivered
     * only once.
     */
    private val _toastEvent = SingleLiveEvent<String>()
    val toastMessage: LiveData<String> = _toastEvent

    // 照片格式 列表 Visible
    var formatListVisible: ObservableField<Boolean> = ObservableField(false)
    var selectedFormat: ObservableField<ItemTetherPhotoFormatViewModel> = ObservableField()

    fun dismissFormatList() {
        // The set is skipped when the list is already hidden, which avoids a redundant change
        // notification.
        if (formatListVisible.getBooleanValue()) {
            formatListVisible.set(false)
        }
    }

    /**
     * 初始化 照片格式
     */
    fun fetchPhotoFormats(): List<ItemTetherPhotoFormatViewModel> {
        // Clearing first means repeated calls return exactly three fresh items rather than
        // appending duplicates.
        photoFormats.clear()
        photoFormats.add(ItemTetherPhotoFormatViewModel(PhotoFormatEntity.RAW_PLUS_JPG) { formatSelect(it) })
        photoFormats.add(ItemTetherPhotoFormatViewModel(PhotoFormatEntity.RAW) { formatSelect(it) })
        photoFormats.add(ItemTetherPhotoFormatViewModel(PhotoFormatEntity.JPG) { formatSelect(it) })
        photoFormats.forEach {
            ("无线联机模式 " + CameraManager.selectedFormat.value.displayName).logRaw()
            if (it.type == CameraManager.selectedFormat.value) {
                formatSelect(it, true)
                // The method returns on the first match, so at most one item is initially
                // selected.
                return photoFormats
            }
        }
        return photoFormats
    }

    fun formatSelect(item: ItemTetherPhotoFormatViewModel, isInit: Boolean = false) {
        // Reselecting the current item is a no-op. Without this check, refreshState would toggle
        // the same item twice and leave its highlight state unchanged.
        if (selectedFormat.get() == item) {
            return
        }
        // refreshState flips the selected state, so this un-highlights the previous item and the
        // call after set highlights the new one.
        selectedFormat.get()?.refreshState()
        selectedFormat.set(item)
        selectedFormat.get()?.refreshState()
        CameraManager.setSelectedFormat(item.type)
        // Selection at initialisation and RAW_PLUS_JPG close the list. RAW or JPG chosen by the
        // user leaves the list open and shows a toast with that format's display name.
        if (isInit || item.type == PhotoFormatEntity.RAW_PLUS_JPG) {
            dismissFormatList()
        } else {
            _toastEvent.postOrSetValue(item.type.displayName)
        }
    }
}
