/*
 * Shows a styled dialog whose texts come from a Serializable Config. The companion show passes the
 * Config in the fragment's arguments and passes the callback as a plain property. onViewCreated
 * reads the Config back and fills the views. The callback runs exactly once on whichever comes
 * first: a confirm tap, a cancel or a dismiss. It therefore runs on any close, not only on
 * confirm. After a run it is set to null, so the dismiss that follows a cancel or a tap does not
 * run it again.
 */
package com.pelvofen.pixcake.ui.splash.remaining

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.DialogContentConfirmBinding
import com.pelvofen.pixcake.service.TrackService
import tracking.AlertEvent
import java.io.Serializable

class RemainingExportsDialogFragment : DialogFragment() {
    companion object {
        private const val TAG = "RemainingExportsDialogFragment"
        private const val ARGS_CONFIG_KEY = "ARGS_CONFIG"

        fun show(
            manager: FragmentManager,
            config: Config,
            onConfirm: (() -> Unit)?,
        ) {
            RemainingExportsDialogFragment().apply {
                this.onConfirm = onConfirm
                arguments = Bundle().apply {
                    putSerializable(ARGS_CONFIG_KEY, config)
                }
            }.show(manager, TAG)

            TrackService.trackAlert(AlertEvent("export_share_credits"))
        }
    }

    /**
     * Each field defaults to empty text and showContextPre defaults to true. A missing config
     * therefore shows empty texts with the pre-content row visible.
     */
    data class Config(
        val title: String = "",
        val contentPre: String = "",
        val contentPreExt: String = "",
        val showContextPre: Boolean = true,
        val content: String = "",
        val confirmText: String = ""
    ) : Serializable

    var onConfirm: (() -> Unit)? = null
    private var _binding: DialogContentConfirmBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogContentConfirmBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The rounded gray background is set on the window when the dialog is built, before any view
     * is inflated.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setBackgroundDrawableResource(R.drawable.bg_gray222222_r_8)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments the text views keep their layout values, but the click listener is
        // still attached below.
        arguments?.let {
            val config =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(
                        ARGS_CONFIG_KEY,
                        Config::class.java
                    )
                } else it.getSerializable(ARGS_CONFIG_KEY) as Config?)
                    ?: Config()

            binding.tvTitle.text = config.title

            if (config.showContextPre) {
                binding.tvContentPre.text = config.contentPre
                binding.tvContentPreExt.text = config.contentPreExt
                binding.llContentPre.setVisible()
            } else {
                // Gone rather than invisible, so the hidden row takes no space.
                binding.llContentPre.setGone()
            }
            binding.tvContent.text = config.content
            binding.tvConfirm.text = config.confirmText
        }
        binding.tvConfirm.setOnClickListener(::onConfirmClicked)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel is followed by onDismiss, and the clear inside runOnConfirmAndClear keeps that
        // second call from running the callback again.
        runOnConfirmAndClear()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        runOnConfirmAndClear()
    }

    /**
     * The callback is invoked first and nulled after. Later calls from onCancel or onDismiss then
     * find null and do nothing.
     */
    private fun runOnConfirmAndClear() {
        onConfirm?.invoke()
        onConfirm = null
    }

    private fun onConfirmClicked(v: View) {
        // The callback runs and is cleared before dismiss, so the onDismiss this triggers is a
        // no-op.
        runOnConfirmAndClear()
        dismiss()
    }
}
