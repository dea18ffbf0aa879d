/*
 * Loading dialog whose content is inflated once during construction. The entity picks which part
 * of the shared layout is shown and whether the dialog is cancelable. Its two helpers make
 * repeated show and dismiss calls harmless.
 */
package com.pelvofen.framework.base

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.pelvofen.framework.R
import com.pelvofen.framework.ext.setVisible

class LoadingDialog @JvmOverloads constructor(
    context: Context,
    private val entity: LoadingEntity = LoadingEntity.FrameLoadingEntity
) : Dialog(context) {
    init {
        initView()
    }

    fun showIfHidden() {
        if (!isShowing) {
            show()
        }
    }

    fun dismissIfShowing() {
        if (isShowing) {
            dismiss()
        }
    }

    private fun initView() {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_common_loading, null)
        // The compact and text entities share the clLoadingWithText container, and only the text
        // variant fills tvLoading. A view id missing from the layout throws at the !!.
        when (entity) {
            is LoadingEntity.FrameLoadingEntity -> {
                val flLoading = view.findViewById<View>(R.ViewIds.flLoading)!!
                flLoading.setVisible()
            }

            is LoadingEntity.CompactLoadingEntity -> {
                val flLoading = view.findViewById<View>(R.ViewIds.clLoadingWithText)!!
                flLoading.setVisible()
            }

            is LoadingEntity.LoadingWithTextEntity -> {
                val flLoading = view.findViewById<View>(R.ViewIds.clLoadingWithText)!!
                flLoading.setVisible()
                view.findViewById<TextView>(R.ViewIds.tvLoading)!!.text = entity.text
            }
        }
        setContentView(view)
        // A transparent window background leaves the inflated layout as the only visible content.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(entity.cancelable)
    }
}
