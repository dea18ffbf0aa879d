/*
 * Backs one image cell: it mirrors the file's edit state, tracks selection and lock flags, and
 * derives side spacing from the item's position. A callback registered in init keeps effectState
 * in step with fileEntity.isEffect, and release must be called to unregister it. Clicks and long
 * clicks go to the supplied listeners unless model is 2 and the item is locked.
 */
package com.pelvofen.pixcake.ui.edit.vm.image

import android.view.View
import android.widget.ImageView

import androidx.databinding.Observable
import androidx.databinding.ObservableField

import app.log.logNoOp

import com.pelvofen.common.R
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.getBooleanValue

import binding.Action
import binding.BindingCommand
import binding.EditBarStyle

class ItemEditImageViewModel(
    val fileEntity: FileEntity,
    val position: Int,
    val scaleType: ObservableField<ImageView.ScaleType>,
    val model: ObservableField<Int>,
    val clickListener: (ItemEditImageViewModel) -> Unit,
    val longClickListener: (ItemEditImageViewModel) -> Unit
) {

    val effectState = ObservableField(fileEntity.isEffect.getBooleanValue())
    var iconRes = ObservableField(R.mipmap.icon_album_image_unselect)

    /**
     * Treats position % 3 as a column index: column 0 gets no left spacing and column 2 no right
     * spacing. For example, position 4 is column 1 and gets 1dp on both sides.
     */
    val leftVisibility =
        ObservableField(if (position % 3 != 0) 1.dpToPxInt() else 0)
    val rightVisibility =
        ObservableField(if (position % 3 != 2) 1.dpToPxInt() else 0)
    val selected: ObservableField<Boolean> = ObservableField(false)
    val locked: ObservableField<Boolean> = ObservableField(false)

    var attachedView: View? = null
    /**
     * Stores whatever view the binding passes in as attachedView.
     */
    val attachCallback =
        EditBarStyle<View> { attachedView = it }

    val indicatorMargin: ObservableField<Int> = ObservableField(0)
    val indicatorVisibility: ObservableField<Int> = ObservableField(0)

    val clickCommand = BindingCommand<Any>(
        Action {
            // 模式为 2 且已锁定时不响应
            if (model.get() == 2 && locked.getBooleanValue()) {
                return@Action
            }
            clickListener.invoke(this@ItemEditImageViewModel)
        }

    )
    val longClickCommand = BindingCommand<Any>(
        Action {
            if (model.get() == 2 && locked.getBooleanValue()) {
                return@Action
            }
            longClickListener.invoke(this@ItemEditImageViewModel)
        }

    )

    /**
     * A non-null value sets the selection directly, while null flips it. The indicator margin,
     * indicator size and icon are then set from the resulting state.
     */
    fun toggleSelected(value: Boolean? = null) {
        value?.let { selected.set(it) }
            ?: kotlin.run { selected.set(!selected.getBooleanValue()) }
        if (selected.getBooleanValue()) {
            indicatorMargin.set(5.dpToPxInt())
            indicatorVisibility.set(1.dpToPxInt())
            iconRes.set(R.mipmap.icon_album_image_select)
        } else {
            iconRes.set(R.mipmap.icon_album_image_unselect)
            indicatorMargin.set(0)
            indicatorVisibility.set(0)
        }
    }

    val effectChangeCallback =
        object : Observable.OnPropertyChangedCallback() {
            // Ignores which property changed and re-reads isEffect on every notification.
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) =
                fileEntity.run {
                    logNoOp("更新状态 ${isEffect.get().toString()}")
                    effectState.set(isEffect.getBooleanValue())
                }
        }

    init {
        fileEntity
            .isEffect
            .addOnPropertyChangedCallback(effectChangeCallback)
    }

    /**
     * Without this call, fileEntity.isEffect keeps a reference to this item through the callback
     * and keeps updating effectState.
     */
    fun release() {
        fileEntity
            .isEffect
            .removeOnPropertyChangedCallback(effectChangeCallback)
    }
}
