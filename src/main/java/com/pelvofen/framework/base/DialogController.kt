/*
 * Drives one shared loading dialog from the loading and dismiss streams of several view models,
 * tied to one lifecycle owner. Collection runs only while the owner is at least STARTED, and every
 * view model acts on the same dialog reference, so the latest emission wins.
 */
package com.pelvofen.framework.base

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.log.logRaw
import kotlinx.coroutines.launch

class DialogController(
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context?,
    private val viewModels: List<BaseEvotoViewModel>
) {
    /**
     * Null means no dialog has been built yet, or it was dropped after a dismiss or destroy.
     */
    private var dialog: Dialog? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialog?.dismiss()
                dialog = null
            }
        })
        observeEvents()
    }

    private fun observeEvents() {
        lifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the owner drops below STARTED and relaunched on
            // return, with one child coroutine per view model for each stream.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModels.forEach { vm ->
                    launch {
                        vm.loadingState.collect { entity ->
                            logRaw("显示dialog")
                            dialog?.dismiss()
                            showDialog(entity)
                        }
                    }
                }

                viewModels.forEach { vm ->
                    launch {
                        vm.dismissState.collect {
                            logRaw("隐藏dialog")
                            dialog?.dismiss()
                            dialog = null
                        }
                    }
                }
            }
        }
    }

    /**
     * A new dialog is built only when none is held. A held dialog is shown again with the entity
     * it was first built with, and with a null context nothing appears.
     */
    private fun showDialog(entity: LoadingEntity) {
        if (dialog == null && context != null) {
            dialog = LoadingDialog(context, entity)
        }
        dialog?.show()
    }
}
