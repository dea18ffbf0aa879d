/*
 * Hides the transform panel while the resize input dialog is open: every child of the transform
 * layout root is made invisible when the dialog shows, and visible again when it is dismissed.
 */
package com.pelvofen.pixcake.ui.edit

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.pelvofen.framework.ext.setInvisible
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.ui.edit.transrom.dialog.ResizeInputDialogFragment

internal class TransformDialogListener(private val activity: EditActivity) :
    ResizeInputDialogFragment.VisibilityListener {
    override fun onDismiss() {
        val root: ConstraintLayout = EditActivity.bindingOf(activity)!!.binding.bindingTransform.root
        for (child: View in root.children) {
            // Every child is made visible on dismiss, whatever its visibility was before onShown.
            child.setVisible()
        }
    }

    override fun onShown() {
        val root: ConstraintLayout = EditActivity.bindingOf(activity)!!.binding.bindingTransform.root
        for (child: View in root.children) {
            child.setInvisible()
        }
    }
}
