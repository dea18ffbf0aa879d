/*
 * Manages the sync selection for the image edit screen and copies the current image's effect onto
 * the chosen images. The list of selected items and the four observable fields for the button
 * label, selection flag, select-all label and button state are always updated together, so bound
 * views stay consistent. The toggle command switches the host's mode between 2 and 0. The sync
 * command runs synEffect, which may first ask the user to confirm overwriting liquify, then hands
 * off to synEffectInternal. That method saves and applies the effect, reports progress and resets
 * the selection.
 */
package com.pelvofen.pixcake.ui.edit.vm.image

import androidx.annotation.WorkerThread
import androidx.databinding.ObservableField

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.effect.jni.NativePresetManager
import com.pelvofen.effect.jni.PresetManager
import com.pelvofen.effect.model.SyncSettingViewModel
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.effect.utils.EffectEntityMaker
import com.pelvofen.framework.ext.formatResourceString
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.framework.ext.postOrSetValue
import com.pelvofen.framework.ext.safeGet
import com.pelvofen.pixcake.ActivityTracker
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.service.TrackService

import app.media.LogUtil

import dialog.AgreementSpanHelper

import app.log.logNoOp

import effect.ext.hasModuleStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import preset.track.PresetTrackManager

import binding.BindingCommand

class EditSyncImageModel(private val editImageViewModel: EditImageViewModel) {
    companion object {
        const val TAG = "EditSyncImageModel"
    }
    private val logger by lazy { LogUtil.taggedBuilder(TAG) }

    /**
     * Kept in step with each item's selected flag by the selection methods below, and its size is
     * the count shown in syncText.
     */
    val selectedItems = mutableListOf<ItemEditImageViewModel>()

    /**
     * Label plus count in parentheses; with three items selected it reads as the sync string
     * followed by (3).
     */
    val syncText = ObservableField("${getResourceString(R.string.sync)}(0)")

    val hasSelection = ObservableField(false)
    val selectAllText = ObservableField(getResourceString(R.string.select_all)) // 全选/全不选文本

    /**
     * Toggles between selecting every unlocked filtered item and clearing the selection. It does
     * nothing while the sync button is disabled.
     */
    private fun onSyncHelpClick() {
        if(syncButtonEnabled.safeGet() == true) {
            editImageViewModel.launchMain {
                // The branch is chosen by comparing the displayed label, so selectAllText must
                // always match the real selection state.
                if (selectAllText.get() == getResourceString(R.string.select_all)) {
                    // Clearing first stops items that were already selected from being added
                    // twice.
                    selectedItems.clear()
                    editImageViewModel.filteredItems.forEach {
                        // Locked items are skipped. With 5 filtered items and 1 locked, 4 are
                        // selected and the label becomes the sync string followed by (4).
                        if (!it.locked.getBooleanValue()) {
                            it.toggleSelected(true)
                            selectedItems.add(it)
                        }
                    }
                    selectAllText.set(getResourceString(R.string.deselect_all))
                } else {
                    selectedItems.forEach {
                        it.toggleSelected(false)
                    }
                    selectedItems.clear()
                    selectAllText.set(getResourceString(R.string.select_all))
                }
                syncText.set("${getResourceString(R.string.sync)}(${selectedItems.size})")
                hasSelection.set(selectedItems.isNotEmpty())
                // Triggers a list refresh so item views pick up their changed selected flags.
                editImageViewModel.postRefreshTime()
            }
        }
    }

    // 控制同步按钮是否可用
    val syncButtonEnabled = ObservableField(true)

    // 控制同步按钮颜色
    val syncButtonColor = ObservableField(getResourceColor(com.pelvofen.pxwidget.R.color.white))

    val toggleSyncCommand = BindingCommand<Any>(::onSyncToggleClick)

