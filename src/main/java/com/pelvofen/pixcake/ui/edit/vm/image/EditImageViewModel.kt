/*
 * Holds the photo-list state of the editing page. It loads a project's files, builds one item per
 * file, and has the filter helper produce the filtered, sorted list. The requested photo is then
 * selected on the main thread. Every selection change goes through changeSelection: it updates the
 * shared current-item field, posts the position, emits on a replaying flow and hands the item to
 * ImageLoader, which only previews once started. Clicks depend on mode: 0 selects and closes the
 * list, while 1 and 2 toggle the item in the delete or sync helper. Thumbnails are queued per file
 * id in one ordered map under a lock and drained by a single IO job that calls back every waiting
 * caller.
 */
package com.pelvofen.pixcake.ui.edit.vm.image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.widget.ImageView
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs.ImageStyleCache
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.CapturePreviewType
import com.pelvofen.core.model.FileSortType
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.effect.model.SyncSettingViewModel
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.BaseApplication
import com.pelvofen.framework.base.BaseCoroutineViewModel
import com.pelvofen.framework.ext.postOrSetValue
import com.pelvofen.pixcake.service.ImportService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.Collections

/**
 * 修图页图片列表的数据：项目里的全部图片、过滤排序后的图片、当前编辑的图片以及多选（删除 / 同步）模式。
 *
 * mode: 0 普通浏览，1 删除多选，2 同步多选。
 */
class EditImageViewModel : BaseCoroutineViewModel() {

    /** 当前项目 */
    var project: ProjectEntity? = null
        /**
         * Assigned only in init; updateTitle reads its name and init passes its project id to the
         * database and filter.
         */
        private set

    /** 项目内全部图片 */
    val allItems: MutableList<ItemEditImageViewModel> = Collections.synchronizedList(mutableListOf())

    /** 过滤排序后展示的图片 */
    val filteredItems: MutableList<ItemEditImageViewModel> = Collections.synchronizedList(mutableListOf())

    /** 当前编辑的图片 */
    val selectItem = ObservableField<ItemEditImageViewModel?>()

    /** 同一个当前图片，供预设等模块按旧名称读取 */
    val selectedItem: ObservableField<ItemEditImageViewModel?> get() = selectItem
    /**
     * These getters return the same field object as selectItem, so setting or observing through
     * any name affects the one current item.
     */
    val switchImageEvent: ObservableField<ItemEditImageViewModel?> get() = selectItem
    val selectedImage: ObservableField<ItemEditImageViewModel?> get() = selectItem

    /** 过滤结果不包含当前图片时的替代选中项 */
    val filterSelectItem = ObservableField<ItemEditImageViewModel?>()

    /** 列表模式 */
    val mode = ObservableField(0)
    /**
     * Same field as mode, so both names see the values 0, 1 and 2.
     */
    val model: ObservableField<Int> get() = mode

    /** 图片在网格中的显示方式 */
    val scaleType = ObservableField(ImageStyleCache.getGridStyle())

    /** 图片列表标题：项目名(数量) */
    val title = ObservableField("")

    /** 是否正在加载 */
    val loading = ObservableField(false)

    /** 图片列表页是否在显示 */
    val showUi = ObservableField(false)

    /** 列表两侧阴影的渐变色 */
    val gradientColors: IntArray = intArrayOf(Color.parseColor("#FF1C1C1C"), Color.TRANSPARENT)
    /**
     * Both getters return the same array instance, so changing an element through one name changes
     * it for all.
     */
    val mEndColors: IntArray get() = gradientColors
    val mGradientColor: IntArray get() = gradientColors

    /**
     * Created on first access and bound to this view model; the three getters below return this
     * same instance.
     */
    val filterModel: EditFilterImageViewModel by lazy { EditFilterImageViewModel(this) }
    val filterViewModel: EditFilterImageViewModel get() = filterModel
    val editFilterImageViewModel: EditFilterImageViewModel get() = filterModel
    val filterImageVm: EditFilterImageViewModel get() = filterModel

    /**
     * Built lazily with this view model; removeImageItem and multi-select clicks in mode 1 go
     * through it.
     */
    val delModel: EditDelImageModel by lazy { EditDelImageModel(this) }
    val editDelImageModel: EditDelImageModel get() = delModel

    /**
     * Built lazily; clicks in mode 2 and prepareSync use it.
     */
    val syncModel: EditSyncImageModel by lazy { EditSyncImageModel(this) }
    val editSynImageModel: EditSyncImageModel get() = syncModel

    fun getIDelImageModel(): EditDelImageModel = delModel
    fun getJFilterImageViewModel(): EditFilterImageViewModel = filterModel

