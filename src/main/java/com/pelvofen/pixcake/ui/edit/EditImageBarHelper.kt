/*
 * Runs the editor's horizontal photo strip: a snapping RecyclerView centred on a 44dp slot, fed by
 * EditImageViewModel LiveData, with thumbnails loaded through Glide or decoded on demand.
 * Selection reaches the view model three ways: a row tap, a drag that settles on a snapped
 * position, or a view-model event that scrolls or re-taps a row; scrollToItem mutes the shared
 * SmartScrollListener so a programmatic scroll does not select again. The helper is a lifecycle
 * observer: onCreate passes the picker to EditViewModel, then runs initView before initObserve,
 * and onResume redraws the filter icon from the cached filter. ImageView.tag holds the path a row
 * is waiting for, so late thumbnails for reused rows are dropped. Picked images go to
 * EditViewModel.importPickedImages on IO with importListener, and a long-press row gets a cut-out
 * delete overlay.
 */
package com.pelvofen.pixcake.ui.edit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.gyf.immersionbar.ImmersionBar
import com.pelvofen.camera.CameraManager
import com.pelvofen.core.model.FileSortType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.ext.dpToPxFloat
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.formatResourceString
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.framework.ext.getResourceDrawable
import com.pelvofen.framework.ext.runWhenVisible
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setInvisible
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.framework.ext.showFragment
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.common.ImagePickUtil
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.databinding.ItemEditBarImageBinding
import com.pelvofen.pixcake.service.CameraCachePhotoManager
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.fragment.images.EditImageFragment
import com.pelvofen.pixcake.ui.edit.fragment.images.ImageFilterDialogViewModel
import com.pelvofen.pixcake.ui.edit.panel.center
import com.pelvofen.pixcake.ui.edit.view.SmartScrollListener
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel
import com.pelvofen.pxwidget.alert.impl.ConfirmPopupView
import click.clickNoRepeat
import camera.connection.state.isConnected
import dialog.AgreementSpanHelper
import entityext.getFileUri
import app.media.JsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.logNoOp
import app.log.logRaw
import app.prefs.EditCache

/**
 * 类说明:  修图页图片栏帮助类
 */
