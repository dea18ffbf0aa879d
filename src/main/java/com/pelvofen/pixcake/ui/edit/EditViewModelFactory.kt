/*
 * Builds the edit screen's EditViewModel from a shared view model, an image view model and an
 * optional project. It refuses any other class, and it also refuses when there is no project.
 */
package com.pelvofen.pixcake.ui.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel

@Suppress("UNCHECKED_CAST")
class EditViewModelFactory(
    val shareViewModel: EditShareViewModel, val imageViewModel: EditImageViewModel,
    val project: ProjectEntity?
) :
    ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both conditions must hold. A null project lands in the else branch even when
        // EditViewModel is the class asked for, so the user sees the empty-project toast and
        // creation fails with the exception.
        if (modelClass.isAssignableFrom(EditViewModel::class.java) && project != null) {
            return EditViewModel(shareViewModel, imageViewModel, project) as T
        } else {
            ToastUtils.showShort(R.string.empty_project_unable_edit.getResourceString())
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
