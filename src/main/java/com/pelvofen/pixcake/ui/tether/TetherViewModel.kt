/*
 * Pages camera thumbnails into a list of item view models. startInitialFetch copies the camera's
 * handle list into allHandlers, and fetchNextBatch takes the next slice of up to pageSize handles,
 * starts one launchIO job per handle to download its thumbnail into the app thumbnail directory,
 * and appends an item to itemsFlow. loadMore and restartFetch request further batches, coordinated
 * through fetchOffset and the fetching flag. Each item calls back into itemSelect, which keeps
 * selectedItems and drives the summary text, bottom bar flag and loading state. clearSelection and
 * resetCamera reset the selection, and onCleared cancels the outstanding download jobs.
 */
package com.pelvofen.pixcake.ui.tether

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import binding.BindingCommand
import com.skydoves.bindables.BindingViewModel
import com.pelvofen.camera.CameraManager
import com.pelvofen.camera.entity.CameraConnectTypeEntity
import com.pelvofen.common.utils.FileUtils
import com.pelvofen.framework.BaseApplication
import com.pelvofen.framework.bind.StateLayoutStatus
import com.pelvofen.framework.ext.formatResourceString
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.postOrSetValue
import com.pelvofen.pixcake.R
import app.album.ImageItemModel as ItemImageViewModel
import camera.connection.state.CameraHandleEntity
import camera.connection.state.ConnectState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.log.logCamera
import app.log.logNoOp
import app.prefs.TestConfigCache
import app.extension.deletePath
import app.extension.getAppCameraThumbDir
import app.extension.getCameraThumbDir
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.min

/**
 *
 * @property lastRefreshTime 上次刷新时间
 * @property refreshTimeLive 上次刷新时间
 * @property refreshCommand 通知刷新
 * @property selectionSummary 数据信息
 * @property selectionSummaryLive 数据信息
 * @property gradientColors 渐变色
 * @property pendingHandlers 文件列表
 * @property selectedItems 选择的图片
 * @property bottomBarVisible 底部工具栏是否可见
 * @property bottomBarShown 底部工具栏是否可见
 * @property cameraReady 是否准备好
 * @property connectHint 连接提示
 * @property connectState 连接状态
 * @property pageSize 每页大小
 * @property fetchOffset 记录当前拉取的偏移量
 * @property allHandlers 全部数据
 * @property fetching 是否拉取中
 * @property emptyLayout 空布局
 * @property loadingLayout 加载布局
 * @property layoutStatus 布局状态
 * @property loadingLive 加载状态
 * @property loadingState 加载状态
 * @property itemsFlow 数据列表
 * @property itemsStateFlow 数据列表
 * @property jobs 任务列表
 * @property reloadCommand 清空选择
 */

class TetherViewModel : BindingViewModel() {
    /**
     * Holds the System.currentTimeMillis() value stored by updateRefreshTime.
     */
    private val lastRefreshTime = MutableLiveData<Long>()
    val refreshTimeLive: LiveData<Long> = lastRefreshTime
    /**
     * Invoking the command from a binding calls updateRefreshTime.
     */
    val refreshCommand = BindingCommand<Any>(this::updateRefreshTime)
    private val selectionSummary = MutableLiveData("")
    val selectionSummaryLive: LiveData<String> = selectionSummary
    val gradientColors = intArrayOf(Color.BLACK, Color.TRANSPARENT)
    private val pendingHandlers = CopyOnWriteArrayList<CameraHandleEntity>()
    /**
     * Items are kept in the order they were checked, and getSelectedHandlers returns their handles
     * in that order.
     */
    private val selectedItems = mutableListOf<ItemImageViewModel>()
    var bottomBarVisible = ObservableField(false)
    /**
     * Set on the first selection change after a reset, and cleared when the selection becomes
     * empty, so the loading indicator is toggled once per selection session.
     */
    private var bottomBarShown = false
    var cameraReady = false
    val connectHint = ObservableField(getResourceString(R.string.home_tether_unconnect))
    /**
     * The initial state depends on TestConfigCache: if isCameraConnect() is false the state starts
     * as a ConnectedEntity over USB_PtpMtpMode, otherwise as InitializingEntity.
     */
    val connectState: ObservableField<ConnectState> = if (!TestConfigCache.instance.isCameraConnect()){
        ObservableField<ConnectState>(ConnectState.ConnectedEntity("",CameraConnectTypeEntity.USB_PtpMtpMode))
    }else{
        ObservableField<ConnectState>(ConnectState.InitializingEntity())
    }

