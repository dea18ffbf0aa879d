/*
 * Lip item model that switches the lipstick texture while keeping the current colour path. A
 * texture change reads the lipstick flag model's current path and removes any known texture
 * segment from it. It then appends the new texture's path, writes the result through EffectEngine
 * and commits it. Observed string values are parsed back into selectedTexture, with Satin as the
 * default. A click posts a selector cell event on GlobalEventBus.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import com.blankj.utilcode.util.StringUtils
import android.view.View
import androidx.databinding.ObservableField
import binding.BindingCommand
import com.pelvofen.core.model.MakeupLipTextureType
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.ui.edit.event.CellEvent
import com.pelvofen.pixcake.ui.edit.event.EditEvent
import com.pelvofen.pixcake.ui.edit.event.GlobalEventBus
import com.pelvofen.pixcake.ui.edit.event.GlobalEvent
import com.pelvofen.pixcake.ui.edit.event.ListItemEvent
import logging.getLogger

/**
 * lip item model
 *
 * @constructor Create empty Lip item model
 */
class MakeupLipItemModel : EditPanelItemModel() {

    val TAG = "MakeupLipItemModel"

    private val logger by lazy { getLogger(TAG) }

    override fun <T> onPayload(payload: T) {
        val textureType = payload as MakeupLipTextureType
        applyLipTexture(textureType)
    }

    /**
     * apply [textureType] for lip with current color
     */
    fun applyLipTexture(textureType: MakeupLipTextureType) {
        // Picking the already selected texture returns before any engine update or commit.
        if (selectedTexture.get() == textureType) {
            logger.info("applyLipTexture same texture: ${textureType.name}")
            return
        }
        // Uses this item's flag type, or beauty_common when flagModel is null.
        val lipFlagModel = EffectEngine.findEffectFlagModel(
            EffectFlag.makeup_lipstick.value,
            flagModel?.type ?: EffectFlagType.beauty_common,
        )
        if (lipFlagModel == null) {
            logger.info("applyLipTexture lipFlagModel is null")
            return
        }
        val currentPath = lipFlagModel.valueObserver.get() as? String
        if (currentPath == null) {
            logger.info("applyLipTexture path is null")
            return
        }
        // For example, "root/X" with X a texture path becomes "root", and picking texture Y gives
        // "root/Y".
        val newPath = stripTexturePath(currentPath) + "/" + textureType.path

        // The history title and name are filled in before the update and commit.
        lipFlagModel.historyInfo.title = "口红质地"
        lipFlagModel.historyInfo.name = StringUtils.getString(textureType.nameRes())

        EffectEngine.updateEffectValue(
            lipFlagModel,
            newPath,
        )
        EffectEngine.commitChange(false, "Click-LipTexture")
        // Set only after a successful commit, so every early return leaves the previous selection
        // in place.
        selectedTexture.set(textureType)
    }

    /**
     * Each match restarts from currentPath rather than acc, so a path holding two texture segments
     * loses only the one listed later in entries.
     */
    private fun stripTexturePath(currentPath: String): String {
        // 移除路径中包含的质地子路径，以原路径为准，最后一个匹配的结果生效
        return MakeupLipTextureType.entries.fold(currentPath) { acc, texture ->
            val suffix = "/${texture.path}"
            if (currentPath.contains(suffix)) currentPath.replace(suffix, "") else acc
        }
    }

    override fun onValueObserved(newValue: Any?) {
        if (newValue !is String) return
        logger.info("didUpdateEffectValue: $newValue")
        // Takes the first texture, in entries order, whose "/path" segment occurs in the value; if
        // no texture matches, the selection becomes Satin.
        val subPath = MakeupLipTextureType.entries.map { it.path }
            .firstOrNull { newValue.contains("/$it") }
            ?: MakeupLipTextureType.Satin.path
        logger.info("didUpdateEffectValue subPath: $subPath")
        MakeupLipTextureType.entries.find { it.path == subPath }?.let {
            selectedTexture.set(it)
        }
    }

    /**
     * 当前选中的唇部质感
     */
    val selectedTexture = ObservableField(MakeupLipTextureType.Satin)

    /**
     * The event carries both this model and the clicked view.
     */
    val onClickCommand = BindingCommand<View> {
        GlobalEventBus.post(GlobalEvent.Pannel(ListItemEvent.Cell(CellEvent.Selector(this, it))))
    }
}
