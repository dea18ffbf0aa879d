/*
 * Builds the two capture-preview choices for the tethered-shooting preview panel, tracks which one
 * is selected, and saves the choice into the project. When the model is created, it selects the
 * item matching the project's stored type. If there is no project or no match, it selects the
 * first item. previewSelect is the single path for selection: it swaps the checked item, publishes
 * the type through captureType, hides the panel, then updates the project on an IO coroutine. The
 * show and hide commands only flip panelVisible.
 */
package com.pelvofen.pixcake.ui.edit.fragment.tether.preview

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import binding.BindingCommand
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.CapturePreviewType
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.base.BaseCoroutineViewModel
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.postOrSetValue
import com.pelvofen.pixcake.R
import app.log.logNoOp

class EditTetherPreviewModel(
    private val project: ProjectEntity?,
) : BaseCoroutineViewModel() {
    /**
     * Each item gets previewSelect as its listener, so a row click routes back into this model.
     */
    val previews: List<ItemTetherPreviewViewModel> = mutableListOf<ItemTetherPreviewViewModel>().apply {
        add(
            ItemTetherPreviewViewModel(
                R.string.tether_preview_set_1.getResourceString(),
                CapturePreviewType.MOVE_TO_LATEST,
                ::previewSelect
            )
        )
        add(
            ItemTetherPreviewViewModel(
                R.string.tether_preview_set_2.getResourceString(),
                CapturePreviewType.KEEP_CURRENT,
                ::previewSelect
            )
        )
    }

    var panelVisible = ObservableField(false)

    var selected = ObservableField<ItemTetherPreviewViewModel>()

    private val _captureType = MutableLiveData<CapturePreviewType>()
    val captureType: LiveData<CapturePreviewType> = _captureType

    /**
     * 关闭页面
     */
    val hidePanelCommand = BindingCommand<Any?>({
        if (panelVisible.getBooleanValue()) {
            panelVisible.set(false)
        }
    })

    val showPanelCommand = BindingCommand<Any?>({
        if (!panelVisible.getBooleanValue()) {
            panelVisible.set(true)
        }
    })


    /**
     * This runs after previews exists because Kotlin initializes properties and init blocks in
     * declaration order.
     */
    init {
        val capturePreviewType = project?.ext?.capturePreviewType
        "capturePreviewType $capturePreviewType".logNoOp()

        previews.find {
            it.model == project?.ext?.capturePreviewType
        }?.let {
            previewSelect(it)
        } ?: kotlin.run {
            previewSelect(previews[0])
        }
    }

    fun previewSelect(item: ItemTetherPreviewViewModel) {
        // Returning early stops a repeated click from toggling the item off and from rewriting the
        // database.
        if (selected.get() == item) {
            return
        }
        // toggle flips state rather than setting it, so the old item is flipped off before being
        // replaced. On the first call nothing is selected yet and only the new item is flipped.
        selected.get()?.toggle()
        selected.set(item)
        selected.get()?.toggle()

        _captureType.postOrSetValue(item.model)

        panelVisible.set(false)

        // Nothing is saved when project is null; otherwise ext is changed in place and the whole
        // project is updated.
        launchIO {
            project?.let {
                val capturePreviewType = project.ext?.capturePreviewType
                "更改数据库  capturePreviewType $capturePreviewType".logNoOp()
                project.ext?.capturePreviewType = item.model
                DBHelper.getProjectDao().updateProject(project)
            }
        }
    }

}
