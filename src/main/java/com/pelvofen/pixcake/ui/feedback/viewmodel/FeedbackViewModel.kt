/*
 * Drives a feedback screen: it loads feedback categories, tracks which category the user picked,
 * and submits text feedback with optional project attachments. All state the UI sees lives in one
 * MutableStateFlow of FeedbackUiState, which every method changes through update and copy.
 * Categories are shown from the local cache first and then replaced by the network result.
 * Submission runs from submitFeedback to submitFeedbackInternal, which gathers project files and
 * either zips them in uploadFiles or sends text alone, and both paths end in commitFeedback's
 * multipart call. project is filled asynchronously by updateProjectEntity, so a submit started
 * before that finishes sends project ID -1.
 */
package com.pelvofen.pixcake.ui.feedback.viewmodel

import androidx.lifecycle.viewModelScope
import app.media.LogUtil
import app.prefs.FeedbackCache
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.core.model.network.FeedbackTypeModel
import com.pelvofen.core.model.network.PXResp
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt
import com.pelvofen.core.network.service.PersonalApiService
import com.pelvofen.framework.base.BaseViewModel
import com.pelvofen.pixcake.service.ProjectService
import feedback.FeedbackUiState
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FeedbackViewModel : BaseViewModel() {

    companion object {
        const val TAG = "FeedbackViewModel"
    }

    /**
     * Only this class writes the state, and consumers get the read-only uiState view of it.
     */
    private val _uiState = MutableStateFlow(FeedbackUiState())
    val uiState: StateFlow<FeedbackUiState> = _uiState.asStateFlow()
    /**
     * Projects just the category list, starting as empty. WhileSubscribed(5000) keeps the upstream
     * alive for 5 s after the last collector leaves, so a quick resubscribe does not restart it.
     */
    val feedbackTypes: StateFlow<List<FeedbackTypeModel>> = _uiState.map { it.feedbackTypes }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())
    /**
     * Built on first use, so no service instance exists until the first request.
     */
    private val apiService: PersonalApiService by lazy { PXApi.create(PersonalApiService::class.java) }
    /**
     * Written from an IO coroutine and read during submission; when null, -1 is sent as the
     * project ID.
     */
    var project: ProjectEntity? = null

    init {
        // Loading starts as soon as the view model is created, so the UI need not trigger it.
        loadFeedbackTypes()
    }

    private fun loadFeedbackTypes() {
        viewModelScope.launch {
            // Clears any earlier error so that a reload does not keep showing a stale message.
            _uiState.update { it.copy(isLoading = true, error = null) }

            try {
                // 先尝试从缓存获取
                val cachedTypes = getCachedFeedbackTypes()

                // A cached list is shown at once, but isLoading stays true until the network
                // answers.
                if (!cachedTypes.isNullOrEmpty()) {
                    _uiState.update { it.copy(feedbackTypes = cachedTypes) }
                }

                // 网络请求更新
                val response = apiService.getFeedbackTypes()
                // successData may return null, and the null-safe check below treats that the same
                // as a failed response.
                val resp = ApiResponseExt.successData(response)

                LogUtil.debugTagged(TAG, "loadFeedbackTypes: $resp")
                if (resp?.isSuccess() == true) {
                    // A success with null data becomes an empty list, and that empty list is also
                    // written to the cache.
                    val models = resp.data ?: emptyList()
                    _uiState.update {
                        it.copy(
                            feedbackTypes = models,
                            isLoading = false
                        )
                    }
                    // 缓存反馈类型
                    cacheFeedbackTypes(models)
                } else {
                    // Replaces any cached list shown earlier with an empty one, so the UI shows
                    // the error rather than the older types.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            feedbackTypes = emptyList(),
                            error = "加载失败"
                        )
                    }
                }
            } catch (e: Exception) {
                LogUtil.debugTagged(TAG, "loadFeedbackTypes error: ${e.message}")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        feedbackTypes = emptyList(),
                        error = e.message ?: "加载失败"
                    )
                }
            }
        }
    }

    /**
     * Moves the selection flag. Example: if selectedPosition is 2 and position is 0, item 2 is
     * copied with isSelected false and item 0 with true, and selectedPosition becomes 0. If
     * position is out of range, no update is made, so the edited copy is dropped and the old
     * selection stays.
     */
    fun selectFeedbackType(position: Int) {
        viewModelScope.launch {
            val currentList = _uiState.value.feedbackTypes.toMutableList()

            // 取消之前的选择
            if (_uiState.value.selectedPosition != -1) {
                val previousIndex = _uiState.value.selectedPosition
                // Skips the reset if the list has become shorter than the old index.
                if (previousIndex < currentList.size) {
                    currentList[previousIndex] = currentList[previousIndex].copy(isSelected = false)
                }
            }

            // 设置新的选择
            if (position >= 0 && position < currentList.size) {
                currentList[position] = currentList[position].copy(isSelected = true)
                _uiState.update {
                    it.copy(
                        feedbackTypes = currentList,
                        selectedFeedbackType = currentList[position],
                        selectedPosition = position
                    )
                }
            }
        }
    }

    fun submitFeedback(content: String) {
        viewModelScope.launch {
            val feedbackType = _uiState.value.selectedFeedbackType
            // Only empty content stops the submit; a missing type is logged, and submission goes
            // on with a fallback ID.
            if (feedbackType == null || content.isEmpty()) {
                LogUtil.wtfTagged(TAG, "submitFeedback: 请选择反馈类型和输入内容")
                if (content.isEmpty()) return@launch
            }

            _uiState.update { it.copy(isSubmitting = true, error = null) }
            //确定反馈类型ID
            val subType = feedbackType?.id ?: getSelectedTypeId()
            submitFeedbackInternal(
                subType, content, onComplete = {
                    _uiState.update { it.copy(isSubmitting = false, submitSuccess = true) }
                }, onError = {
                    _uiState.update {
                        it.copy(
                            isSubmitting = false,
                            error = "提交失败，请重试"
                        )
                    }
                })
        }
    }

    /**
     * Chooses between the attachment path and the text-only path. Exceptions thrown while
     * committing are caught and reported through onError.
     */
    private suspend fun submitFeedbackInternal(
        categoryId: Int,
        desc: String,
        onComplete: () -> Unit,
        onError: () -> Unit
    ) {
        val info = mutableMapOf<String, Any>()
        info["selectDate"] = ""
        // 收集项目相关的反馈附件
        val files = withContext(Dispatchers.IO) {
            // Collecting files runs on the IO dispatcher so that disk work stays off the main
            // thread.
            ProjectService.collectFeedbackFiles(project, info)
        }
        // Only the text-only branch uses this value; uploadFiles reads the project ID again
        // itself.
        val servicePrjId = project?.fetchRealServiceProjectId() ?: -1L
        try {
            if (!files.isNullOrEmpty()) {
                val (success, message) = uploadFiles(files, categoryId, desc)
                if (success) {
                    onComplete()
                } else {
                    // uploadFiles as written always returns a null message, so this logs the
                    // fallback text.
                    LogUtil.errorTagged(TAG, message ?: "提交失败")
                    onError()
                }
            } else {
                val resp = commitFeedback(servicePrjId, categoryId, desc, null)
                if (resp != null && resp.isSuccess()) {
                    onComplete()
                } else {
                    onError()
                }
            }
        } catch (e: Exception) {
            LogUtil.errorTagged(TAG, e.message ?: "提交失败")
            onError()
        }
    }

    private fun getSelectedTypeId(): Int {
        return _uiState.value.feedbackTypes.firstOrNull()?.id ?: 7
    }

    /**
     * Zipping runs before the try, so if zipFiles throws there is no file to delete, and the
     * exception goes to the caller's catch.
     */
    private suspend fun uploadFiles(
        files: List<File>,
        categoryId: Int,
        desc: String
    ): Pair<Boolean, String?> = coroutineScope {
        //多个文件一起打包上传
        val zipFile = ProjectService.zipFiles(files)
        try {
            val servicePrjId = project?.fetchRealServiceProjectId() ?: -1L
            val commitResp = commitFeedback(servicePrjId, categoryId, desc, zipFile)
            if (commitResp != null && commitResp.isSuccess()) {
                // The zip is deleted once the commit has finished, whatever its result.
                Pair(true, null)
            } else {
                Pair(false, null)
            }
        } finally {
            // Also runs when commitFeedback throws, before the exception reaches
            // submitFeedbackInternal.
            zipFile.delete()
        }
    }

    private suspend fun commitFeedback(
        projectId: Long?,       //项目ID
        categoryId: Int,          //反馈类型
        desc: String,               //反馈内容
        file: File?             //反馈附件
    ): PXResp<Unit>? {
        //文件参数
        val filePart: MultipartBody.Part? = file?.let { f ->
            val requestBody = f.asRequestBody("application/octet-stream".toMediaTypeOrNull())
            // Sent as the form field "file" with the octet-stream type and the file's own name.
            MultipartBody.Part.createFormData("file", f.name, requestBody)
        } ?: MultipartBody.Part.createFormData("file", "") // no file: an empty field, as a multipart body needs a part

        //业务参数，反馈内容转码为UTF-8
        val params = mapOf(
            "Project-Id" to (projectId?.toString() ?: "-1"),
            "Issue-Type" to "3",
            "Issue-Desc" to URLEncoder.encode(desc, "UTF-8"),
            //反馈类型的ID
            "Issue-SubType" to categoryId.toString(),
            "Process-Type" to "",
            "Error-Code" to ""
        )
        // The business fields go as request headers, not form fields. desc is URL-encoded as UTF-8
        // so that non-ASCII text fits in a header; for example, a space becomes "+".
        return ApiResponseExt.successData(
            apiService.commitFeedback(
                headers = params, file = filePart
            )
        )
    }

    fun updateProjectEntity(projectId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on IO, so a submit that starts before this assignment still sees the previous
            // project or null.
            project = ProjectService.getProjectById(projectId)
        }
    }

    suspend fun cacheFeedbackTypes(types: List<FeedbackTypeModel>) {
        withContext(Dispatchers.IO) {
            // Writes on the IO dispatcher, and the caller suspends until the write has finished.
            FeedbackCache.setFeedbackTypes(types)
        }
    }

    fun getCachedFeedbackTypes(): List<FeedbackTypeModel>? {
        // Reads on the caller's dispatcher, which from loadFeedbackTypes is viewModelScope's main
        // dispatcher.
        return FeedbackCache.getFeedbackTypes()
    }

}
