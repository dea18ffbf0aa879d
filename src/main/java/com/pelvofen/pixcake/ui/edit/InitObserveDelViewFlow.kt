/*
 * Shows the delete view through the helper, then deletes model from its callback; a null model
 * throws.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel

/** 挂起执行删除视图流程，回调时把该项交给删除模型处理。*/
suspend fun runDelViewFlow(
    helper: EditImageBarHelper,
    model: ItemEditImageViewModel?
) = helper.showDelViewSuspend(model!!) {
    helper.imageViewModel.delModel.deleteItem(model!!)
}
