package com.pelvofen.pixcake.ui.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.media3.common.util.UnstableApi
import com.bumptech.glide.Glide
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.DialogCustomerQrCodeBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.ui.feedback.viewmodel.CustomerQrState
import com.pelvofen.pixcake.ui.feedback.viewmodel.CustomerQrViewModel
import app.log.logNoOp

/**
 * 客服二维码对话框
 *
 * 作用：以 DialogFragment 展示客服二维码，供用户扫码添加联系
 * 工作流程：
 * 1. 对话框窗口背景透明
 * 2. 通过 ViewModel 获取二维码图片 URL
 * 3. 收到 URL 后用 Glide 加载显示
 * 4. 点击关闭按钮 dismiss 对话框
 *
 * 与其他类关系：
 * - 使用 [CustomerQrViewModel] 获取二维码数据
 * - 使用 Glide 加载图片
 */
class CustomerQrDialog : DialogFragment() {

    /**
     * Inflated once on first access and cached, so every onCreateView call returns this same root
     * view.
     */
    private val binding by lazy {
        DialogCustomerQrCodeBinding.inflate(layoutInflater)
    }

    private val viewModel: CustomerQrViewModel by viewModels()

    /**
     * 初始化关闭按钮点击监听器。
     * 点击后 dismiss 对话框。
     */
    @OptIn(UnstableApi::class)
    private fun initListeners() {
        binding.closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 收集 ViewModel.state 状态流，收到 Success 时显示二维码，Init 时不做处理。
     */
    private fun initData() {
        collectLatestOnStarted(viewModel.state) {
            when (it) {
                CustomerQrState.Init -> {
                }

                is CustomerQrState.Success -> {
                    showQrCode(it.url ?: return@collectLatestOnStarted)
                }
            }
        }
    }

    /**
     * 用 Glide 将二维码 URL 加载到 ImageView 中，
     * 并设置预设的 customer_qr_code 图片。
     *
     * @param url 二维码图片 URL
     */
    private fun showQrCode(url: String) {
        logNoOp("onQrCodeUrlLoaded: $url")
        // Glide.with(this) ties the load to this fragment's lifecycle.
        Glide.with(this)
            .load(url)
            .placeholder(R.drawable.customer_qr_code)
            .into(binding.qrCodeView)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With no dialog this step is skipped; otherwise the window background goes transparent
        // and only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only once the view exists, since both steps touch binding views.
        initListeners()
        initData()
    }
}