    // 分页参数
    val pageSize = 15
    /**
     * Index in allHandlers of the next handle to fetch. It moves forward by at most pageSize per
     * batch and is compared against allHandlers.size in hasMoreHandlers.
     */
    private var fetchOffset = 0 // 记录当前拉取的偏移量
    private val allHandlers = CopyOnWriteArrayList<CameraHandleEntity>()
    /**
     * Stays true while a batch has thumbnail requests outstanding, so overlapping loadMore calls
     * are dropped.
     */
    private val fetching = AtomicBoolean(false)

    val emptyLayout = ObservableField<Int>(R.layout.layout_common_empty)
    val loadingLayout = ObservableField<Int>(R.layout.layout_loading)
    val layoutStatus = ObservableField(StateLayoutStatus.INIT)
    private val loadingLive = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> = loadingLive

    // flow替换数据
    private val itemsFlow = MutableStateFlow<List<ItemImageViewModel>?>(null)
    /**
     * A null value means the list is not loaded yet. An empty list means there is nothing to show.
     * Items are only ever appended between resets.
     */
    val itemsStateFlow = itemsFlow.asStateFlow()


    /**
     * Collects every job started by fetchNextBatch so that restartFetch and onCleared can cancel
     * them. Jobs stay in the list after they finish.
     */
    private val jobs = CopyOnWriteArrayList<Job>()


    fun loadMore() {
        launchIO({
            // getAndSet returns the previous value, so a call made while a batch is running
            // returns here without fetching anything.
            if (fetching.getAndSet(true)) return@launchIO
            logCamera("加载更多")
            fetching.set(true)
            fetchNextBatch(pageSize)
        })
    }

    /**
     * Cancels the running downloads and refetches the first page of the current allHandlers. The
     * batch is sliced on the caller's thread, and only the downloads run in launchIO jobs.
     */
    fun restartFetch() {
        for (job in jobs) {
            job.cancel()
        }
        jobs.clear()
        // A card with no photos has nothing to fetch: its list is empty, not loading.
        itemsFlow.value = if (allHandlers.isEmpty()) emptyList() else null // flow重置
        fetchOffset = 0
        fetching.set(false)
        fetchNextBatch(pageSize)
    }

    private fun fetchNextBatch(count: Int) {
        val allList = allHandlers.toList() // 拷贝快照，避免并发问题
        // Clearing the flag here keeps later loadMore calls from being blocked once every handle
        // has been fetched.
        if (fetchOffset >= allList.size) {
            fetching.set(false)
            return
        }
        val toIndex = fetchOffset
        // Example: with 40 handles, fetchOffset 30 and count 15, newOffset is min(45, 40) = 40, so
        // this batch covers indices 30 to 39 (10 handles).
        val newOffset = min(toIndex + count, allList.size)

        // Rejects a negative start or an empty range, and clears the flag before returning.
        if (toIndex < 0 || newOffset > allList.size || toIndex >= newOffset) {
            fetching.set(false)
            return
        }
        // The slice is taken from the toList() snapshot, so it is not affected by later changes to
        // allHandlers.
        val handlersToFetch = allList.subList(toIndex, newOffset)

        // The offset moves forward before the downloads finish, so the next batch starts after
        // this slice instead of repeating it.
        fetchOffset = newOffset

        if (handlersToFetch.isEmpty()){
            fetching.set(false)
            return
        }
        logCamera("allHandlers " + allHandlers.size +"  handlersToFetch " + handlersToFetch.size)

        // Each job counts down after its thumbnail request returns, even when no thumbnail came
        // back. A job that reads zero at its end clears fetching.
        val pendingCount = AtomicInteger(handlersToFetch.size)

        for (handler in handlersToFetch) {
            val disposable = launchIO({
                val buffer = CameraManager.getThumbImage(handler)
                // 操作完成后计数器减一
                pendingCount.decrementAndGet()
                // A null or empty buffer adds no item for this handle.
                if (buffer == null || !buffer.hasData()) {
                    logCamera("buffer ==null")
                } else {
                    // The file is named after buffer.name() inside the app thumbnail directory. If
                    // createFile returns null, the handle is skipped.
                    val cacheFile =
                        FileUtils.createFile(getAppCameraThumbDir() + "/" + buffer.name())
                    if (cacheFile != null) {
                        val imagePath = cacheFile.absolutePath
                        buffer.writeToFile(imagePath)
                        // 线程安全地向 flow 中添加元素; a handle that a concurrent fetch (the card
                        // and the handle list both restart it) already added is not listed twice.
                        itemsFlow.update { old ->
                            if (old?.any { it.handleEntity == handler } == true) old
                            else (old ?: emptyList()) + ItemImageViewModel(handler, cacheFile.absolutePath, ::itemSelect)
                        }
                    }
                }
                // 如果所有请求都完成了，则停止拉取并重置标志
                if (pendingCount.get() == 0) {
                    logCamera("缩略图加载完成")
                    fetching.set(false)
                }
            })
            jobs.add(disposable)
        }
    }