    private fun onSyncToggleClick() {
        // 模式值 2 为同步模式，0 为普通模式
        if (editImageViewModel.mode.get() == 2) {
            // The selection is cleared before leaving sync mode, so no items stay flagged in
            // normal mode.
            clearSelection()
            editImageViewModel.mode.set(0)
            // A fresh timestamp is posted so observers see a new value on every toggle, even
            // repeated ones.
            editImageViewModel.modeChangedEvent.postOrSetValue(System.currentTimeMillis())
            if(editImageViewModel.isSyncMode()){
                editImageViewModel.closeCurrentFragment()
                editImageViewModel.setSyncMode(false)
            }
        } else {
            TrackService.trackElementClick(featureName = "syn", actionValueString = "syn_icon", featureModule = "gallery")
            editImageViewModel.mode.set(2)
            editImageViewModel.modeChangedEvent.postOrSetValue(System.currentTimeMillis())
        }
        editImageViewModel.postRefreshTime()
    }

    // 同步效果命令
    val syncEffectCommand = BindingCommand<Any>(::onSyncEffectClick)
    // 全选/全不选命令
    val syncHelpCommand = BindingCommand<Any>(::onSyncHelpClick)

    private fun onSyncEffectClick() {
        synEffect()
    }

    /**
     * 更新同步按钮状态
     */
    fun updateSyncButtonState() {
        val hasFilteredItems = editImageViewModel.filteredItems.isNotEmpty()
        val isSingleItem = editImageViewModel.filteredItems.size == 1

        // With 0 or 1 filtered image there is nothing to sync to, so the button is disabled and
        // shown in the darker color.
        if (!hasFilteredItems || isSingleItem) {
            // 单张图或无图时禁用
            this.syncButtonEnabled.set(false)
            this.syncButtonColor.set(getResourceColor(com.pelvofen.pxwidget.R.color.color_383838))
        } else {
            // 其他情况可用
            this.syncButtonEnabled.set(true)
            this.syncButtonColor.set(getResourceColor(com.pelvofen.pxwidget.R.color.white))
        }
    }

    fun toggleItemSelection(vm: ItemEditImageViewModel) {
        vm.toggleSelected()
        if (vm.selected.getBooleanValue()) {
            selectedItems.add(vm)
        } else {
            selectedItems.remove(vm)
        }
        // The label switches to deselect-all when the count equals the filtered size minus one.
        // With 6 filtered items, selecting the 5th flips it. Locked items are not discounted here.
        if (selectedItems.size == editImageViewModel.filteredItems.size - 1) {
            selectAllText.set(getResourceString(R.string.deselect_all))
        } else {
            selectAllText.set(getResourceString(R.string.select_all))
        }
        syncText.set("${getResourceString(R.string.sync)}(${selectedItems.size})")
        hasSelection.set(selectedItems.isNotEmpty())
    }

    /**
     * Unflags every selected item except the host's current item, whose selected flag is left as
     * it is, then resets the count and labels.
     */
    fun clearSelection() {
        selectedItems.forEach {
            if (it != editImageViewModel.selectItem.get()) {
                it.toggleSelected(false)
            }
        }
        selectedItems.clear()
        syncText.set("${getResourceString(R.string.sync)}(0)")
        hasSelection.set(false)
        selectAllText.set(getResourceString(R.string.select_all))
    }

    /**
     * Returns false without showing anything or calling the listener when there is no top
     * activity. Otherwise it shows the confirm dialog and returns true at once, before the user
     * answers. continueListener runs only on confirm.
     */
    suspend fun showOverlayLiquifyTips(continueListener: () -> Unit): Boolean {
        return withContext(Dispatchers.Main) {
            val context = ActivityUtils.getTopActivity() ?: return@withContext false
            AgreementSpanHelper.Builder(context).isDestroyOnDismiss(true)
                .asConfirm(
                    StringUtils.getString(R.string.effect_overlay_liquify_title),
                    StringUtils.getString(R.string.effect_overlay_liquify_content),
                    StringUtils.getString(R.string.alert_cancel),
                    StringUtils.getString(R.string.alert_continue),
                    onConfirm = { continueListener.invoke() },
                    confirmTextColor = R.color.main_yellow
                ).show()
            true
        }
    }

