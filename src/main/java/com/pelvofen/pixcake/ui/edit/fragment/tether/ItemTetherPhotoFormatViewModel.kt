/*
 * Represents one tethered photo-format option in the picker. Whether the option is enabled, and
 * its starting text colour, are fixed at construction from CameraManager.supportedFormat. A click
 * is forwarded to selectListener only while the option is enabled. refreshState toggles selection
 * and the matching highlight colour. The tip and title strings are built on demand.
 */
package com.pelvofen.pixcake.ui.edit.fragment.tether

import androidx.databinding.ObservableField
import com.pelvofen.camera.CameraManager
import com.pelvofen.camera.entity.PhotoFormatEntity
import com.pelvofen.framework.ext.formatResourceString
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.pixcake.R
import command.BindingCommand

/**
 * 无线联机 照片格式
 */
class ItemTetherPhotoFormatViewModel(
    val type: PhotoFormatEntity,
    val selectListener: (ItemTetherPhotoFormatViewModel) -> Unit,
) {
    val selected = ObservableField(false)
    val enabled: ObservableField<Boolean>
    val textColor: ObservableField<Int>
    val clickCommand: BindingCommand<Any?>

    init {
        enabled =
            ObservableField(CameraManager.supportedFormat.value == PhotoFormatEntity.RAW_PLUS_JPG || type == CameraManager.supportedFormat.value)
        textColor = ObservableField(if (enabled.getBooleanValue()) R.color.white.getResourceColor() else R.color.color_8b8b8b.getResourceColor())
        clickCommand = BindingCommand {
            if (enabled.getBooleanValue()) {
                selectListener(this)
            }
        }
    }

    fun refreshState() {
        // This toggles rather than sets, so callers must invoke it exactly once per change of
        // selection to keep it in step.
        selected.set(!selected.getBooleanValue())
        if (selected.getBooleanValue()) {
            textColor.set(R.color.color_ffdd4c.getResourceColor())
        } else {
            textColor.set(R.color.white.getResourceColor())
        }
    }

    fun getTipText(): String {
        return when (CameraManager.supportedFormat.value) {
            // The tip is empty under the same condition that enables the item. Otherwise it names
            // the format the camera does support.
            PhotoFormatEntity.RAW_PLUS_JPG, type -> ""
            else -> formatResourceString(
                R.string.edit_tether_photo_format_tip,
                CameraManager.supportedFormat.value.displayName
            )
        }
    }

    fun getTitle(): String {
        // RAW_PLUS_JPG shows its bare display name, while the other types are wrapped in the title
        // format string.
        return if (type == PhotoFormatEntity.RAW_PLUS_JPG) type.displayName else formatResourceString(
            R.string.tether_import_photo_format_2,
            type.displayName
        )
    }
}
