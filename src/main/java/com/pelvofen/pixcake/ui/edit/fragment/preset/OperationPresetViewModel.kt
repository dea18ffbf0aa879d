package com.pelvofen.pixcake.ui.edit.fragment.preset

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.prefs.EditCache
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.core.model.PresetLabel
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.entity.preset.ImportPresetEntity
import com.pelvofen.core.model.entity.preset.ImportPresetRequestEntity
import com.pelvofen.core.model.entity.preset.PresetCategoryEntity
import com.pelvofen.core.network.NetUiState
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.entity.CreatePresetEntity
import com.pelvofen.core.network.ext.ApiResponseExt
import com.pelvofen.core.network.service.PresetApiService
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.framework.base.single_select.BaseSingleGroupViewModel
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.PresetService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import preset.track.PresetTrackManager

/**
 * Backs the save-preset and import-preset dialogs: the user's preset categories (one of them
 * selected as the target), creating a category, saving the current edit as a preset and
 * importing presets from a share token.
 */
class OperationPresetViewModel : BaseSingleGroupViewModel<ItemPresetCategoryViewModel>() {

    /**
     * What an import reports once it is done; isFromH5 tells whether the token came from an H5
     * share page.
     */
    data class SavePresetEvent(val isFromH5: Boolean, val result: ImportPresetEntity)

    private val presetApiService by lazy { PXApi.create(PresetApiService::class.java) }

    private var isH5Mode = false

    /** The category new and imported presets go into; the same field as selectedItem. */
    val currentCategory: ObservableField<ItemPresetCategoryViewModel?>
        get() = selectedItem

    private val selectedCategoryData = MutableLiveData<ItemPresetCategoryViewModel>()

    /** Posted each time the user picks a category from the list. */
    val selectedCategory: LiveData<ItemPresetCategoryViewModel> = selectedCategoryData

    private val savePresetEventData = MutableLiveData<SavePresetEvent>()
    val savePresetEvent: LiveData<SavePresetEvent> = savePresetEventData

    /** State of the save request; Success carries the id of the category saved into. */
    val netState = MutableLiveData<NetUiState<Int>>(NetUiState.Idle)

    fun setH5Mode(isH5: Boolean) {
        isH5Mode = isH5
    }

    /**
     * Reads the user's categories from the database. The first one becomes the current category,
     * then onLoaded gets the whole list on the main thread.
     */
    fun loadPresetCategories(onLoaded: (List<ItemPresetCategoryViewModel>) -> Unit) {
        viewModelScope.launch {
            val entities = withContext(Dispatchers.IO) {
                PresetService.repository.getPresetCategories(false).orEmpty()
            }
            clearItems()
            entities.forEach { addCategoryItem(ItemPresetCategoryViewModel(it)) }
            items.firstOrNull()?.let { selectItem(it) }
            onLoaded(items.toList())
        }
    }

    /**
     * Creates a category on the server, stores it and puts it first in the list as the current
     * category. sucListener gets the new list; on failure nothing changes and a toast is shown.
     */
    fun createPresetCategory(
        name: String,
        fileEntity: FileEntity?,
        sucListener: (List<ItemPresetCategoryViewModel>) -> Unit
    ) {
        viewModelScope.launch {
            val created = withContext(Dispatchers.IO) {
                with(ApiResponseExt) {
                    presetApiService.createPresetCategory(hashMapOf("name" to name)).successData()
                }?.takeIf { it.isSuccess() }?.data
            }
            if (created == null) {
                ToastUtils.showShort(R.string.preset_category_create_fail)
                return@launch
            }
            val entity = PresetCategoryEntity(
                created.id,
                0,
                created.name,
                0,
                0,
                Int.MIN_VALUE,
            )
            withContext(Dispatchers.IO) {
                PresetService.repository.saveCategory(entity, false)
            }
            val item = ItemPresetCategoryViewModel(entity)
            addCategoryItem(item)
            // The new category goes first, as in the category list of the preset panel.
            items.remove(item)
            items.add(0, item)
            selectItem(item)
            PresetTrackManager.reportCategoryCreate(fileEntity)
            sucListener(items.toList())
        }
    }

    /**
     * Saves the current edit of fileEntity (its portrait and palette settings) as a preset named
     * presetSaveName in the current category. netState goes Loading, then Success with the
     * category id or Error.
     */
    fun createPreset(presetSaveName: String, fileEntity: FileEntity?) {
        if (presetSaveName.isBlank()) {
            ToastUtils.showShort(R.string.pls_input_preset_name)
            return
        }
        val category = currentCategory.get()?.presetCategory
        if (fileEntity == null || category == null) {
            netState.value = NetUiState.Error("no image or category")
            return
        }
        netState.value = NetUiState.Loading
        viewModelScope.launch {
            val saved = withContext(Dispatchers.IO) {
                val beautyJson = NativePresetManager.beautyGetPresetJsonForSave(fileEntity.beautyPtr)
                val paletteJson = NativePresetManager.paletteToOriginalJson(fileEntity.palettePtr)
                val request = CreatePresetEntity(
                    type = 2,
                    info = beautyJson,
                    info1 = paletteJson,
                    name = presetSaveName,
                    class_id = category.cateID,
                )
                with(ApiResponseExt) {
                    presetApiService.createPreset(request).successData()
                } != null
            }
            if (saved) {
                EditCache.incrementPresetSaveCount()
                PresetTrackManager.reportPresetCreate(fileEntity, PresetLabel.MIX.value)
                PresetService.refreshPresets()
                netState.value = NetUiState.Success(category.cateID)
            } else {
                ToastUtils.showShort(R.string.save_preset_fail_tip)
                netState.value = NetUiState.Error("save preset failed")
            }
        }
    }

    /**
     * Imports the presets behind a share token into the current category. savePresetEvent is
     * posted on success; on failure a toast is shown.
     */
    fun importPreset(token: String, fileEntity: FileEntity?) {
        if (token.isBlank()) {
            ToastUtils.showShort(R.string.pls_input_preset_name)
            return
        }
        val category = currentCategory.get()?.presetCategory
        viewModelScope.launch {
            val result = requestImport(
                ImportPresetRequestEntity(
                    shareToken = token,
                    presetId = null,
                    classId = category?.cateID,
                    className = category?.name
                )
            )
            if (result == null) {
                ToastUtils.showShort(R.string.import_codeword_fail_tip)
                return@launch
            }
            PresetService.refreshPresets()
            savePresetEventData.value = SavePresetEvent(isH5Mode, result)
        }
    }

    /**
     * Imports a shared preset opened from a link: share is the token, id the preset to use and
     * decrypt the name of the category to import into. With refresh set the local preset lists
     * are reloaded afterwards. Returns null when the import failed.
     */
    suspend fun importShared(
        switch: Boolean,
        share: String,
        id: Int?,
        decrypt: String?,
    ): ImportPresetEntity? {
        if (share.isBlank()) return null
        val result = requestImport(
            ImportPresetRequestEntity(
                shareToken = share,
                presetId = id,
                classId = null,
                className = decrypt
            )
        ) ?: return null
        if (switch) {
            PresetService.refreshPresets()
        }
        return result
    }

    private suspend fun requestImport(request: ImportPresetRequestEntity): ImportPresetEntity? {
        return withContext(Dispatchers.IO) {
            with(ApiResponseExt) {
                presetApiService.importPreset(request).successData()
            }?.takeIf { it.isSuccess() }?.data
        }
    }

    private fun addCategoryItem(item: ItemPresetCategoryViewModel) {
        addItem(item) {
            selectedCategoryData.value = item
        }
    }
}