    /** 展示的列表 */
    val itemsLiveData = MutableLiveData<List<ItemEditImageViewModel>>()

    /** 列表内容变化（同一个列表对象内的增删） */
    val refreshTime = MutableLiveData<Long>()

    /** 返回修图页时的刷新 */
    val refreshEvent = MutableLiveData<Long>()

    /** 模式切换 */
    val modeChangedEvent = MutableLiveData<Long>()

    /** 关闭图片列表页 */
    val closeFragment = MutableLiveData<Long>()

    /** 选中位置变化：first 为是否用户操作，second 为位置 */
    val selection = MutableLiveData<Pair<Boolean, Int>>()
    val selectIndex: LiveData<Pair<Boolean, Int>> get() = selection

    /** 需要以点击方式选中的位置 */
    val selectedPosition = MutableLiveData<Pair<Boolean, Int>>()

    /** 长按图片 */
    val itemClick = MutableLiveData<ItemEditImageViewModel>()

    /** 多选模式下按下的图片，用于开始拖动多选 */
    val selectItemEvent = MutableLiveData<ItemEditImageViewModel>()

    /**
     * With replay 1, a collector that subscribes late immediately gets the current image. With
     * DROP_OLDEST, tryEmit in changeSelection never fails, and a slow collector only sees the
     * newest item.
     */
    private val selectItemFlow = MutableSharedFlow<ItemEditImageViewModel>(
        replay = 1, extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** 当前图片变化 */
    val selectItemSharedFlow: SharedFlow<ItemEditImageViewModel> = selectItemFlow.asSharedFlow()

    /**
     * No replay, so progress emitted while nobody collects is lost. The 16-slot buffer with
     * DROP_OLDEST lets tryEmit in sendProgress always succeed, dropping the oldest values when the
     * collector lags.
     */
    private val syncProgressFlow = MutableSharedFlow<Pair<Int, Int>>(
        extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /** 同步效果进度 (当前, 总数) */
    val syncProgress: SharedFlow<Pair<Int, Int>> = syncProgressFlow.asSharedFlow()

    /**
     * Counts the filtered list, not allItems, so one visible photo gives false even if filters
     * hide others.
     */
    val hasMultipleItems: Boolean
        get() = filteredItems.size > 1

    /** 把当前图片载入引擎 */
    val imageLoader = ImageLoader()

    /**
     * Read only by cameraTakePhoto; the default switches to each new capture.
     */
    private var capturePreviewType: CapturePreviewType = CapturePreviewType.MOVE_TO_LATEST
    private var syncMode = false
    private var syncSettingVm: SyncSettingViewModel? = null
    /**
     * Set by updateItemsLiveData just before posting a list. It stays true until
     * resetSuppressScroll, so the observer can check needSuppressScroll for that update.
     */
    private var suppressScroll = false

    /**
     * 载入项目图片，选中 [currentFileId]（不存在时选第一张）。
     * [initialFiles] 非空时直接使用，避免再次查询数据库。The loaded files become
     * [ImportService.currentFiles], which export and the preset panel read.
     */
    fun init(project: ProjectEntity, currentFileId: Long, initialFiles: List<FileEntity>?) {
        this.project = project
        launchIO {
            // An empty initialFiles list is treated like null and falls back to the database
            // query.
            val files = initialFiles?.takeIf { it.isNotEmpty() }
                ?: DBHelper.fileDao.getFilesByProjectId(project.projectId)
            // Published before the items are built, so readers of ImportService see the unfiltered
            // file list.
            ImportService.currentFiles = files
            val items = files.mapIndexed { index, file -> createItem(file, index) }
            // Replaces rather than appends, so calling init again does not duplicate items.
            allItems.clear()
            allItems.addAll(items)
            // The cached filter for this project must be restored before the filtered list is
            // computed from the already filled allItems.
            filterModel.syncCacheFilter(project.projectId)
            val filtered = filterModel.getFilterAndOrderData()
            filterModel.replaceFilteredItems(filtered)
            updateTitle()
            updateItemsLiveData()
            // The lookup runs in the filtered list. If the file is filtered out or not found, the
            // result is -1 and the first photo is selected instead; an empty list selects nothing,
            // since selectItemAt ignores a missing index.
            val index = filteredItems.indexOfFirst { it.fileEntity.fileId == currentFileId }
            withContext(Dispatchers.Main) {
                selectItemAt(if (index >= 0) index else 0)
            }
        }
    }

    /**
     * position is the item's index in allItems at creation time. The mode and scaleType fields are
     * shared, so every item sees later changes to them.
     */
    private fun createItem(file: FileEntity, position: Int): ItemEditImageViewModel =
        ItemEditImageViewModel(
            file,
            position,
            scaleType,
            mode,
            ::onItemClick,
            ::onItemLongClick
        )

    private fun onItemClick(item: ItemEditImageViewModel) {
        when (mode.get()) {
            1 -> delModel.toggleSelection(item)
            2 -> syncModel.toggleItemSelection(item)
            else -> {
                // In normal mode a click selects the photo as a user action and then closes the
                // list page.
                val index = indexOfItem(item)
                if (index >= 0) selectItemAt(index, true)
                closeCurrentFragment()
            }
        }
        // Read after the branch, so only clicks in multi-select modes post the pressed item for
        // drag selection.
        if (mode.get() != 0) selectItemEvent.postOrSetValue(item)
    }

    /** 长按图片：交给图片栏显示删除视图 */
    fun onItemLongClick(item: ItemEditImageViewModel) {
        itemClick.postOrSetValue(item)
    }

    private fun updateTitle() {
        // For a project named "Trip" with 12 photos this gives "Trip(12)". Photos hidden by
        // filters still count, and a null project gives "(12)".
        title.set((project?.name ?: "") + "(" + allItems.size + ")")
    }

    fun setMode(value: Int) {
        // Setting the current mode again posts no events.
        if (mode.get() == value) return
        mode.set(value)
        // A timestamp makes each change a distinct value for observers.
        modeChangedEvent.postOrSetValue(System.currentTimeMillis())
        postRefreshTime()
    }

    fun setLoading(value: Boolean) {
        loading.set(value)
    }

    fun switchShowUi(show: Boolean) {
        showUi.set(show)
    }

    fun setCapturePreviewType(type: CapturePreviewType) {
        capturePreviewType = type
    }

    fun isSyncMode(): Boolean = syncMode

    fun setSyncMode(value: Boolean) {
        syncMode = value
    }

    fun getSyncSettingVm(): SyncSettingViewModel? = syncSettingVm

    /** 进入同步多选：新建同步设置，切到模式 2 */
    fun prepareSync() {
        // The sync settings are seeded from the current photo's file, or null when nothing is
        // selected.
        syncSettingVm = SyncSettingViewModel().apply {
            updateToEditMode(selectItem.get()?.fileEntity)
        }
        setSyncMode(true)
        // the source photo is locked: its own effect is not synced onto it
        filteredItems.forEach { it.locked.set(it === selectItem.get()) }
        // The selection is cleared before switching to mode 2, so nothing carries over from an
        // earlier sync.
        syncModel.clearSelection()
        setMode(2)
    }

    fun sendProgress(progress: Pair<Int, Int>) {
        syncProgressFlow.tryEmit(progress)
    }

    fun closeCurrentFragment() {
        closeFragment.postOrSetValue(System.currentTimeMillis())
    }

    fun postRefreshTime() {
        refreshTime.postOrSetValue(System.currentTimeMillis())
    }

    fun notifyRefresh() {
        refreshEvent.postOrSetValue(System.currentTimeMillis())
    }

    fun updateItemsLiveData() {
        suppressScroll = true
        // Posts a copy, so later edits to filteredItems do not change the list the observer
        // already received.
        itemsLiveData.postOrSetValue(filteredItems.toList())
    }

    fun needSuppressScroll(): Boolean = suppressScroll

    fun resetSuppressScroll() {
        suppressScroll = false
    }

    /** 有过滤条件或非默认排序 */
    fun hasFilterCondition(): Boolean =
        filterModel.filterEntity?.hasAnyFilter() == true ||
            filterModel.sortType.get() != FileSortType.IMPORT_TIME

    /**
     * Uses indexOf, so matching follows the item's equals; null gives -1.
     */
    fun indexOfItem(item: ItemEditImageViewModel?): Int =
        if (item == null) -1 else filteredItems.indexOf(item)

    /** 选中过滤列表里的第 [index] 张图 */
    fun selectItemAt(index: Int, isUser: Boolean = false) {
        // An out-of-range index is ignored without changing the selection.
        val item = filteredItems.getOrNull(index) ?: return
        changeSelection(item, index, isUser, false)
    }

    /** 重新选中 [item]（即使它已经是当前图片），用于删除后恢复选中 */
    fun reselectItem(item: ItemEditImageViewModel?) {
        // A null item falls back to the first filtered photo; with an empty list nothing happens.
        val target = item ?: filteredItems.firstOrNull() ?: return
        val index = indexOfItem(target)
        if (index < 0) return
        // force makes the position post, flow emit and reload run even when target is already
        // current. The extra selectedPosition post always marks the selection as non-user.
        changeSelection(target, index, false, true)
        selectedPosition.postOrSetValue(false to index)
    }

    /** 图片栏滑动停在 [position]：切换图片并在切换时回调 */
    fun selectPositionWithCallback(position: Int, isDragging: Boolean, onChanged: () -> Unit) {
        val item = filteredItems.getOrNull(position) ?: return
        // isDragging is passed as the user flag; onChanged runs only when the current item
        // actually changed.
        if (changeSelection(item, position, isDragging, false)) {
            onChanged()
        }
    }

    private fun changeSelection(
        item: ItemEditImageViewModel,
        index: Int,
        isUser: Boolean,
        force: Boolean
    ): Boolean {
        val previous = selectItem.get()
        // Identity comparison: re-selecting the same item without force returns false and does not
        // reload the preview.
        if (previous === item && !force) return false
        if (previous !== item) {
            // The highlight is only maintained in mode 0; in multi-select modes the selected flags
            // are left as they are.
            if (mode.get() == 0) previous?.toggleSelected(false)
            selectItem.set(item)
        }
        if (mode.get() == 0) item.toggleSelected(true)
        // A substitute selection from filtering loses its highlight unless it is the new item, and
        // is then cleared.
        filterSelectItem.get()?.takeIf { it !== item }?.toggleSelected(false)
        filterSelectItem.set(null)
        // Order matters: the position is posted and the flow emits before the engine starts
        // loading the item.
        selection.postOrSetValue(isUser to index)
        selectItemFlow.tryEmit(item)
        imageLoader.load(item)
        return true
    }

    /** 删除图片 */
    fun removeImageItem(item: ItemEditImageViewModel) {
        delModel.deleteItem(item)
    }

    /** 删除当前图片 */
    fun deleteCurrentImage() {
        selectItem.get()?.let { removeImageItem(it) }
    }

    /**
     * 联机拍到一张新图：加入列表，按预览方式决定是否切到新图。
     * [isClearFilter] 为 true 时先清空过滤条件，保证新图可见。
     */
    suspend fun cameraTakePhoto(entity: FileEntity, isClearFilter: Boolean) {
        // The position is allItems.size before the add, so the new photo gets the next index.
        val item = createItem(entity, allItems.size)
        allItems.add(item)
        // When clearing is not requested or no filter is active, the current filters and sort are
        // reapplied, so the new photo may stay hidden.
        if (isClearFilter && filterModel.filterEntity?.hasAnyFilter() == true) {
            filterModel.resetFilter()
        } else {
            val filtered = filterModel.getFilterAndOrderData()
            filterModel.replaceFilteredItems(filtered)
            updateItemsLiveData()
        }
        updateTitle()
        postRefreshTime()
        // The new photo is selected when the preview type says so or nothing is selected yet. A
        // photo hidden by filters gives -1 and is not selected.
        if (capturePreviewType == CapturePreviewType.MOVE_TO_LATEST || selectItem.get() == null) {
            val index = indexOfItem(item)
            if (index >= 0) {
                withContext(Dispatchers.Main) {
                    selectItemAt(index)
                }
            }
        }
    }

    //<editor-fold desc="缩略图">
    private val thumbLock = Any()
    /**
     * Ordered by insertion and keyed by file id; drainThumbs always takes the head entry next.
     */
    private val pendingThumbs = LinkedHashMap<Long, ThumbRequest>()
    private var thumbJob: Job? = null

    /**
     * callbacks gathers every caller that asked for the same file while it waited.
     */
    private class ThumbRequest(
        val file: FileEntity,
        val sourcePath: String,
        val callbacks: MutableList<(String) -> Unit>
    )

    /**
     * 为 [fileEntity] 生成缩略图（源文件 [filePath]），完成后把缩略图路径交给 [callback]。
     * [priority] 为 true 时排到队首。
     */
    fun parseThumb(
        fileEntity: FileEntity,
        filePath: String,
        priority: Boolean = false,
        callback: (String) -> Unit
    ) {
        /**
         * With an existing thumbnail file, the callback runs at once on the caller's thread and
         * nothing is queued.
         */
        if (fileEntity.thumbPath.isNotEmpty() && File(fileEntity.thumbPath).exists()) {
            callback(fileEntity.thumbPath)
            return
        }
        synchronized(thumbLock) {
            // Removing and re-inserting merges a duplicate request's callbacks and moves the
            // entry. For example, with the queue A, B, C, a priority request for C gives C, A, B,
            // while a normal one moves C to the end.
            val existing = pendingThumbs.remove(fileEntity.fileId)
            val request = existing?.also { it.callbacks.add(callback) }
                ?: ThumbRequest(fileEntity, filePath, mutableListOf(callback))
            if (priority) {
                val rest = LinkedHashMap(pendingThumbs)
                pendingThumbs.clear()
                pendingThumbs[fileEntity.fileId] = request
                pendingThumbs.putAll(rest)
            } else {
                pendingThumbs[fileEntity.fileId] = request
            }
            // At most one drain job runs; a new one starts only when none is active.
            if (thumbJob?.isActive != true) {
                thumbJob = scope.launch(Dispatchers.IO) { drainThumbs() }
            }
        }
    }

    /** 与 [parseThumb] 相同，按普通优先级排队 */
    fun resolveThumb(fileEntity: FileEntity, filePath: String, callback: (String) -> Unit) {
        parseThumb(fileEntity, filePath, false, callback)
    }

    /** 取消尚未开始的缩略图任务 */
    fun cancelThumbLoad(fileEntity: FileEntity) {
        synchronized(thumbLock) {
            // Dropping the entry also drops its callbacks. A request that drainThumbs has already
            // taken still completes.
            pendingThumbs.remove(fileEntity.fileId)
        }
    }

    private suspend fun drainThumbs() {
        while (true) {
            val request = synchronized(thumbLock) {
                // The job clears itself under the lock when the queue is empty, so a request added
                // afterwards in parseThumb starts a new job.
                val first = pendingThumbs.entries.firstOrNull() ?: run {
                    thumbJob = null
                    return
                }
                pendingThumbs.remove(first.key)
                first.value
            }
            // If creation fails the request is skipped, and its callbacks are never called.
            val thumbPath = createThumb(request.file, request.sourcePath) ?: continue
            request.file.thumbPath = thumbPath
            // A failed database update is ignored; the callbacks still receive the path.
            runCatching { DBHelper.fileDao.updateFile(request.file) }
            // The callbacks run on the IO thread of the drain job.
            request.callbacks.forEach { it(thumbPath) }
        }
    }

    private fun createThumb(file: FileEntity, sourcePath: String): String? {
        val source = File(sourcePath)
        if (!source.exists()) return null
        // Decoding bounds only reads the dimensions without allocating pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(sourcePath, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // sample doubles while both halved sides stay at least THUMB_SIZE. For 4000x3000: 2, 4 and
        // 8 pass (500x375), but 16 gives 250x187, so sample is 8. Images under 480 on either side
        // keep sample 1.
        while (bounds.outWidth / (sample * 2) >= THUMB_SIZE && bounds.outHeight / (sample * 2) >= THUMB_SIZE) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(
            sourcePath,
            BitmapFactory.Options().apply { inSampleSize = sample }
        ) ?: return null
        // One folder per project under the app cache. The name is the file id, so regenerating
        // overwrites the old thumbnail.
        val dir = File(BaseApplication.application.cacheDir, "edit_thumb/${file.projectId}")
        if (!dir.exists() && !dir.mkdirs()) return null
        val target = File(dir, "${file.fileId}.jpg")
        val saved = FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 85, it) }
        bitmap.recycle()
        // A failed compress deletes the partial file, and the caller sees null.
        if (!saved) { target.delete(); return null }
        return target.absolutePath
    }
    //</editor-fold>

