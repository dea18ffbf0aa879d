/*
 * Shows a dialog whose message text holds two tappable links, which open the protocol and policy
 * pages in a web view using URLs read from ColorMatchViewModel. A caller-supplied confirm action
 * runs when the confirm button is pressed, and the dialog then dismisses itself. The close icon
 * only dismisses. The listener must be set before the view is created, because onViewCreated
 * dismisses a dialog that has none. In onStart, the inflated layout variant decides the placement:
 * a full-height panel sliding in from the right, or a full-width sheet rising from the bottom.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.DialogColorMatchAgreementUseLandBinding
import com.pelvofen.pixcake.ext.openWebViewUrl
import app.extension.setDebouncedClickListener

class ColorMatchAgreementDialog : DialogFragment() {

    /**
     * The binding is inflated in each onCreateView, using the fragment's own layoutInflater.
     */
    private lateinit var binding: DialogColorMatchAgreementUseLandBinding

    /**
     * This is kept only in memory and never written to arguments or saved state, so it is null
     * after the system recreates the fragment.
     */
    private var onConfirmListener: (() -> Unit)? = null

    /**
     * Call this before the dialog is shown; otherwise onViewCreated finds no listener and closes
     * the dialog immediately.
     */
    fun setOnConfirmListener(listener: () -> Unit) {
        onConfirmListener = listener
    }

    private fun createBinding(): DialogColorMatchAgreementUseLandBinding {
        return DialogColorMatchAgreementUseLandBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent window background means only the inflated layout's own drawing is visible.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding = createBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog recreated by the system has lost the caller's confirm action, so it closes.
        if (onConfirmListener == null) return dismiss()
        bindViews()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            // The landscape layout variant is the only one with this view
            if (binding.clRootLand != null) {
                // The right-hand panel fills the screen height and sizes its width to its content.
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                window.setGravity(android.view.Gravity.RIGHT)
                window.setWindowAnimations(R.style.RightDialogAnimation)
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                window.setGravity(android.view.Gravity.BOTTOM)
                window.setWindowAnimations(R.style.BottomDialogAnimation)
            }
        }
    }

    private fun bindViews() {
        binding.ivClose.setOnClickListener(::onCancelClick)

        binding.tvMsg.text = buildAgreementText(requireContext())
        // Without a link movement method, taps on the click spans inside the text are not
        // delivered.
        binding.tvMsg.movementMethod = LinkMovementMethod.getInstance()
        binding.btnConfirm.setDebouncedClickListener {
            // The confirm action runs first, while the fragment is still attached, and the dialog
            // is dismissed afterwards.
            onConfirmListener?.invoke()
            dismiss()
        }
    }

    fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Each setClickSpan applies to the segment appended just before it, so only the two titles are
     * clickable. Both links use color_1989FA and have no underline, because the second argument is
     * false.
     */
    fun buildAgreementText(context: Context): CharSequence {
        return SpanUtils()
            .append(StringUtils.getString(R.string.color_match_agreement_content))
            .append(StringUtils.getString(R.string.color_match_protocol_title))
            .setClickSpan(ColorUtils.getColor(R.color.color_1989FA), false) { v ->
                openAgreement(context, v)
            }
            .append(StringUtils.getString(R.string.color_match_and))
            .append(StringUtils.getString(R.string.color_match_policy_title))
            .setClickSpan(ColorUtils.getColor(R.color.color_1989FA), false) { v ->
                openPolicy(context, v)
            }
            .create()
    }

    fun openAgreement(context: Context, view: View) {
        // The URL is read at tap time, so it reflects whatever value ColorMatchViewModel holds at
        // that moment.
        val privacyPrototolUrl = ColorMatchViewModel.privacyProtocolUrl
        context.openWebViewUrl(privacyPrototolUrl)
    }

    fun openPolicy(context: Context, view: View) {
        val privacyPrototolUrl = ColorMatchViewModel.privacyPolicyUrl
        context.openWebViewUrl(privacyPrototolUrl)
    }
}
