/*
 * Holds the feedback screen state: the loaded feedback types, the current selection, flags for
 * loading and submitting, and an optional error message.
 */
package feedback

import com.pelvofen.core.model.network.FeedbackTypeModel

/**
 * 反馈页面 UI 状态
 */
data class FeedbackUiState(
    val feedbackTypes: List<FeedbackTypeModel> = emptyList(),
    val selectedFeedbackType: FeedbackTypeModel? = null,
    val selectedPosition: Int = -1,
    val isLoading: Boolean = false,
    val error: String? = null,
    val isSubmitting: Boolean = false,
    val submitSuccess: Boolean = false
) {
    /**
     * An empty list counts as empty only when no load is running and no error is set.
     */
    fun isEmptyState(): Boolean = feedbackTypes.isEmpty() && !isLoading && error == null
    /**
     * An error is reported only once loading has finished.
     */
    fun hasError(): Boolean = error != null && !isLoading
}