    /**
     * 把当前图片交给引擎预览。start 之前的选中只记录，start 时载入最近一次选中的图片。
     */
    inner class ImageLoader {
        private var started = false
        /**
         * The last item asked for, kept while not started so start can load it.
         */
        private var pending: ItemEditImageViewModel? = null
        private var loadJob: Job? = null

        fun start() {
            // Loads the latest pending item, or the current selection if nothing was recorded.
            started = true
            (pending ?: selectItem.get())?.let { load(it) }
        }

        fun load(item: ItemEditImageViewModel) {
            // Recorded before the started check, so the most recent selection made before start
            // wins.
            pending = item
            if (!started) return
            // The previous preview job is cancelled before the next is launched, so quick
            // switching keeps only one job.
            loadJob?.cancel()
            loadJob = scope.launch(Dispatchers.IO) {
                EffectEngine.previewFile(item.fileEntity)
            }
        }

        fun release() {
            // After release, a later start falls back to selectItem, because pending is cleared.
            started = false
            pending = null
            loadJob?.cancel()
            loadJob = null
        }
    }

    override fun onCleared() {
        // The loader is released before the scope is cancelled, so no further preview is launched.
        imageLoader.release()
        cancelScope()
        super.onCleared()
    }

    companion object {
        /**
         * The minimum side length, in pixels, that downsampling keeps for a thumbnail.
         */
        private const val THUMB_SIZE = 240
    }
}
