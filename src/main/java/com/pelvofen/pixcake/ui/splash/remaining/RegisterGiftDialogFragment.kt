/*
 * Shows a confirmation dialog that the user can close only with its confirm button, then runs an
 * optional callback. The companion show creates the fragment, stores the callback on it, shows it
 * under a fixed tag and records an alert event. The callback is a plain property and is not put in
 * the arguments, so a fragment the framework rebuilds on its own gets a null callback, and its
 * button then only closes the dialog.
 */
package com.pelvofen.pixcake.ui.splash.remaining

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toDrawable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelvofen.pixcake.databinding.DialogRegisterGiftBinding
import com.pelvofen.pixcake.service.TrackService
import tracking.AlertEvent

class RegisterGiftDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "RegisterGiftDialogFragment"

        fun show(manager: FragmentManager, onConfirm: (() -> Unit)?) {
            RegisterGiftDialogFragment().apply {
                this.onConfirm = onConfirm
            }.show(manager, TAG)
            // The event is sent as soon as the dialog is shown, whether or not the user ever
            // confirms.
            TrackService.trackAlert(AlertEvent("tutorial"))
        }

    }

    var onConfirm: (() -> Unit)? = null
    private var _binding: DialogRegisterGiftBinding? = null
    /**
     * Throws if read before onCreateView has assigned the inflated binding.
     */
    private val binding get() = _binding!!

    /**
     * The callback runs before dismiss, so it still runs while the dialog is open.
     */
    private fun onConfirmClicked(v: View) {
        onConfirm?.invoke()
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // 设置背景为透明
        dialog?.window?.setBackgroundDrawable(0.toDrawable())
        _binding = DialogRegisterGiftBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Tapping outside and the back key both stop closing the dialog, so the confirm button is
        // the only way out.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the fragment's own flag too keeps the DialogFragment from turning cancelling
        // back on.
        isCancelable = false
        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
    }
}
