/*
 * Drives the editor's color-match panel. It finds the panel's item model among the editor's effect
 * tabs, loads official and personal sample data from the server, groups and sorts that data, and
 * hands it to the panel's two pager models. Everything starts in the init coroutine, which must
 * find the item model before any other step runs; it then registers callbacks, resolves the
 * agreement links, loads both pagers and finally waits on router events. Panel and detail-list
 * callbacks become emissions on the shared flows that the UI collects, and uploads or deletions go
 * to the API service and then reload the personal pager. All coroutines run in the edit view
 * model's scope, and selection and detail-list state live in the StateFlows.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.colormatch.ColorMatchDetailSampleItem
import com.blankj.utilcode.util.FileUtils
import com.pelvofen.common.defines.Environment
import com.pelvofen.common.ui.edit.colormatch.NativeAIColorMatchUtils
import com.pelvofen.core.model.AgreementType
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.jni.ImageUtils
import com.pelvofen.core.model.network.colormatch.ColorMatchGroupData
import com.pelvofen.core.model.network.colormatch.ColorMatchGroupType
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleData
import com.pelvofen.core.model.network.colormatch.ColorMatchSampleGroupData
import com.pelvofen.core.network.PXApi
import com.pelvofen.core.network.ext.ApiResponseExt
import com.pelvofen.core.network.service.ColorMatchApiService
import com.pelvofen.core.network.service.ConfigApiService
import com.pelvofen.effect.utils.FilePathService
import com.pelvofen.pixcake.common.ImagePickUtil
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchSampleGroupItemModel
import com.pelvofen.pixcake.ui.edit.schema.SubParamsResult
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.xt.matisse.MimeType
import app.media.LogUtil
import app.media.NetworkMonitor
import common.NetworkStateUtils
import app.extension.copyUriToFile
import java.io.File
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.prefs.ColorMatchCache

/**
 * 颜色匹配 ViewModel
 *
 * 包含服务器数据加载、样片管理、UI 状态管理等功能。
 */
