/*
 * Shows a consent dialog that cannot be cancelled, with body text holding two tappable spans that
 * open a web view for the terms and the privacy policy. On view creation, configureUrls picks
 * built-in URLs by environment, then requestUrls asks the view model for fetched ones and
 * overwrites the fields only with non-empty values collected in lifecycleScope. Link clicks read
 * whichever value is current at tap time. The cancel and confirm buttons notify the optional
 * listener and then dismiss, so the host should assign listener before either button can be
 * pressed.
 */
package com.pelvofen.pixcake.ui.splash

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.pelvofen.common.defines.Environment
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ext.openWebViewUrl
import app.common.AppConfig
import kotlinx.coroutines.launch
import app.media.LogUtil

class PrivacyConsentDialogFragment : DialogFragment() {

    companion object {
        /**
         * Also used as the fragment manager tag, which SplashFragment uses to find a dialog
         * restored after recreation.
         */
        const val TAG = "PrivacyConsentDialogFragment"
        const val PROTOCOL_URL = "https://download.app.example/server/static/protocol/app_protocol.html"
        const val PRIVACY_URL = "https://download.app.example/server/static/protocol/app_privacy.html"

        /**
         * Used when the environment is neither PRODUCTION nor EXPO.
         */
        const val TEST_PRIVACY_URL =
            "https://download-test.app.example/server/static/protocol/app_privacy.html"
        const val TEST_PROTOCOL_URL =
            "https://download-test.app.example/server/static/protocol/app_protocol.html"

        fun newInstance(): PrivacyConsentDialogFragment {
            return PrivacyConsentDialogFragment()
        }
    }

    interface PrivacyConsentListener {
        fun onCancel()
        fun onConfirm()
    }

    val viewModel: SplashViewModel by viewModels()

    /**
     * This is not saved across recreation, so a restored dialog has no listener until its host
     * reassigns one; until then the buttons only dismiss.
     */
    var listener: PrivacyConsentListener? = null

    /**
     * Both start empty and are filled by configureUrls in onViewCreated, before the spans that
     * read them exist.
     */
    private var protocolUrl = ""
    private var privacyUrl = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 设置背景透明
        dialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_privacy_consent_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the window size and the non-cancellable flags are applied
        // again each time the dialog becomes visible.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 点击外部不可取消
        dialog?.setCanceledOnTouchOutside(false)
        // This also blocks the back key, so the two buttons are the only way to close the dialog.
        dialog?.setCancelable(false)

        // 修改ll_content宽度为320dp
        if (!AppConfig.HELPER.isNetworkRestricted()) {
            view?.findViewById<View>(R.id.ll_content)?.let {
                it.layoutParams = it.layoutParams.apply {
                    width = dpToPxInt(320)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spans read the URL fields at click time, so a value fetched after this point is
        // picked up without rebuilding the text.
        configureUrls()
        initContentText(view)
        bindButtons(view)
    }

    private fun initContentText(view: View) {
        // The !! throws if the inflated layout lacks either id.
        val tvTitle = view.findViewById<TextView>(R.id.tv_title)!!
        val tvContent = view.findViewById<TextView>(R.id.tv_content)!!

        tvTitle.text = getString(R.string.privacy_protocol_title)
        bindLinkText(tvContent)
    }

    private fun onCancelClick(view: View) {
        // The listener is notified before dismiss; with a null listener the dialog simply closes.
        listener?.onCancel()
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        listener?.onConfirm()
        dismiss()
    }

    private fun onProtocolClick(view: View) {
        LogUtil.d(TAG, "点击了用户协议")
        openUrl(protocolUrl)
    }

    private fun onPrivacyClick(view: View) {
        LogUtil.d(TAG, "点击了隐私政策")
        openUrl(privacyUrl)
    }

    fun openUrl(url: String) {
        requireContext().openWebViewUrl(url)
    }

    /**
     * Starts both fetches and then collects each flow for the fragment's lifetime. Empty emissions
     * are ignored, so if privacyUrl emits "" and then a real URL, the built-in default stays in
     * place until the second value arrives.
     */
    fun requestUrls() {
        viewModel.fetchPrivacyUrl()
        viewModel.fetchProtocolUrl()
        lifecycleScope.launch {
            viewModel.privacyUrl.collect {
                if (it.isNotEmpty()) {
                    privacyUrl = it
                }
            }
        }
        lifecycleScope.launch {
            viewModel.protocolUrl.collect {
                if (it.isNotEmpty()) {
                    protocolUrl = it
                }
            }
        }
    }

    fun configureUrls() {
        if ((Environment.current() == Environment.PRODUCTION || Environment.current() == Environment.EXPO)) {
            protocolUrl = PROTOCOL_URL
            privacyUrl = PRIVACY_URL
        } else {
            protocolUrl = TEST_PROTOCOL_URL
            privacyUrl = TEST_PRIVACY_URL

        }

        // This runs after the defaults are assigned, so fetched values replace the defaults rather
        // than being overwritten by them.
        requestUrls()
    }

    fun bindButtons(view: View) {
        // If an id is missing, the safe call skips binding that button.
        view.findViewById<View>(R.id.tv_cancel)?.setOnClickListener {
            onCancelClick(it)
        }
        view.findViewById<View>(R.id.tv_confirm)?.setOnClickListener {
            onConfirmClick(it)
        }
    }

    fun bindLinkText(view: TextView) {
        // Each setClickSpan applies to the segment appended just before it, so only the two title
        // strings are clickable, drawn in white without underline.
        val builder =
            SpanUtils().append(getString(R.string.privacy_protocol_content_start))
                .append(getString(R.string.protocol_title))
                .setClickSpan(Color.WHITE, false) { onProtocolClick(it) }
                .append(getString(R.string.privacy_title))
                .setClickSpan(Color.WHITE, false) { onPrivacyClick(it) }
                .append(getString(R.string.privacy_protocol_content_end))
        // Without LinkMovementMethod the TextView does not deliver taps to the click spans.
        view.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        view.text = builder.create()
    }
}