class EditImageBarHelper(private val editActivity: EditActivity,
                         val binding: ActivityEditBinding) : DefaultLifecycleObserver {
    /**
     * All three are fetched with the activity as owner, so any code asking the same provider with
     * this activity gets the same instances; lazy defers creation until first use.
     */
    val imageViewModel by lazy { createImageViewModel() }
    val filterViewModel by lazy { createFilterViewModel() }
    val editViewModel by lazy { createEditViewModel() }

    /** The editor page this bar belongs to. */
    val activity: EditActivity
        get() = editActivity
    /**
     * Created up front and cleared in onDestroy, after which openGallery does nothing.
     */
    var imageFragment: EditImageFragment? = EditImageFragment.create()
        private set

    /**
     * Every observer is tied to the activity's lifecycle and expects rvImage's adapter from
     * initView to be in place.
     */
    private fun initObserve() {
        // pair.second is the position both branches scroll to; when pair.first is true the scroll
        // waits until the strip is visible.
        imageViewModel.selection.observe(editActivity) { pair: Pair<Boolean, Int> ->
            val totalPhotos = pair.second
            val itemCount =
                binding.rvImage.bindingAdapter.models?.size
            logNoOp("滑动到图片 $totalPhotos  $itemCount")
            val isUser = pair.first
            if (isUser) {
                binding.rvImage.runWhenVisible {
                    binding.rvImage.smoothScrollToPosition(pair.second)
                }
            } else {
                binding.rvImage.smoothScrollToPosition(pair.second)
            }
        }
        // Posted so the strip has laid out before the holder lookup. A position with no bound
        // holder is silently skipped, otherwise the row is tapped as if by the user.
        imageViewModel.selectedPosition.observe(editActivity) { (_, position) ->
            binding.rvImage.post {
                val holder =
                    binding.rvImage.findViewHolderForAdapterPosition(position)
                holder?.itemView?.callOnClick()
            }
        }
        // Replaces the whole model list, then redraws the filter icon so it reflects whether a
        // filter condition is active.
        imageViewModel.itemsLiveData.observe(editActivity) { list: List<Any> ->
            binding.rvImage.models = list
            val changed = imageViewModel.hasFilterCondition()
            // This layout shows the filter state through the filter icon (no separate dot view).
            imageViewModel.filterModel.filterIcon.set(
                (if (changed) R.drawable.icon_edit_more_condition_image else R.drawable.ic_edit_more_image).getResourceDrawable()
            )
            if (list.isEmpty()) {
                // 没有图片时显示空状态
                emptyImagesStatus()
            } else {
                binding.clEmpty.setGone()
                // A one-shot request: the list swap can move the strip, and muting the scroll
                // listener stops that movement from selecting a photo; resetting keeps later swaps
                // unaffected.
                if (imageViewModel.needSuppressScroll()) {
                    scrollListener.suppressScrollEvents()
                    imageViewModel.resetSuppressScroll()
                }
            }
        }
        // Only shows the empty state; it never hides it.
        imageViewModel.refreshEvent.observe(editActivity) {
            val editImageDatas = imageViewModel.itemsLiveData.value
            logNoOp("返回修图页，当前图片${editImageDatas?.size}")
            if (editImageDatas.isNullOrEmpty()) {
                emptyImagesStatus()
            }
        }
        // Rebinds from filteredItems rather than itemsLiveData's value, and leaves the empty state
        // as it is.
        imageViewModel.refreshTime.observe(editActivity) {
            val itemCount =
                binding.rvImage.bindingAdapter.models?.size
            logNoOp("更新数据 $itemCount  ${imageViewModel.filteredItems.size}")
            binding.rvImage.models = imageViewModel.filteredItems
            val changed = imageViewModel.hasFilterCondition()
            // This layout shows the filter state through the filter icon (no separate dot view).
            imageViewModel.filterModel.filterIcon.set(
                (if (changed) R.drawable.icon_edit_more_condition_image else R.drawable.ic_edit_more_image).getResourceDrawable()
            )
        }
        // showDelView is suspending, hence the coroutine; the lambda is the delete action the
        // overlay runs after confirmation.
        imageViewModel.itemClick.observe(editActivity) { model: ItemEditImageViewModel ->
            editActivity.launchMain({
                showDelView(model) {
                    imageViewModel.removeImageItem(model)
                }
            })
        }
    }

    /**
     * The same helper is handed to SmartScrollListener and attached to rvImage near the end of
     * initView.
     */
    private val snapHelper = LinearSnapHelper()
    private val scrollListener =
        SmartScrollListener(snapHelper)
    /**
     * The camera-cache check starts first but runs on IO, so the strip setup below does not wait
     * for it.
     */
    private fun initView() {
        checkCacheCameraPhoto()
        imagePickUtil.attach(editActivity)
        binding.apply {
            // 打开相册
            tvSelection.setOnClickListener {
                openGallery()
            }
            // 导入
            tvAddPhoto.clickNoRepeat {
                openImport()
            }
            // 列表
            rvImage.layoutManager =
                LinearLayoutManager(editActivity, LinearLayoutManager.HORIZONTAL, false)
            rvImage.clipToPadding = false
            rvImage.overScrollMode = View.OVER_SCROLL_NEVER
            // Width is only known after layout. Padding of half the strip minus half a 44dp item
            // lets the first and last items reach the centre: width 1080, 44dp = 132px gives 540 -
            // 66 = 474 on each side; clipToPadding false keeps items drawn inside that padding.
            rvImage.post {
                val halfWidth = rvImage.width / 2f
                val half = dpToPxInt(44) / 2f
                val padding = (halfWidth - half).toInt()
                rvImage.setPadding(padding, 0, padding, 0)
            }
            // When a row is recycled, its pending thumbnail decode is cancelled so off-screen work
            // does not pile up.
            rvImage.adapter = object : BindingAdapter() {
                override fun onViewRecycled(holder: BindingViewHolder) {
                    super.onViewRecycled(holder)
                    (holder._data as? ItemEditImageViewModel)?.let {
                        this@EditImageBarHelper.imageViewModel.cancelThumbLoad(it.fileEntity)
                    }
                }
            }
            rvImage.center(LinearLayoutManager.HORIZONTAL).bindingAdapter.apply {
                addType<ItemEditImageViewModel>(R.layout.item_edit_bar_image)
                onBind {
                    val itemBinding = getBinding<ItemEditBarImageBinding>()
                    val imageView = itemBinding.imageView
                    // A reused row forgets the photo it showed before, so that photo's late thumbnail is dropped
                    imageView.tag = null
                    // The photo's place in the strip, as the photo grid numbers it
                    itemBinding.root.findViewById<TextView>(R.id.tvIndex)?.text = (modelPosition + 1).toString()
                    // Rows whose model is not an ItemEditImageViewModel keep only the cleared tag
                    // and index.
                    getModelOrNull<ItemEditImageViewModel>()?.run {
                        if (fileEntity.thumbPath.isNotEmpty()) {
                            //有缩略图直接加载
                            Glide.with(editActivity).load(fileEntity.thumbPath).into(
                                imageView
                            )
                        } else {
                            //没缩略图需要加载缓存
                            Glide.with(imageView).load(R.drawable.icon_project_none_image).into(imageView)
                            // Without a stored thumbnail a placeholder shows first; the file is
                            // resolved for its project, and only a resolvable path starts a
                            // decode.
                            val fileUri = EffectEngine.resolveUriForFile(fileEntity.getFileUri(), fileEntity.projectId)
                            fileUri?.path?.let { filePath ->
                                //如果图片路径执行加载
                                imageView.tag = filePath
                                this@EditImageBarHelper.imageViewModel.parseThumb(fileEntity, filePath) { thumbPath ->
                                    editActivity.launchMain({
                                        // Loads only if the row still waits for this path; a
                                        // reused row has a different tag or null.
                                        if (imageView.tag == filePath) {
                                            Glide.with(imageView).load(thumbPath).into(imageView)
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
                onLongClick(R.id.clRoot) {
                    getModelOrNull<ItemEditImageViewModel>()?.let { model ->
                        this@EditImageBarHelper.imageViewModel.onItemLongClick(model)
                    }
                }
                // The tap selects the photo, then scrollToItem centres it.
                onClick(R.id.clRoot) {
                    getModelOrNull<ItemEditImageViewModel>()?.let {
                        val item = it
                        // The tap selects the photo; scrollToItem then centres it without its own
                        // scroll re-triggering selection.
                        this@EditImageBarHelper.imageViewModel.selectItemAt(adapterPosition, true)
                        scrollToItem(adapterPosition)
                        val imageView = getBindingOrNull<ItemEditBarImageBinding>()?.imageView
                        // The extra true argument goes with the log line that marks this thumbnail
                        // as queued first. The result loads without the tag check onBind uses.
                        val fileUri = EffectEngine.resolveUriForFile(item.fileEntity.getFileUri(), item.fileEntity.projectId)
                        fileUri?.path?.let { path ->
                            imageView?.tag = path
                            logRaw("缩略图" + item.fileEntity.fileId + " 加入队首")
                            this@EditImageBarHelper.imageViewModel.parseThumb(item.fileEntity, path, true) { thumbPath ->
                                editActivity.launchMain({
                                    imageView?.let { view ->
                                        Glide.with(view).load(thumbPath).into(view)
                                    }
                                })
                            }
                        }
                    }
                }
            }
            snapHelper.attachToRecyclerView(rvImage)
            // Runs when the strip settles on a position. Positions not holding an
            // ItemEditImageViewModel are ignored.
            scrollListener.setPositionListener { position, isDragging ->
                logRaw("position $position   isDragging $isDragging")
                val item = rvImage.bindingAdapter.getModelOrNull<ItemEditImageViewModel>(position)
                item?.let {
                    this@EditImageBarHelper.imageViewModel.selectPositionWithCallback(position, isDragging) {
                        // 拖动时图片切换后的缩略图处理
                        val itemView = rvImage.layoutManager?.findViewByPosition(position)
                        val imageView = itemView?.findViewById<ImageView>(R.id.imageView)
                        val fileUri = EffectEngine.resolveUriForFile(item.fileEntity.getFileUri(), item.fileEntity.projectId)
                        fileUri?.path?.let { path ->
                            imageView?.tag = path
                            this@EditImageBarHelper.imageViewModel.parseThumb(item.fileEntity, path, true) { thumbPath ->
                                editActivity.launchMain({
                                    imageView?.let { view ->
                                        Glide.with(view).load(thumbPath).into(view)
                                    }
                                })
                            }
                        }
                    }
                }
            }
            // Added last, so setup scrolls before this point cannot reach the position listener.
            rvImage.addOnScrollListener(scrollListener)
        }
    }

    /** 打开图片选择 */
    fun openGallery() {
        // 埋点
        TrackService.trackElementClick(
            featureName = "gallery",
            elementPosition = "gallery_icon",
            extra = mapOf("prev_page" to "edit_icon")
        )
        // Only while the fragment exists, that is before onDestroy.
        imageFragment?.let {
            editActivity.showFragment(R.id.imageContainer, it)
        }
    }

    /**
     * 打开导入图片
     */
    fun openImport() {
        TrackService.trackElementClick(
            featureName = "import",
            elementPosition = "import_icon",
            extra = mapOf("prev_page" to "edit")
        )
        // Results come back through onImagesPicked on the picker built below.
        imagePickUtil.pickImage()
    }

    //region 导入相机缓存
    fun checkCacheCameraPhoto() {
        // The count is read off the main thread. With no cached photos nothing is shown.
        editActivity.launchIO({
            val count = CameraCachePhotoManager.getCachePhotoCount()
            if (count > 0) {
                // Pending cleanup is cancelled while the user decides: confirming imports the
                // cache and cancelling clears it, each on IO.
                CameraCachePhotoManager.cancelCleanup()
                // The count is read on IO; the prompt is built and shown on the main thread.
                withContext(Dispatchers.Main) {
                    AgreementSpanHelper.Builder(editActivity).setup(
                        content = formatResourceString(
                            R.string.import_cache_camera_photo,
                            count.toString()
                        ),
                        cancelText = getResourceString(R.string.not),
                        confirmText = getResourceString(R.string.yes),
                        onConfirm = { _: ConfirmPopupView ->
                            editActivity.launchIO({
                                importCachedCameraPhotos()
                            })
                        },
                        onCancel = {
                            editActivity.launchIO({
                                CameraCachePhotoManager.clearTemporaryStorage()
                            })
                        },
                    ).show()
                }
            }
        })
    }

    //endregion

    /** 隐藏删除按钮 */
    private fun hideDelButton() {
        // showDelView sizes its bitmap from clDel's width and height, and Bitmap.createBitmap
        // rejects zero sizes, so clDel is only made invisible here.
        binding.apply {
            clDel.setInvisible()
        }
    }

    /** 空图片状态 */
    fun emptyImagesStatus() {
        // The import click listener is set again on each call, replacing the previous one.
        editActivity.launchMain({
            binding.clEmpty.setVisible()
            binding.clImport.clickNoRepeat {
                imagePickUtil.pickImage()
            }
        })
    }

    /** 滚动到指定图片 */
    fun scrollToItem(position: Int) {
        // Muting first keeps this programmatic scroll from firing the position listener and
        // selecting again.
        scrollListener.suppressScrollEvents()
        binding.rvImage.smoothScrollToPosition(position)
    }


    /**
     * The picker reaches EditViewModel before initView attaches it and before observers can
     * deliver values.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        editViewModel.setImagePickUtil(imagePickUtil)
        initView()
        initObserve()
    }

    /**
     * Built during construction with this helper, and used for every import started from the
     * picker.
     */
    val importListener = EditImageBarHelperImportListener(this)

    /**
     * Initialised after initView's source position but before onCreate runs, so it exists by the
     * time initView attaches it.
     */
    private val imagePickUtil =
        ImagePickUtil(object : ImagePickUtil.ImagePickListener {
            // 图片选择回调
            override fun onImagesPicked(itemList: List<ImagePickUtil.PickItem>) {
                logNoOp("相册导入图片 ${itemList.size}")
                // 导入图片
                if (itemList.isNotEmpty()) {
                    editActivity.launchIO({
                        editViewModel.importPickedImages(
                            itemList,
                            importListener
                        )
                    })
                }
            }
        })

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        imageFragment = null
    }

    /**
     * The filter is stored per project as JSON and re-read on each resume.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // 获取存储的筛选条件
        val filterString = EditCache.getImageFilterType(editViewModel.projectEntity.projectId)
        val json = JsonUtil.fromJson(
            filterString,
            ImageFilterEntity::class.java
        )
        // 有筛选条件或不是按导入时间排序时显示筛选图标
        if (json != null && json.hasAnyFilter() ||
            imageViewModel.filterModel.sortType.get() != FileSortType.IMPORT_TIME
        ) {
            imageViewModel.filterModel.filterIcon
                .set(R.drawable.icon_edit_more_condition_image.getResourceDrawable())
        } else {
            imageViewModel.filterModel.filterIcon
                .set(R.drawable.ic_edit_more_image.getResourceDrawable())
        }
    }


    /**
     * 获取ViewModel类型的ViewModel对象
     */
    private fun createImageViewModel(): EditImageViewModel {
        // Activity-scoped, so the instance is shared with other users of this activity as owner.
        return ViewModelProvider(editActivity).get(EditImageViewModel::class.java)
    }

    /**
     * 获取ViewModel类型的ViewModel对象
     */
    private fun createFilterViewModel(): ImageFilterDialogViewModel {
        return ViewModelProvider(editActivity).get(ImageFilterDialogViewModel::class.java)
    }

    /**
     * 获取ViewModel类型的ViewModel对象
     */
    private fun createEditViewModel(): EditViewModel {
        return ViewModelProvider(editActivity).get(EditViewModel::class.java)
    }


    /**
     * 显示删除按钮和遮罩
     */
    private suspend fun showDelView(model: ItemEditImageViewModel, delClick: () -> Unit): Unit? =
        withContext(Dispatchers.Main) {
            // Returns null and shows nothing if the row is not attached or lacks imageView or
            // vMask.
            val delTopLayout = binding.delTipLayout
            val delLayout = binding.clDel
            val view = model.attachedView ?: return@withContext null
            val imageView = view.findViewById<ImageView>(R.id.imageView) ?: return@withContext null
            val mask = view.findViewById<View>(R.id.vMask) ?: return@withContext null
            // Both listeners are set again on each call and replace those set for the previous
            // photo.
            delTopLayout.setOnClickListener {
                //点击删除按钮
                delImageCheck(delClick)
                // Hides the overlay once the confirmation check has run delete or shown its
                // dialog.
                hideDelButton()
            }
            // 点击遮罩 隐藏View
            delLayout.setOnClickListener {
                // 如果不是当前图片选中
                if (imageViewModel.selectItem.get() != model) {
                    // Restores the dim mask when the item is not the selected one; the selected
                    // item stays unmasked.
                    mask.setVisible()
                }
                hideDelButton()
            }
            // The mask is hidden so the thumbnail shows undimmed through the hole cut below.
            mask.setGone()
            // 创建一个与删除遮罩大小相同的空白图片
            val bitmap =
                Bitmap.createBitmap(delLayout.width, delLayout.height, Bitmap.Config.ARGB_8888)
            // 创建一个画布
            val canvas = Canvas(bitmap)
            // 给画布设置半透明背景颜色
            canvas.drawColor(Color.parseColor("#90000000"))
            // 创建一个画笔
            val paint = Paint().apply {
                // CLEAR wipes the pixels the path covers, leaving a transparent rounded hole over
                // the thumbnail in the dark overlay.
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
            // 获取状态栏高度
            val context = imageView.context
            // Read once from the first Activity context and reused; it stays 0 otherwise, and no
            // offset is applied.
            if (context is Activity && statusBarHeight == 0) {
                statusBarHeight = ImmersionBar.getStatusBarHeight(context)
            }
            val location = IntArray(2)
            imageView.getLocationInWindow(location)
            // Window coordinates are shifted up by the status bar to match clDel's bitmap.
            // Example: a thumbnail at window (474, 2100) with an 80px bar gives a hole from (474,
            // 2020) to (606, 2152) for a 132px item.
            location[1] = location[1] - statusBarHeight
            // 创建一个矩形
            val rectF = RectF(
                location[0].toFloat(),
                location[1].toFloat(),
                (location[0] + imageView.width).toFloat(),
                (location[1] + imageView.height).toFloat()
            )
            // 创建路径
            val path = Path().apply {
                addRoundRect(
                    rectF, dpToPxFloat(3),
                    dpToPxFloat(3),
                    Path.Direction.CW
                )
            }
            // 挖空图片所在区域
            canvas.drawPath(path, paint)
            withContext(Dispatchers.Main) {
                // Centres the tip over the thumbnail: 474 + (132 - 200) / 2 = 440 for a 200px-wide
                // tip.
                delTopLayout.x = location[0] + (imageView.width - delTopLayout.width) / 2f
                delLayout.background = bitmap.toDrawable(imageView.resources)
                delLayout.setVisible()
            }
        }

    /**
     * 状态栏的高度
     */
    private var statusBarHeight = 0

    /**
     * 带删除确认的删除操作
     */
    fun delImageCheck(delete: (() -> Unit)?) {
        // With the dialog enabled, it is shown for one image along with the camera connection
        // state. Delete runs whenever the dialog reports back; isShow only decides whether the
        // show time is saved. A null delete does nothing.
        val delDialog = imageViewModel.delModel.deleteConfirmHelper
        if (EditCache.shouldShowDelImageDialog()) {
            delDialog.show(
                1,
                CameraManager.connectState.value.isConnected()
            ) { isShow ->
                if (isShow) {
                    EditCache.saveDelImageShowTime()
                }
                delete?.invoke()
            }
        } else {
            delete?.invoke()
        }
    }
}