class ColorMatchViewModel(
    private val editViewModel: EditViewModel
) {

    private val logger by lazy { LogUtil.taggedBuilder("ColorMatchViewModel") }

    /**
     * Coroutines use the edit view model's scope, so every job launched here is cancelled when
     * that view model is cleared.
     */
    private val viewModelScope = editViewModel.viewModelScope

    /**
     * The tab list is read once at construction, and getColorMatchItemModel searches it for the
     * palette tab.
     */
    private val effectTabs = editViewModel.effectViewModel.effectTabs

    // region 私有属性

    private lateinit var mColorMatchItemModel: ColorMatchItemModel
    /**
     * Both services come from delegates that create the API instance on first access, so no
     * service is built until the first request is made.
     */
    private val mApiService: ColorMatchApiService by ColorMatchApiDelegate()
    private val configApiService: ConfigApiService by ConfigApiDelegate()

    /**
     * A tap in the detail list changes the selection, while a long press only forwards the sample
     * id on selectedIdEvents for the UI to handle.
     */
    private val onSampleClickListener: (Int) -> Unit = { handleDetailSampleClick(it) }
    private val mOnSampleLongClickListener: (Int) -> Unit = { colorMatchId ->
        viewModelScope.launch {
            selectedIdEvents.emit(colorMatchId)
        }
    }

    /**
     * Registered with the shared color-match utility in registerListener. When the utility reports
     * a change, the matching pager is reloaded on IO, and onDataNeedRefreshEventFlow fires only
     * after the new groups are applied on Main, so collectors see the fresh data.
     */
    private val mOnDataNeedRefreshListener = object : AIColorMatchUtils.Listener {
        override fun onChanged(isOfficial: Boolean) {
            logger.debug("onDataNeedRefresh, isOfficial: $isOfficial")
            viewModelScope.launch(Dispatchers.IO) {
                loadDataFromServer(isOfficial)
                onDataNeedRefreshEventFlow.emit(Unit)
            }
        }
    }

    // endregion

    // ===== 公开 State 属性 =====

    var sampleListState = MutableStateFlow<Pair<List<ColorMatchDetailSampleItem>, Boolean>>(
        Pair(emptyList(), false)
    )
    /**
     * Holds the colorMatchId selected in the detail list, and -1 means nothing is selected;
     * handleDetailSampleClick compares against it to ignore repeat taps.
     */
    var selectedGroupId = MutableStateFlow(-1)

    // ===== Events =====
    // 显示详情选择列表
    val pageBundleEvents = MutableSharedFlow<Bundle>()
    /**
     * These event flows have no replay or buffer. An emission made while nothing collects is
     * dropped, and an emission made while collectors exist suspends until each one has received
     * it.
     */
    val detailBundleEvents = MutableSharedFlow<Bundle>()
    val selectedIdEvents = MutableSharedFlow<Int>()

    // 通知重新加载轮播列表
    val onDataNeedRefreshEventFlow = MutableSharedFlow<Unit>()

    // 错误提示
    val errorState = MutableStateFlow<ColorMatchUploadSampleError?>(null)

    val loadingEvents = MutableSharedFlow<Boolean>()

    // 首次导入之后再次导入时，请求选择图片
    val refreshEvents = MutableSharedFlow<Unit>()
    /**
     * Carries the tapped view, the group id and the official flag exactly as the item model's
     * sampleItemClickListener passes them.
     */
    val sampleGroupClickEvents = MutableSharedFlow<Triple<View, Int, Boolean>>()

    /**
     * Emits the position that the item model reports through onHeightChangedListener.
     */
    val scrollPositionEvents = MutableSharedFlow<Int>()

    /**
     * The steps run in order on Main. If no item model is found, the launch returns, nothing else
     * is wired and mColorMatchItemModel stays uninitialized, which onCleared checks for.
     * collectRouterEvent comes last because collect suspends for as long as the flow runs.
     */
    init {
        // 初始化 ColorMatchItemModel、获取样片列表并切换到对应页面
        viewModelScope.launch(Dispatchers.Main) {
            // 初始化 ColorMatchItemModel
            mColorMatchItemModel = getColorMatchItemModel() ?: return@launch
            // 绑定事件监听
            registerListener()
            // 获取隐私协议与隐私政策
            getPrivacyUrl()
            // 获取样片列表（官方和自定义）
            loadDataFromServer(true)
            // The official data loads first and the personal data second, and each call suspends
            // until its pager has been updated.
            loadDataFromServer(false)
            // 监听路由事件
            collectRouterEvent()
        }
    }

    // ===== 服务器数据加载 =====

    /**
     * 从服务器加载数据
     */
    private suspend fun loadDataFromServer(
        isOfficial: Boolean,
    ) {
        // The fetch, the grouping and the sorting run on IO, and only the final hand-off to the
        // pager model switches to Main.
        withContext(Dispatchers.IO) {
            val utils = AIColorMatchUtils.instance
            val groupList = utils.loadGroupFromServer(isOfficial).toMutableList()
            val sampleList = utils.loadSampleFromServer(isOfficial)
            // Official samples are attached through the sample groups the server provides.
            // Personal samples are placed by their own fields, and team and fallback groups are
            // created when needed.
            if (isOfficial) {
                attachSamplesToGroups(
                    groupList,
                    utils.loadSampleGroupFromServer(isOfficial),
                    sampleList
                )
            } else {
                groupSamplesByType(groupList, sampleList)
            }
            // Sorting comes after grouping so that any group added by groupSamplesByType is
            // ordered along with the server groups.
            sortGroups(groupList)
            withContext(Dispatchers.Main) {
                updateRvItemData(isOfficial, groupList)
            }
        }
    }

    /**
     * 获取隐私策略
     */
    private suspend fun requestPrivacyUrls() {
        withContext(Dispatchers.IO) {
            // The two agreement requests run at the same time, and runCatching turns a failure
            // into null, so one failed request does not block the other result.
            val policyDeferred = async { runCatching { configApiService.getArgument(AgreementType.privacyPolicy.value) }.getOrNull() }
            val termsDeferred = async { runCatching { configApiService.getArgument(AgreementType.terms.value) }.getOrNull() }
            val policy = policyDeferred.await()
            val protocol = termsDeferred.await()

            // A link preset by getPrivacyUrl is replaced only when a successful response carries
            // non-null content.
            policy?.let { ApiResponseExt.successData(it) }?.data?.content?.let {
                privacyPolicyUrl = it
            }
            protocol?.let { ApiResponseExt.successData(it) }?.data?.content?.let {
                privacyProtocolUrl = it
            }
        }
    }

    // ===== 业务操作 =====

    /**
     * 选中默认分组
     */
    private fun updateMineSampleGroup() {
        // The personal pager is the one whose samples are not editable, and the other lookups in
        // this class choose it the same way.
        val pagerItemModel = mColorMatchItemModel
            .pagerModels
            .firstOrNull { !it.isSampleEditable }
            ?: run {
                logger.debug("updateMineSampleGroup, pagerItemModel is null")
                return
            }
        // Clears the personal pager's selected sample; deleteSample calls this only when the
        // deleted sample was the selected one.
        pagerItemModel.onClearSampleCommand.execute()
    }

    /**
     * 设置首次点击状态
     */
    fun setAiColorMatchEnabled(enabled: Boolean) {
        // The flag is stored in ColorMatchCache rather than in this view model, so every instance
        // reads the same value.
        ColorMatchCache.instance.setFirstClickColorMatch(enabled)
    }

    /**
     * 获取首次点击状态
     */
    fun isAiColorMatchEnabled(): Boolean {
        return ColorMatchCache.instance.isFirstClickColorMatch()
    }

    // ===== 数据排序 =====

    /**
     * 排序分组数据
     *
     * @param groups 分组数据
     */
    private fun sortGroups(groups: MutableList<ColorMatchGroupData>) {
        // Each wrapper first asks the comparator it wraps and uses its own field only on a tie.
        // The resulting order is group type ordinal ascending, then sort descending, then parsed
        // updatedAt descending, then parsed createdAt descending. Example: of two NORMAL groups
        // with sort 5 and 3, the sort-5 group comes first; when their sort values are equal, the
        // group with the greater updatedAt leads.
        groups.sortWith(
            CreatedAtComparator(UpdatedAtComparator(SortComparator(GroupTypeComparator())))
        )
    }

    // ===== 按 ID 选中样片分组 =====

    /**
     * 选中指定 ID 的样片
     *
     * @param groupId 分组 ID
     */
    private fun selectSampleGroupById(groupId: Int) {
        // Tab 1 is the personal pager, and it is selected before the group click and the selection
        // below.
        mColorMatchItemModel.selectedTab.set(1)
        // 获取我的分组
        val pagerModel = mColorMatchItemModel
            .pagerModels
            .firstOrNull { !it.isSampleEditable }
            ?: run {
                logger.debug("updateMineSampleGroup, pagerItemModel is null")
                return
            }
        // 模拟点击: the group holding the sample first (as a router link does), so its items show
        pagerModel.groupItemModels.get()?.firstOrNull { group ->
            group.items.any { it is ColorMatchSampleGroupItemModel && it.coverColorMatchId == groupId }
        }?.clickCommand?.execute()
        // The pager's own selection listener receives true and the sample id before the
        // highlighted index is set. The index falls back to 0 only when displayItems is null.
        pagerModel.onSampleSelectedListener.invoke(true, groupId)
        // 模拟选中
        pagerModel.selectedSampleIndex.set(
            pagerModel.displayItems.get()?.indexOfFirst {
                it is ColorMatchSampleGroupItemModel &&
                        it.coverColorMatchId == groupId
            } ?: 0
        )
    }

    private fun changeCoverAndClickSampleGroup(groupId: Int) {
        // Works on the tab currently showing, and a null tab index means the first pager.
        val index = mColorMatchItemModel.selectedTab.get() ?: 0
        // 获取当前页的分组
        val pagerModel = mColorMatchItemModel
            .pagerModels[index]
        // selectedSampleId is the cover id of the sample group that is currently open. Null or -1
        // means none is open, so there is no cover to replace.
        val sampleId = pagerModel.selectedSampleId.get()
        if (sampleId == null || sampleId == -1) {
            logger.debug("changeCoverAndClickSampleGroup, illegal sample group id")
            return
        }

        // Flattens every group item of the pager lazily and takes the first sample-group item
        // whose cover is the open sample.
        val item = pagerModel.groupItemModels.get()?.asSequence()?.flatMap {
            it.items.asSequence()
        }?.filterIsInstance<ColorMatchSampleGroupItemModel>()?.firstOrNull {
            it.coverColorMatchId == sampleId
        } ?: run {
            logger.debug("changeCoverAndClickSampleGroup, illegal sample group item model")
            return
        }

        // Example: a group shows cover 7 and the user taps sample 9 in the detail list. The
        // group's cover becomes 9, and its click command runs as if the user had tapped it.
        item.updateCoverSample(groupId)
        item.itemClickCommand.execute()
    }

    // ===== 异步操作 =====

    /**
     * 删除样片
     *
     * @param id 样片 ID
     * @param selected 是否选中
     */
    fun deleteSample(id: Int, selected: Boolean): Job = viewModelScope.launch(Dispatchers.IO) {
        // Loading is shown here and dismissed after the try block. That dismissal runs whether the
        // request succeeded, failed or threw, because the catch takes every Exception.
        editViewModel.showLoading()
        logger.debug("deleteSample: $id - $selected")
        try {
            val post = mApiService.deleteColorMatchSample(arrayOf(id))
            logger.debug("deleteSample: ${post?.code} - ${post?.message}")
            // On success the personal samples are fetched again instead of removing the id
            // locally, so the pager reflects the server's current list.
            if (post?.isSuccess() == true) {
                val list = AIColorMatchUtils.instance.loadSampleFromServer(false)
                withContext(Dispatchers.Main) {
                    applySamplesToMine(list)
                    if (selected) {
                        // Clearing the selection only when the deleted sample was selected leaves
                        // any unrelated selection intact.
                        updateMineSampleGroup()
                    }
                }
            }
        } catch (e: Exception) {
            logger.error("ColorMatch error: ${e.message}")
        }
        editViewModel.dismissLoading()
    }

    /**
     * 上传样片
     *
     * @param pickItem 样片项
     */
    fun uploadSample(pickItem: ImagePickUtil.PickItem): Job = viewModelScope.launch(Dispatchers.IO) {
        editViewModel.showLoading()
        logger.debug("uploadSample: $pickItem")

        // Each early exit dismisses the loading itself, because return@launch skips the
        // dismissLoading call after the try.
        if (pickItem.invalidFormat()) {
            editViewModel.dismissLoading()
            return@launch
        }

        var dstFile: File? = null
        try {
            val tempUri = FilePathService.getStorePathUri("temp", "colorMatchTemp", create = true)
            val tempPath = tempUri?.path

            logger.debug("uploadSample colorMatchTemp: $tempPath")
            // File(it).name strips any directory part of the display name, and an empty, "." or
            // ".." result falls back to sample.jpg, so the copy is named with a plain file name.
            val sampleFileName = pickItem.displayName
                ?.let { File(it).name }
                ?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: "sample.jpg"
            logger.debug("uploadSample sampleFileName: $sampleFileName")

            dstFile = File(tempPath, sampleFileName)
            pickItem.uri.copyUriToFile(dstFile)

            val filePath = dstFile.absolutePath

            logger.debug("uploadSample filePath: $filePath")

            // invalidSize has already emitted SIZE_NOT_SUPPORT, and the finally block also runs on
            // this return.
            if (filePath.invalidSize()) {
                FileUtils.delete(dstFile)
                editViewModel.dismissLoading()
                return@launch
            }

            // The upload body is the byte array that the native call builds from the copied file,
            // not the image file itself.
            val aiColorMatchData =
                NativeAIColorMatchUtils.nativeCreateAIColorMatchInfos(filePath)

            // The sample name sent to the server is the display name without its extension,
            // URL-encoded as UTF-8. The multipart part carries the same name unencoded.
            val encodedFileName = FileUtils.getFileNameNoExtension(pickItem.displayName)
            logger.debug("uploadSample fileName: $encodedFileName")

            val colorMatchSampleName = URLEncoder.encode(encodedFileName, "UTF-8")
            val imageFile =
                createImagePart(
                    encodedFileName,
                    aiColorMatchData
                )

            val post = mApiService.createColorMatchSample(
                colorMatchSampleName,
                file = imageFile
            )

            val data = post?.data

            logger.debug("uploadSample: ${post?.code} - ${post?.message}")
            // Success needs both a success code and non-null data. A success response without data
            // is reported as ERROR_FROM_SERVER with the server's message.
            if (post?.isSuccess() == true && data != null) {
                val colorMatchId = data.colorMatchId
                trackMaterialUpload(colorMatchId)
                // The personal pager is reloaded before the new sample is selected on Main, so the
                // selection searches groups built after the upload.
                loadDataFromServer(false)
                withContext(Dispatchers.Main) {
                    selectSampleGroupById(colorMatchId)
                }
            } else {
                errorState.emit(
                    ColorMatchUploadSampleError(
                        errorType = UploadSampleErrorType.ERROR_FROM_SERVER,
                        message = post?.message,
                    )
                )
            }
        } catch (e: Exception) {
            // 处理异常
            logger.error("ColorMatch error: ${e.message}")
            // Every exception caught here is reported with the TIMEOUT type, whatever its cause.
            errorState.emit(
                ColorMatchUploadSampleError(
                    errorType = UploadSampleErrorType.TIMEOUT
                )
            )
        } finally {
            // Removes the temp copy on every exit from the try, whether by return, success or
            // exception.
            FileUtils.delete(dstFile)
        }
        editViewModel.dismissLoading()
    }

    /**
     * 上报样片上传埋点
     *
     * @param colorMatchId 色彩匹配 ID
     */
    private fun trackMaterialUpload(colorMatchId: Int) {
        // online_type records the network state at the moment of upload, read from NetworkMonitor.
        val isOnline = NetworkStateUtils.isOnline(NetworkMonitor.state.value)
        val params = LinkedHashMap<String, Any>()
        params["material_id"] = colorMatchId
        params["online_type"] = if (isOnline) "online" else "offline"
        // trackParams are added last, so a key they share with material_id or online_type
        // overwrites that value. LinkedHashMap keeps the insertion order in the extra map.
        params.putAll(editViewModel.trackParams)
        TrackService.trackEvent(
            "create",
            featureModule = "ai_color_maching_sample",
            actionType = "upload_image",
            extra = params
        )
    }

    /**
     * 生成详情样片列表
     *
     * @param sampleList 样片列表
     * @param colorMatchId 选中 ID
     */
    internal suspend fun generateDetailSampleList(sampleList: List<ColorMatchSampleData>?, colorMatchId: Int) {
        // The selected id is emitted even when the list is null, so the selection can change
        // without a new list. Items are numbered from 1: for samples with ids 4, 9 and 12 and
        // colorMatchId 9, the items get indexes 1, 2 and 3, and only the second is selected.
        selectedGroupId.emit(colorMatchId)
        sampleList ?: return

        val newSampleList = sampleList.mapIndexed { index, data ->
            ColorMatchDetailSampleItem(
                data,
                index + 1,
                data.colorMatchId == colorMatchId,
                onSampleClickListener,
                mOnSampleLongClickListener
            )
        }

        // Updates from here and from detail clicks pair the list with true, while the drag
        // handlers pair it with false.
        sampleListState.emit(newSampleList to true)
    }

    // ===== 配置处理 =====

    /**
     * 获取色彩匹配项模型
     *
     * @return ColorMatchItemModel 实例，如果未找到则返回 null
     */
    private fun getColorMatchItemModel(): ColorMatchItemModel? {
        // The lookup runs from the tab of type PALETTE, to its selected effect in the
        // ai_color_match category, to that category's first item. A miss at any step logs and
        // returns null, which stops init.
        val tab = effectTabs.firstOrNull {
            it.type == EffectTab.PALETTE
        } ?: run {
            logger.debug("getColorMatchItemModel, tab is null")
            return null
        }

        val colorMatchCategory = tab.getSelectedEffects().firstOrNull {
            it.category == EffectCategory.ai_color_match
        } ?: run {
            logger.debug("getColorMatchItemModel, colorMatchCategory is null")
            return null
        }

        return colorMatchCategory.items.firstOrNull()
            as? ColorMatchItemModel
    }

    /**
     * The preset host prefix depends on the build environment: production and expo use one prefix
     * and every other environment uses the test prefix. requestPrivacyUrls then replaces either
     * link when the server returns a value.
     */
    private suspend fun getPrivacyUrl() {
        // 请求隐私协议隐私政策URL
        val privacyProtocolUrlPrefix =
            if (Environment.current == Environment.PRODUCTION ||
                Environment.current == Environment.EXPO
            ) {
                "download"
            } else {
                "download-test"
            }
        privacyProtocolUrl = "https://${privacyProtocolUrlPrefix}.app.example/server/static/protocol/user_protocol.html"
        privacyPolicyUrl = "https://${privacyProtocolUrlPrefix}.app.example/server/static/protocol/user_privacy.html"
        requestPrivacyUrls()
        logger.debug("getPrivacyUrl: $privacyProtocolUrl - $privacyPolicyUrl")
    }

    /**
     * 详情样片点击事件
     *
     * @param colorMatchId 色彩匹配 ID
     */
    private fun handleDetailSampleClick(colorMatchId: Int): Job = viewModelScope.launch {
        // Tapping the sample that is already selected does nothing.
        if (selectedGroupId.value == colorMatchId) return@launch

        // 更新样片列表状态
        val newList = sampleListState.value.first.map { detailSample ->
            when {
                detailSample.sampleData.colorMatchId == selectedGroupId.value ->
                    detailSample.copy(isSelected = false)

                detailSample.sampleData.colorMatchId == colorMatchId ->
                    detailSample.copy(isSelected = true)

                else -> detailSample
            }
        }

        // The list is emitted before selectedGroupId changes, and the cover change runs last with
        // the tapped id.
        sampleListState.emit(Pair(newList, true))
        selectedGroupId.emit(colorMatchId)
        changeCoverAndClickSampleGroup(colorMatchId)
    }

    // ===== 辅助方法 =====

    /**
     * 检查文件大小是否有效
     *
     * @receiver 文件路径
     * @return 如果文件大小无效则返回 true
     */
    private suspend fun String.invalidSize(): Boolean {
        // Missing image info becomes (-1, -1), whose long edge fails the minimum, so an unreadable
        // file is rejected as a size error.
        val (imageWidth, imageHeight) = ImageUtils.nativeGetImageInfo(this)?.run {
            width to height
        } ?: (-1 to -1)

        logger.debug("uploadSample imageSize: ($imageWidth, $imageHeight)")
        val longEdge = maxOf(imageWidth, imageHeight)
        val shortEdge = minOf(imageWidth, imageHeight)

        // Valid means a long edge of at least MIN_LONG_EDGE and a short edge below MAX_SHORT_EDGE.
        // For example, 4000x3000 passes, 400x300 fails on the long edge, and 13000x13000 fails on
        // the short edge.
        if (longEdge >= MIN_LONG_EDGE && shortEdge < MAX_SHORT_EDGE) {
            return false
        }

        logger.debug("uploadSample invalidSize: $longEdge - $shortEdge")
        errorState.emit(
            ColorMatchUploadSampleError(
                errorType = UploadSampleErrorType.SIZE_NOT_SUPPORT
            )
        )

        return true
    }

    /**
     * 检查文件格式是否有效
     *
     * @receiver 取图项
     * @return 如果文件格式不支持则返回 true
     */
    private suspend fun ImagePickUtil.PickItem.invalidFormat(): Boolean {
        // resolveDetails runs first so that extension is filled in before it is checked.
        resolveDetails()
        val extension = this.extension
        // A null or blank extension is rejected with FORMAT_NOT_SUPPORT, the same as an unknown
        // one.
        if (extension.isNullOrBlank() || !extension.isSupportedExtension()) {
            logger.debug("uploadSample invalidExtension: $extension")
            errorState.emit(
                ColorMatchUploadSampleError(
                    errorType = UploadSampleErrorType.FORMAT_NOT_SUPPORT
                )
            )
            return true
        }
        return false
    }

    /**
     * 检查文件扩展名是否支持
     *
     * @receiver 文件扩展名
     * @return 如果扩展名支持则返回 true
     */
    private fun String.isSupportedExtension(): Boolean {
        // Builds the union of the extensions of the supported MIME types on every call and
        // compares the lowercased receiver against it, so upper-case and lower-case spellings are
        // treated alike.
        val types = mutableListOf<String>()
        for (mimeType in SUPPORTED_MIME_TYPES) {
            types.addAll(mimeType.extensions)
        }
        return lowercase().let { extension ->
            types.contains(extension)
        }
    }

    /**
     * 更新列表项数据
     *
     * @param isOfficial 是否为官方样片
     * @param colorMatchSampleGroupDataList 样片分组数据列表
     */
    private fun updateRvItemData(
        isOfficial: Boolean,
        colorMatchSampleGroupDataList: List<ColorMatchGroupData>?
    ) {
        // isSampleEditable serves as the official flag here: the official load fills the pager
        // where it is true, and the personal load fills the pager where it is false.
        val pagerModel = mColorMatchItemModel.pagerModels.firstOrNull {
            it.isSampleEditable == isOfficial
        } ?: run {
            logger.debug("updateRvItemData, pagerItemModel is null")
            return
        }
        pagerModel.groupDataList.set(colorMatchSampleGroupDataList)
    }

    /**
     * 将样片数据应用到我的分组
     *
     * @param sampleList 样片数据列表
     */
    private fun applySamplesToMine(sampleList: List<ColorMatchSampleData>) {
        // Keeps the group structure of the personal pager and only trims sample lists in place,
        // then sets the same list object back on groupDataList.
        val pagerModel = mColorMatchItemModel.pagerModels.firstOrNull {
            !it.isSampleEditable
        } ?: run {
            logger.debug("updateMineSampleGroup, pagerItemModel is null")
            return
        }
        val groupList = pagerModel.groupDataList.get() ?: run {
            logger.debug("updateMineSampleGroup, groupList is null")
            return
        }
        // Each sample group keeps only those of its samples that are still enabled in
        // sampleList, and samples that are gone or disabled are dropped.
        val enabledIds = sampleList.filter { !it.isDisable }.map { it.colorMatchId }.toSet()
        // Example: a sample group holding 3, 5 and 8 keeps only 3 if the reload returns 3 as
        // enabled, 5 as disabled and no 8.
        groupList.forEach { group ->
            group.sampleGroupList?.forEach { sampleGroup ->
                sampleGroup.sampleList?.retainAll { it.colorMatchId in enabledIds }
            }
        }
        pagerModel.groupDataList.set(groupList)
    }

    /**
     * 创建图片部分的 multipart 请求体
     *
     * @param fileName 文件名
     * @param data 图片数据
     * @return MultipartBody.Part 实例
     */
    private fun createImagePart(fileName: String, data: ByteArray): MultipartBody.Part {
        return data.toRequestBody("image/*".toMediaType()).let {
            MultipartBody.Part.createFormData("file", fileName, it)
        }
    }

    /**
     * 注册监听
     */
    private fun registerListener() {
        // The add button: the agreement on the first import, the image picker after it
        mColorMatchItemModel.onPrimaryClickListener = {
            viewModelScope.launch { emitFirstImportOrRefresh() }
        }
        mColorMatchItemModel.onSecondaryClickListener = {
            viewModelScope.launch {
                val bundle = Bundle()
                // Tab 0 is the official tab, so the detail page learns from the current tab
                // whether it shows official samples.
                bundle.putBoolean(KEY_IS_OFFICIAL, mColorMatchItemModel.selectedTab.get() == 0)
                detailBundleEvents.emit(bundle)
            }
        }
        mColorMatchItemModel.sampleItemClickListener = { view, groupId, isOfficial ->
            viewModelScope.launch {
                sampleGroupClickEvents.emit(Triple(view, groupId, isOfficial))
            }
        }
        mColorMatchItemModel.onSampleSelectedListener =
            { force, groupIndex, colorMatchId, sampleList ->
                viewModelScope.launch {
                    // the pager asks for the sample group's detail page (groupIndex: its first tab)
                    emitDetailBundle(sampleList.toMutableList(), colorMatchId, groupIndex, force)
                    // When force is set, groupIndex is also forwarded on selectedIdEvents, the
                    // same flow that long presses use.
                    if (force) {
                        selectedIdEvents.emit(groupIndex)
                    }
                }
            }
        mColorMatchItemModel.onSampleGroupSelectedListener =
            { isOfficial, colorMatchId, sampleList ->
                viewModelScope.launch {
                    generateDetailSampleList(sampleList, colorMatchId)
                }
            }
        mColorMatchItemModel.onHeightChangedListener = { position ->
            viewModelScope.launch {
                scrollPositionEvents.emit(position)
            }
        }

        // The refresh listener is registered only after the item model exists, because a refresh
        // writes into its pagers.
        AIColorMatchUtils.instance.setListener(mOnDataNeedRefreshListener)
    }

    private fun SubParamsResult.handleRouterEvent() {
        logger.debug("handleRouterEvent: ${this}")

        // Nothing is routed without paramsCopy. The tab is applied first, and a matching group or
        // sample group may then switch the tab again to the pager where it was found.
        val params = paramsCopy ?: return
        params .actionName?.handleRouterTab()
        params.categoryIdName?.handleRouterGroup()
        params.materialIdName?.handleRouterSampleGroup()
    }

    private suspend fun collectRouterEvent() {
        // Routing needs the item model's router view model, and without it the init coroutine ends
        // here.
        val routerViewModel = mColorMatchItemModel.routerViewModel ?: return
        routerViewModel.events.collect {
            // Only events for the aiColorMatch sub-module are handled, and resetEvents is called
            // only after such an event has been handled.
            if (it.subModuleName != "aiColorMatch") {
                return@collect
            }
            it.handleRouterEvent()
            routerViewModel.resetEvents()
        }
    }

    private fun String.handleRouterTab() {
        // Matching ignores case: recommend selects tab 0 and mine selects tab 1, and any other
        // action leaves the tab unchanged.
        val index = when {
            equals("recommend", true) -> 0
            equals("mine", true) -> 1
            else -> -1
        }
        if (index < 0) {
            logger.debug("handleRouterTab: invalid action")
            return
        }
        mColorMatchItemModel.selectedTab.set(index)
    }

    private fun String.handleRouterGroup() {
        // Finds the category id in each pager's group items by comparing text forms, and the first
        // pager holding it wins. Its tab is selected, and the id is parsed back to Int, which is
        // numeric here because it matched the text of an id.
        mColorMatchItemModel.pagerModels.firstOrNull {
            it.groupItemModels.get()?.any {
                it.groupData.id.toString() == this
            } == true
        }?.let {
            mColorMatchItemModel.selectedTab.set(if (!it.isSampleEditable) 1 else 0)
            it.onSampleIdSelected.invoke(this.toInt())
        } ?: run {
            logger.debug("handleRouterGroup: invalid categoryId")
        }
    }

    private fun String.handleRouterSampleGroup() {
        // The label ends the search in a pager at its first matching sample group and moves on to
        // the next pager, so both pagers can react. If both match, the tab set for the later pager
        // in pagerModels remains.
        pagers@ for (pagerModel in mColorMatchItemModel.pagerModels) {
            val groupItemModels = pagerModel.groupItemModels.get() ?: continue
            for (groupItemModel in groupItemModels) {
                for (item in groupItemModel.items) {
                    if (item is ColorMatchSampleGroupItemModel &&
                        item.coverColorMatchId.toString() == this
                    ) {
                        mColorMatchItemModel.selectedTab.set(if (!pagerModel.isSampleEditable) 1 else 0)
                        // The group is clicked before the sample group is selected, the same order
                        // that selectSampleGroupById uses.
                        groupItemModel.clickCommand.execute()

                        logger.debug("handleRouterSampleGroup: ${item.coverColorMatchId}")
                        pagerModel.onSampleSelectedListener.invoke(
                            true,
                            item.coverColorMatchId
                        )
                        continue@pagers
                    }
                }
            }
        }
    }

    /**
     * 资源清理
     */
    fun onCleared() {
        // Listeners are cleared only if init got far enough to assign the item model, and the
        // shared utility's cache is cleared in either case.
        logger.debug("onCleared")
        // 移除所有监听器
        if (::mColorMatchItemModel.isInitialized) {
            mColorMatchItemModel.onPrimaryClickListener = null
            mColorMatchItemModel.onSecondaryClickListener = null
            mColorMatchItemModel.sampleItemClickListener = null
            mColorMatchItemModel.onSampleSelectedListener = null
            mColorMatchItemModel.onSampleGroupSelectedListener = null
            mColorMatchItemModel.onHeightChangedListener = null
        }
        AIColorMatchUtils.instance.clearCache()
    }

    /**
     * Detail items are numbered from 1, so the drag position is clamped to 1..size. With five
     * items, position 8 marks item 5 and position 0 marks item 1, and only the item at that index
     * gets isDraggingSelect.
     */
    fun onSampleListDragSelect(dragPosition: Int): Job = viewModelScope.launch(Dispatchers.IO) {
        val oldSampleList = sampleListState.value.first
        val clampStart = dragPosition.coerceIn(1, oldSampleList.size)
        sampleListState.emit(
            oldSampleList
                .map { it.copy(isDraggingSelect = clampStart == it.index) } to false
        )
    }

    /**
     * Removes the drag mark from every item and leaves isSelected untouched.
     */
    fun onSampleListDragSelectStop(): Job = viewModelScope.launch(Dispatchers.IO) {
        val oldSampleList = sampleListState.value.first
        sampleListState.emit(
            oldSampleList
                .map { it.copy(isDraggingSelect = false) } to false
        )
    }

    /**
     * For each category, each server sample group with that category's id collects the enabled
     * samples whose groupId and subgroupId both match, and appends them to any list it already
     * holds. Sample groups left empty are skipped, and the rest go into the category's
     * sampleGroupList, which is created on demand. Example: category 2 and sample group 11 collect
     * the samples with groupId 2 and subgroupId 11.
     */
    private fun attachSamplesToGroups(
        list: MutableList<ColorMatchGroupData>,
        teamSampleGroupDataList: List<ColorMatchSampleGroupData>,
        sampleDataList: List<ColorMatchSampleData>,
    ) {
        // 遍历列表中的每个项
        list.forEach { categoryData ->
            teamSampleGroupDataList.forEach { groupItem ->
                // 仅处理目标分组（groupId 匹配）
                if (groupItem.groupId == categoryData.id) {
                    // 遍历所有样片数据，匹配到当前分组的
                    sampleDataList.forEach { sampleItem ->
                        if (sampleItem.isDisable) return@forEach
                        // The list is created only when an enabled sample is reached, so a sample
                        // group whose samples are all disabled keeps a null list and is then
                        // skipped by the empty check.
                        groupItem.sampleList ?: mutableListOf<ColorMatchSampleData>().let {
                            groupItem.sampleList = it
                        }
                        // 匹配条件：样片的 groupId 与当前分组 id 一致 且 样片的 subgroupId 与当前样片分组 id 一致
                        if (sampleItem.groupId == categoryData.id
                            && sampleItem.subgroupId == groupItem.id
                        ) {
                            // 添加到当前分组的样片列表中（追加方式，避免覆盖其他样片）
                            groupItem.sampleList?.add(sampleItem)
                        }
                    }
                    if (groupItem.sampleList.isNullOrEmpty()) {
                        return@forEach
                    }
                    // 初始化分组的 sampleGroupList（样片分组列表）
                    if (categoryData.sampleGroupList == null) {
                        categoryData.sampleGroupList = mutableListOf()
                    }

                    // 将更新后的分组添加到对应 colorGroup 的 sampleGroupList 中
                    categoryData.sampleGroupList?.add(groupItem)
                }
            }
        }
    }

    /**
     * Disabled samples are ignored, and team samples go into a created team group with id 1. Each
     * other sample goes to the group whose id equals its groupId, else to the server's default
     * group, else to a created default group with id 0 that is appended to the list.
     */
    private fun groupSamplesByType(
        list: MutableList<ColorMatchGroupData>,
        sampleDataList: List<ColorMatchSampleData>,
    ) {
        val defaultTeamGroup =
            ColorMatchGroupData(1, "团队样片", false, 1)
                .also {
                    it.groupType = ColorMatchGroupType.TEAM
                }

        val teamGroupData = ColorMatchSampleGroupData(defaultTeamGroup.id, 0)

        // 遍历所有样片
        for (data in sampleDataList) {
            if (data.isDisable) continue
            var groupData: ColorMatchGroupData?

            when {
                // 团队样片
                data.isTeamSample -> {
                    // 若未创建，创建虚拟的TEAM分组
                    if (defaultTeamGroup.sampleGroupList.isNullOrEmpty()) {
                        defaultTeamGroup.sampleGroupList = mutableListOf(teamGroupData)
                    }
                    // 填充分组（注意：这里采用 add 方式追加，避免覆盖已有内容）
                    teamGroupData.sampleList?.add(data)
                }
                else -> {
                    groupData = list.find { item ->
                        item.id == data.groupId
                    }?.also {
                        // A matched group is typed DEFAULT or NORMAL from its isDefault flag, and
                        // GroupTypeComparator later orders groups by that type.
                        it.groupType = if (it.isDefault) {
                            ColorMatchGroupType.DEFAULT
                        } else {
                            ColorMatchGroupType.NORMAL
                        }
                    }

                    if (groupData == null) {
                        groupData = list.find {
                            it.isDefault
                        }?.also {
                            it.groupType = ColorMatchGroupType.DEFAULT
                        }
                    }

                    if (groupData == null) {
                        // 若未创建，创建虚拟分组
                        groupData = ColorMatchGroupData(0, "未分类", true, 0)
                            .also {
                                it.groupType = ColorMatchGroupType.DEFAULT
                            }
                        list.add(groupData)
                    }

                    // A group's sample group is created from the first sample that lands in it,
                    // and every later sample for that group is appended to that same first sample
                    // group.
                    if (groupData.sampleGroupList.isNullOrEmpty()) {
                        groupData.sampleGroupList = mutableListOf(
                            ColorMatchSampleGroupData(data.groupId, 0)
                        )
                    }
                    // 填充分组（注意：这里采用 add 方式追加，避免覆盖已有内容）
                    groupData.sampleGroupList?.firstOrNull()?.sampleList?.add(data)
                }
            }
        }

        // 添加预设分组到列表
        if (teamGroupData.sampleList?.isNullOrEmpty() == false) {
            list.add(defaultTeamGroup)
        }
    }

    /**
     * A null group type sorts as NORMAL, and lower enum ordinals come first.
     */
    class GroupTypeComparator : Comparator<ColorMatchGroupData> {
        override fun compare(o1: ColorMatchGroupData, o2: ColorMatchGroupData): Int {
            return compareValues(
                (o1.groupType ?: ColorMatchGroupType.NORMAL).ordinal,
                (o2.groupType ?: ColorMatchGroupType.NORMAL).ordinal
            )
        }
    }

    class SortComparator(val comparator: Comparator<ColorMatchGroupData>) : Comparator<ColorMatchGroupData> {
        override fun compare(o1: ColorMatchGroupData, o2: ColorMatchGroupData): Int {
            val comparison = comparator.compare(o1, o2)
            if (comparison == 0) {
                // The arguments are swapped to make sort descending, so a sort of 5 comes before a
                // sort of 3.
                return compareValues(o2.sort, o1.sort)
            }
            return comparison
        }
    }

    class UpdatedAtComparator(val comparator: Comparator<ColorMatchGroupData>) : Comparator<ColorMatchGroupData> {
        override fun compare(o1: ColorMatchGroupData, o2: ColorMatchGroupData): Int {
            val comparison = comparator.compare(o1, o2)
            if (comparison == 0) {
                // The arguments are swapped so the greater parsed updatedAt comes first.
                return compareValues(o2.updatedAt.parseInstant(), o1.updatedAt.parseInstant())
            }
            return comparison
        }
    }

    class CreatedAtComparator(val comparator: Comparator<ColorMatchGroupData>) : Comparator<ColorMatchGroupData> {
        override fun compare(o1: ColorMatchGroupData, o2: ColorMatchGroupData): Int {
            val comparison = comparator.compare(o1, o2)
            if (comparison == 0) {
                // This is the final tie-break: the greater parsed createdAt comes first.
                return compareValues(o2.createdAt.parseInstant(), o1.createdAt.parseInstant())
            }
            return comparison
        }
    }

    /**
     * An object that implements a function type can be passed straight to lazy as its initializer.
     */
    object ColorMatchApiServiceFactory : () -> ColorMatchApiService {
        override fun invoke(): ColorMatchApiService {
            return PXApi.create(ColorMatchApiService::class.java)
        }
    }

    /**
     * Each delegate instance holds its own lazy, so a property using it creates its service once,
     * on first read, through PXApi.create. lazy's default mode synchronizes that first creation
     * across threads.
     */
    class ColorMatchApiDelegate : ReadOnlyProperty<Any, ColorMatchApiService> {
        private val apiLazy = lazy(
            ColorMatchApiServiceFactory
        )

        private val apiService: ColorMatchApiService
            get() = apiLazy.value

        override fun getValue(thisRef: Any, property: KProperty<*>): ColorMatchApiService = apiService
    }

    object ConfigApiServiceFactory : () -> ConfigApiService {
        override fun invoke(): ConfigApiService {
            return PXApi.create(ConfigApiService::class.java)
        }
    }

    /**
     * Follows the same lazy pattern as ColorMatchApiDelegate, for the config service.
     */
    class ConfigApiDelegate : ReadOnlyProperty<Any, ConfigApiService> {
        private val configApiLazy = lazy(
            ConfigApiServiceFactory
        )

        private val configService: ConfigApiService
            get() = configApiLazy.value

        override fun getValue(thisRef: Any, property: KProperty<*>): ConfigApiService = configService
    }

    // ===== 对象伴生 =====
    companion object {
        // 用于存储色彩匹配分组数据的 key 前缀
        const val KEY_COLOR_MATCH_GROUP_PREFIX = "keyColorMatchGroup_"

        // 用于存储色彩匹配样片分组数据的 key 前缀
        const val KEY_COLOR_MATCH_SAMPLE_GROUP_PREFIX = "keyColorMatchSampleGroup_"

        // 用于存储色彩匹配样片数据的 key 前缀
        const val KEY_COLOR_MATCH_SAMPLE_PREFIX = "keyColorMatchSample_"

        // bundle中，是否显示推荐样片的 key 名称
        const val KEY_IS_OFFICIAL = "keyIsOfficial"

        // 支持的 MIME 类型集合
        val SUPPORTED_MIME_TYPES: Set<MimeType> = setOf(
            MimeType.JPEG,
            MimeType.PNG,
            MimeType.TIFF
        )

        const val KEY_INIT_TAB_INDEX = "keyInitTabIndex"

        // 图像的最小长边尺寸限制（以像素为单位）
        // 如果图像的长边等于或大于此值，则认为图像尺寸合适
        const val MIN_LONG_EDGE = 512

        // 图像的最大短边尺寸限制（以像素为单位）
        // 如果图像的短边小于此值，则认为图像尺寸合适
        const val MAX_SHORT_EDGE = 13000

        /**
         * These links live in the companion, so every instance shares them and the latest
         * getPrivacyUrl run overwrites them.
         */
        var privacyProtocolUrl = ""
        var privacyPolicyUrl = ""
    }
}