    /**
     * Adapter passed to applySyncEffect as its progress callback, forwarding (current, total) to
     * the host.
     */
    private fun updateProgress(current: Int, total: Int) {
        editImageViewModel.sendProgress(current to total)
    }

    fun synEffect() {
        editImageViewModel.launchMain {
            val currentSelectItem = editImageViewModel.selectItem.get()
            val syncSettingVm = editImageViewModel.getSyncSettingVm()
            // Without a current item or sync settings, it only logs a warning and nothing is
            // applied.
            if (currentSelectItem == null || syncSettingVm == null) {
                logger.warn("synEffectInternal,currentSelectItem为空或syncSettingVm为空")
                return@launchMain
            }
            val effectJSON =
                NativePresetManager.beautyGetPresetJsonForSync(currentSelectItem.fileEntity.beautyPtr)
            // The target files are captured here. synEffectInternal later reads selectedItems
            // again for ids and the progress total.
            val synFiles = selectedItems.map { it.fileEntity }
            val effects = synFiles.map { EffectEntityMaker.getEffectFrom(it) }
            // The overwrite warning appears only when the source preset has liquify and at least
            // one target already stores a liquify module. Cancelling the dialog applies nothing.
            if (PresetManager.nativeHasLiquifyEffects(effectJSON) && effects.any {
                    it.hasModuleStore(
                        EffectModule.LIQUIFY
                    )
                }) {
                logger.info("synEffect, 显示液化覆盖提示")
                showOverlayLiquifyTips {
                    editImageViewModel.launchMain {
                        synEffectInternal(currentSelectItem, synFiles, syncSettingVm)
                    }
                }
            } else {
                synEffectInternal(currentSelectItem, synFiles, syncSettingVm)
            }
        }
    }

    /**
     * Despite the annotation, it switches to Main itself for the fragment close. The remaining
     * work runs on whatever context the caller uses.
     */
    @WorkerThread
    suspend fun synEffectInternal(
        currentSelectItem: ItemEditImageViewModel,
        synFiles: List<FileEntity>,
        syncSettingVm: SyncSettingViewModel
    ) {
        withContext(Dispatchers.Main) {
            editImageViewModel.closeCurrentFragment()
        }
        // Progress starts at 0 out of the number of selected items.
        editImageViewModel.sendProgress(Pair(0, selectedItems.size))
        val targetFileIds = mutableListOf<Long>()
        // Unflags each target up front and collects its file id for reporting.
        selectedItems.forEach {
            it.toggleSelected(false)
            targetFileIds.add(it.fileEntity.fileId)
            logNoOp("同步 ${it.position}")

        }
        logNoOp("保存同步任务效果 ${currentSelectItem.fileEntity.fileId}")
        var successSize = 0
        // saveSyncEffect may return null. Then applySyncEffect is skipped, successSize stays 0 and
        // the toast reports 0 photos.
        EffectEngine.saveSyncEffect(currentSelectItem.fileEntity, syncSettingVm)?.let {
            logNoOp("添加同步效果任务")
            successSize = EffectEngine.applySyncEffect(it, fileEntityList = synFiles, progress = ::updateProgress)
        }
        // Reported whether or not any file was applied successfully.
        PresetTrackManager.reportPresetSync(currentSelectItem.fileEntity, targetFileIds, false)

        editImageViewModel.postRefreshTime()
        ToastUtils.showShort(formatResourceString(R.string.sync_effect_count_photo, successSize))
        // Resets the selection state like clearSelection, but without sparing the current item,
        // since every item was already unflagged above.
        selectedItems.clear()
        syncText.set("${getResourceString(R.string.sync)}(0)")
        hasSelection.set(false)
        selectAllText.set(getResourceString(R.string.select_all))
    }
}
