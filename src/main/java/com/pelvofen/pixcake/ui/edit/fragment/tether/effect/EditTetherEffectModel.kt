/*
 * Drives a three-item single-select list that sets the effect applied to tethered captures. The
 * project's ext flags pick the initial item. When neither flag holds, a background database lookup
 * selects the preset item, or falls back to index 0 if the stored suit no longer exists. Picking a
 * non-preset item writes its title and a suit id to the project row. Picking the preset item
 * instead emits on presetState so an observer can start preset selection.
 */
package com.pelvofen.pixcake.ui.edit.fragment.tether.effect

import androidx.databinding.ObservableField
import app.log.logInfo
import app.log.logNoOp
import binding.BindingCommand
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.base.single_select.BaseSingleGroupViewModel
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EditTetherEffectModel(private val projectEntity: ProjectEntity) :
    BaseSingleGroupViewModel<ItemTetherEffectViewModel>() {

    /**
     * Built with no replay and no buffer: emit waits for current collectors, and an event emitted
     * while nothing collects is lost.
     */
    private val presetEvents = MutableSharedFlow<Boolean>()
    val presetState: SharedFlow<Boolean> = presetEvents.asSharedFlow()

    /**
     * The two commands below set this flag, and it is reset to false whenever a non-preset item is
     * selected.
     */
    var presetChecked = ObservableField(false)

    init {
        addItem(
            ItemTetherEffectViewModel(
                R.string.tether_next_photo_effect_1.getResourceString(),
                preset = false, none =false
            )
        )

        addItem(
            ItemTetherEffectViewModel(
                R.string.tether_next_photo_effect_2.getResourceString(),
                preset = true, none =false
            )
        )

        addItem(
            ItemTetherEffectViewModel(
                R.string.tether_next_photo_effect_3.getResourceString(),
                preset = false, none =true
            )
        )

        // 默认选中
        when {
            // The "now" check runs first, so it wins if both ext checks were true.
            projectEntity.ext.isCaptureWithNowEffect() -> {
                getItemAt(0)?.let { selectItem(it, true) }
            }

            projectEntity.ext.isCaptureWithNoneEffect() -> {
                getItemAt(2)?.let { selectItem(it, true) }
            }

            else -> {
                // The lookup runs off the calling thread, so the selection is applied after init
                // has returned; until then no item is selected.
                launchIO {
                    val suitGroupEntity = DBHelper.getPresetDao()
                        .getPresetBySuitId(projectEntity.ext.captureEffectPresetSuitId)
                    if (null == suitGroupEntity) {
                        "选中预设已删除，选择同步上一张图片效果".logNoOp()
                        getItemAt(0)?.let { selectItem(it, true) }
                    } else {
                        getItemAt(1)?.let { selectItem(it, true) }
                    }
                }
            }
        }
    }

    val checkPresetCommand = BindingCommand<Any?> {
        if (!presetChecked.getBooleanValue()) {
            presetChecked.set(true)
        }
    }

    val uncheckPresetCommand = BindingCommand<Any?> {
        if (presetChecked.getBooleanValue()) {
            presetChecked.set(false)
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * A user tap on the preset item (init false) does not select it; it only fires showPreset and
     * leaves the current selection unchanged.
     */
    override fun selectItem(target: ItemTetherEffectViewModel, init: Boolean) {
        if (target.isPreset()) {
            if (init) {
                ("默认选中预设 ${target.title}，显示预设").logNoOp()
                super.selectItem(target, init)
                // The label shows the saved preset name instead of the item's title.
                target.text.set(projectEntity.ext.captureEffectPresetName)
            } else {
                "开始选择预设 ".logInfo()
                showPreset()
            }
        } else {
            super.selectItem(target, init)

            // 取消预设选中
            presetChecked.set(false)

            // The label is set again after super.selectItem, because deselect blanks it.
            target.text.set(target.title)
            launchIO {
                projectEntity.ext.captureEffectPresetName = target.title
                if (target.isNone()) {
                    // Index 2 stores "none" and index 0 stores "now"; updateProject then saves the
                    // whole entity with these ext changes.
                    projectEntity.ext.captureEffectPresetSuitId = "none"
                } else {
                    projectEntity.ext.captureEffectPresetSuitId = "now"
                }

                val projectDao = DBHelper.getProjectDao()
                projectDao.updateProject(projectEntity)
            }
        }
    }

    fun showPreset() {
        launchIO {
            presetEvents.emit(true)
        }
    }
}
