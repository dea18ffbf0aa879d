/*
 * Runs the feedback screen, where the user picks a feedback type from a five-column grid, writes
 * up to 500 characters and submits them through the view model. Two flows from the view model
 * drive the UI: uiState shows or hides the loading dialog, toasts errors and closes the screen on
 * success, and feedbackTypes fills the grid. Type selection goes back to the view model by
 * position, so highlighting changes only when a new list is emitted. Submission can start from the
 * bottom button or from the title-bar confirm button, which is shown only while the soft keyboard
 * is open.
 */
package com.pelvofen.pixcake.ui.feedback

import com.blankj.utilcode.util.ClickUtils
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.pelvofen.core.model.network.FeedbackTypeModel
import com.pelvofen.framework.base.BaseActivity
import com.pelvofen.framework.base.LoadingEntity
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityFeedBackBinding
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.feedback.viewmodel.FeedbackViewModel
import feedback.FeedbackUiState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FeedbackActivity :
    BaseActivity<ActivityFeedBackBinding, FeedbackViewModel>(R.layout.activity_feed_back) {
    private val lazyViewModel: FeedbackViewModel by viewModels()
    /**
     * -1 means no id. It is read only once, in observeViewModel during onCreate, so a value
     * assigned after onCreate has no effect.
     */
    var feedbackId: Long = -1L

    override fun isRouterEnabled() = true

    override fun getBindingVariable(): Int {
        return 5
    }

    override fun createViewModel(): FeedbackViewModel {
        return lazyViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleBar.onBackClickListener = { finish() }
        binding.titleBar.setConfirmText(getString(R.string.submit))
        // Starts hidden. The soft-input listener in setupListeners shows it while the keyboard
        // height is above zero.
        binding.titleBar.setConfirmButtonVisible(false)
        setupFeedbackTypeList()
        setupListeners()
        observeViewModel()
    }

    private fun setupListeners() {
        // 设置输入框最大长度
        binding.etFeedbackContent.apply {
            // The filter enforces the limit and MaxLengthWatcher only warns about it. Both use
            // 500, so change them together.
            val maxLength = 500;
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
            addTextChangedListener(MaxLengthWatcher())
        }
        binding.btnSubmit.setOnClickListener {
            lazyViewModel.submitFeedback(binding.etFeedbackContent.text.toString())
        }

        binding.btnCustomerQr.setOnClickListener {
            CustomerQrDialog().show(supportFragmentManager, "CustomerQrCodeDialog")
        }
        ClickUtils.applyPressedViewAlpha(binding.btnCustomerQr, 0.7f)
        binding.titleBar.onConfirmClickListener = {
            lazyViewModel.submitFeedback(binding.etFeedbackContent.text.toString())
        }
        // This is registered against the activity and removed in onDestroy. Without that removal,
        // the callback would outlive the screen.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            binding.titleBar.setConfirmButtonVisible(height > 0)
        }
    }

    private fun observeViewModel() {
        if (feedbackId != -1L) {
            lazyViewModel.updateProjectEntity(feedbackId)
        }
        lifecycleScope.launch {
            // collectLatest cancels an unfinished render when a newer state arrives, so only the
            // latest state is applied.
            lazyViewModel.uiState.collectLatest { state ->
                renderState(state)
            }
        }
        lifecycleScope.launch {
            lazyViewModel.feedbackTypes.collectLatest { data ->
                val list = data.toMutableList()
                // Skips the assignment when the content is equal, which avoids rebinding every
                // grid item on a repeated emission.
                if (binding.rvFeedBackTypeList.models != list) {
                    binding.rvFeedBackTypeList.models = list
                }
            }
        }
    }

    private fun renderState(state: FeedbackUiState) {
        // A single dialog covers both loading and submitting. It is dismissed only when both flags
        // are false.
        if (state.isLoading || state.isSubmitting) {
            showDialog(LoadingEntity.FrameLoadingEntity)
        } else {
            dismissDialog()
        }

        if (state.hasError()) {
            ToastUtils.showShort(state.error)
        }

        if (state.isEmptyState()) {

        }

        // The text is read for tracking before finish(). A missing type is sent as an empty
        // string.
        if (state.submitSuccess) {
            TrackService.track(
                "feedback",
                params = mapOf(
                    "action_detail" to (state.selectedFeedbackType?.id?.toString() ?: ""),
                    "action_format" to binding.etFeedbackContent.text.toString()
                )
            )
            ToastUtils.showShort("提交成功")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    private fun setupFeedbackTypeList() {
        // Five columns with a 12dp gap in both directions.
        binding.rvFeedBackTypeList.grid(5).divider {
            setDivider(12.dpToPxInt())
            orientation = DividerOrientation.GRID
        }.setup {
            addType<FeedbackTypeModel>(R.layout.item_feedback_type)
            onBind {
                val typeModel = getModel<FeedbackTypeModel>()
                findView<TextView>(R.id.tvName).text = typeModel.name
                // The selected look comes only from the model's isSelected flag. A click does not
                // change the view directly.
                itemView.isSelected = typeModel.isSelected
            }
            onClick(R.id.clItemRoot) {
                // The adapter position is passed as the index into the view model's type list.
                lazyViewModel.selectFeedbackType(layoutPosition)
            }
        }
    }

    // 最多输入字符监听
    private class MaxLengthWatcher : TextWatcher {

        /**
         * Lets the toast fire once per crossing of the limit instead of on every further change.
         */
        private var limitReached = false  // 标记是否已达上限

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val currentLength = s?.length ?: 0
            // With the length filter in place, the length stops at 500. For example, typing the
            // 500th character shows the toast once, deleting one character (499) clears the flag,
            // and typing again shows it again.
            if (currentLength >= 500 && !limitReached) {
                ToastUtils.showShort("最多可输入500字")
                limitReached = true
            } else if (currentLength < 500) {
                limitReached = false
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }


    companion object {
        const val TAG = "FeedBackActivity"
    }
}