    fun setLoadingVisible(show: Boolean) {
        loadingLive.postOrSetValue(show)
    }

    fun updateRefreshTime() {
        lastRefreshTime.postOrSetValue(System.currentTimeMillis())
    }


    val reloadCommand = BindingCommand<Any?> { clearSelection() }


    private fun updateSelectionSummary() {
        val selectionCount = selectedItems.size
        // Example: with 3 selected, the formatted text is searched for the first "3", and that
        // character range is made bold.
        val originText = formatResourceString(R.string.tether_select_photo,selectionCount.toString())
        val highlightedText = SpannableString(originText).apply {
            val start = originText.indexOf(selectionCount.toString())
            val end = start + selectionCount.toString().length
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        selectionSummary.postOrSetValue(highlightedText.toString())

        bottomBarVisible.set(selectedItems.isNotEmpty())

        // Trace: the first selection shows the loading indicator and sets the flag. Further
        // selections change nothing here. Unchecking down to zero items hides the indicator and
        // clears the flag.
        if (!bottomBarShown){
            logNoOp("显示底部选择按钮")
            setLoadingVisible(true)
            bottomBarShown = true
        }else{
            if (selectedItems.isEmpty()) {
                logNoOp("隐藏底部选择按钮")
                setLoadingVisible(false)
                bottomBarShown = false
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        for (job in jobs) {
            job.cancel()
        }
        jobs.clear()
    }

    /**
     * Each selected item has toggleChecked called on it before the list is emptied. Afterwards the
     * summary shows a count of 0, and the bottom bar flag and session flag are cleared.
     */
    fun clearSelection() {
        setLoadingVisible(false)
        selectedItems.forEach { it.toggleChecked() }
        selectedItems.clear()
        selectionSummary.postOrSetValue(formatResourceString(R.string.tether_select_photo,selectedItems.size))
        bottomBarVisible.set(selectedItems.isNotEmpty())
        bottomBarShown = false
    }

    /**
     * Stays true until fetchOffset has reached the end of allHandlers.
     */
    fun hasMoreHandlers(): Boolean = fetchOffset < allHandlers.size

    /**
     * Resets the selection without toggling the items. It also clears pendingHandlers and deletes
     * the camera thumbnail directory in a background job.
     */
    fun resetCamera() {
        bottomBarShown = false
        cameraReady = false
        setLoadingVisible(false)
        selectedItems.clear()
        selectionSummary.postOrSetValue(formatResourceString(R.string.tether_select_photo,selectedItems.size))
        bottomBarVisible.set(selectedItems.isNotEmpty())
        pendingHandlers.clear()
        launchIO({
            BaseApplication.application.getCameraThumbDir().deletePath()
        })
    }

    fun getSelectedHandlers(): ArrayList<CameraHandleEntity> {
        val list = ArrayList<CameraHandleEntity>()
        selectedItems.forEach {
            list.add(it.handleEntity)
        }
        return list
    }

    /**
     * Passed to each ItemImageViewModel as its callback. It reads the item's checked value to
     * decide whether to add the item to the selection or remove it.
     */
    fun itemSelect(vm:ItemImageViewModel){
        if (vm.checked.getBooleanValue()){
            selectedItems.add(vm)
        }else{
            selectedItems.remove(vm)
        }
        updateSelectionSummary()
    }

    /**
     * Reads CameraManager.imageHandles once inside launchIO. A non-empty list replaces allHandlers
     * and starts the first batch with fetching already set. A null or empty list only publishes an
     * empty item list and leaves allHandlers unchanged.
     */
    fun startInitialFetch() {
        launchIO({
            val handlers = CameraManager.imageHandles.value
            if (!handlers.isNullOrEmpty()){
                allHandlers.clear()
                allHandlers.addAll(handlers)
                itemsFlow.value = emptyList() // flow重置
                fetchOffset = 0
                fetching.set(true)
                fetchNextBatch(pageSize) // fetchOffset为0
            }else{
                itemsFlow.value = emptyList()
            }
        })
    }
}
