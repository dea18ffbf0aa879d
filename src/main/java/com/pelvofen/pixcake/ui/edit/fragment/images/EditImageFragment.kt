/*
 * Shows a project's images as a three-column grid over the edit screen, with export, import,
 * filter and sort controls, and moves between a normal mode (0), a delete mode (1) and a sync mode
 * (2) by sliding a bottom panel up or down. The activity-scoped EditImageViewModel owns the items,
 * the filtered list, the mode and the sort state. This fragment observes its LiveData events,
 * loads thumbnails with Glide and turns mode changes into executeTransition calls. Filter choices
 * arrive through ImageFilterDialogViewModel's flow and drive the filter icon and count badge. A
 * range-mode drag-select listener is added in initDragSelect and removed in onDestroyView.
 */
package com.pelvofen.pixcake.ui.edit.fragment.images

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.pelvofen.cache.debug.DebugConfig
import com.pelvofen.cache.debug.DebugPrefs
import com.pelvofen.cache.debug.DebugType
import com.pelvofen.core.model.FileSortType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.framework.ext.dpToPxFloat
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.getIntValue
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.getResourceDrawable
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.framework.ext.runWhenVisible
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setMarginsOrKeep
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.framework.ext.slideDown
import com.pelvofen.framework.ext.slideUp
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentEditImageBinding
import com.pelvofen.pixcake.databinding.ItemEditImageBinding
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.createDefaultFilter
import com.pelvofen.pixcake.ui.export.ExportActivity
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import com.pelvofen.pxwidget.alert.widget.MultiDataSetPopupWindow
import com.xt.matisse.internal.ui.widget.dragselect.DragSelectTouchListener
import com.xt.matisse.internal.ui.widget.dragselect.Mode
import debounce.click
import entityext.getFileUri
import app.media.JsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.log.logNoOp
import app.log.logRaw
import selection.DragSelectReceiver
import app.prefs.AppPrefs
import app.prefs.EditCache
import app.prefs.ExportCache
import app.threading.runOnMain
import track.TrackPage
import app.option.ValueOption

/**
 * Implements TrackPage. The page name comes from the current mode, and the score, flag, name,
 * label, extras and event accessors all forward to stateDelegate.
 */
class EditImageFragment : BottomFragment<FragmentEditImageBinding>(R.layout.fragment_edit_image, true), TrackPage {

    companion object {
        fun create() = EditImageFragment()
    }

    /**
     * Holds every TrackPage value read and written by the overrides at the end of the class;
     * nothing else in the fragment touches it.
     */
    private val stateDelegate = ValueOption()

    /**
     * All three view models are taken from the activity's store, so they are shared with other
     * screens of the same activity and outlive this fragment's view; first access needs the
     * fragment attached, since requireActivity throws otherwise.
     */
    private val imageViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EditImageViewModel::class.java)
    }

    private val filterDialogViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ImageFilterDialogViewModel::class.java)
    }

    private val editViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EditViewModel::class.java)
    }

    /**
     * The last target applied by executeTransition, -1 before any. It is kept separately from
     * imageViewModel.mode so the next transition knows which panel state to undo.
     */
    var mode = -1


    override fun initView() {
        // Deferred so that initPanelSize reads the bottom panel's laid-out height instead of the
        // zero an unmeasured view reports.
        binding.root.runWhenVisible {
            initPanelSize()
        }

        binding.topView.setOnClickListener {
            //回到顶部
            binding.rv.scrollToPosition(0)
        }

        binding.closeImage.setOnClickListener {
            //退出自个
            removeFragment()
        }

        binding.exportText.setOnClickListener {
            //导出
            TrackService.trackElementClick(
                featureModule = "export",
                featureName = "export_icon",
                elementPosition = "gallery"
            )

            ExportCache.setExportSource("refine")
            val intent = Intent(requireActivity(), ExportActivity::class.java)
            // The project id may be null, in which case a null extra is sent.
            intent.putExtra("keyProjectId", imageViewModel.project?.projectId)
            // -1L tells the export screen that no photo is selected.
            val fileId = imageViewModel.selectItem.get()?.fileEntity?.fileId ?: -1L
            intent.putExtra("keySelectedPhoto", fileId)
            startActivity(intent)
        }

        binding.tvImp.click {
            //导入
            TrackService.trackElementClick(
                featureModule = "import",
                featureName = "import_icon",
                elementPosition = "gallery"
            )

            // If the picker helper has not been set on the edit view model, the tap does nothing.
            editViewModel.imagePickUtil?.pickImage()
        }

        binding.filterLayout.setOnClickListener {
            // 底部筛选
            // 尝试从缓存中取得上次打开图片列表时的筛选条件
            val cacheFilter = imageViewModel.project?.projectId.let { projectId ->
                JsonUtil.fromJson(
                    EditCache.getImageFilterType(projectId),
                    ImageFilterEntity::class.java
                )
            }

            ImageFilterFragment.newInstance(
                cacheFilter ?: createDefaultFilter(),
                imageViewModel.project?.projectId,
                "image_list"
            )
                .show(childFragmentManager, ImageFilterFragment.TAG)
        }

        binding.sortImage.setOnClickListener {
            // 更多排序
            launchMain({

                // The menu is rebuilt from the filter model on every tap, so it reflects the
                // current sort before the popup is shown below the anchor at END gravity, shifted
                // -6dp and 8dp.
                initOrder(imageViewModel.filterModel.buildOrderMenuList())

                orderPopup?.showAsDropDown(
                    it,
                    -6.dpToPxInt(),
                    8.dpToPxInt(),
                    Gravity.END
                )
            })
        }

        initDragSelect()
    }

    private fun initPanelSize() {
        // The list ends above what lies over the screen's bottom: the panel that slides up
        // (clBottom) in the delete and sync modes, the Del / Sync to other bar (48dp) otherwise.
        syncListOffset = binding.clBottom.height
        deletePanelListOffset = binding.clBottom.height
        defaultListOffset = 48.dpToPxInt()
        // A mode set before the panel was measured ran executeTransition with zero offsets, so the
        // current mode is applied again now that real heights are known.
        if (imageViewModel.mode.get() != null) {
            ("切换到模式 ${imageViewModel.mode.get()}").logNoOp()
            executeTransition(imageViewModel.mode.get() ?: -1)
        }
    }

    /**
     * Bottom margins in pixels for the list in each state; all are 0 until initPanelSize has run.
     */
    private var syncListOffset = 0

    private var deletePanelListOffset = 0

    private var defaultListOffset = 0


    /**
     * Target 1 or 2 shows that mode's confirm button, lifts the list by the panel height and
     * slides the panel up. Any other target undoes whichever of those the previous mode had set
     * up. Example: going from 1 to 0 hides tvEnsureDel, sets the 48dp margin and slides the panel
     * down. With no previous delete or sync mode, only the default margin is set.
     */
    private fun executeTransition(target: Int) {
        if (target == 1) {
            binding.tvEnsureDel.setVisible()
            binding.rv.setMarginsOrKeep(bottom = deletePanelListOffset)


            binding.clBottom.slideUp(onEnd = {})
        } else if (target == 2) {
            binding.tvEnsureSync.setVisible()
            binding.rv.setMarginsOrKeep(bottom = syncListOffset)

            binding.clBottom.slideUp(onEnd = {})
        } else if (mode == 1) {
            binding.tvEnsureDel.setGone()
            binding.rv.setMarginsOrKeep(bottom = defaultListOffset)

            binding.clBottom.slideDown(onEnd = {})
        } else if (mode == 2) {
            binding.tvEnsureSync.setGone()
            binding.rv.setMarginsOrKeep(bottom = defaultListOffset)

            binding.clBottom.slideDown(onEnd = {})
        } else {
            binding.rv.setMarginsOrKeep(bottom = defaultListOffset)
        }
        mode = target
    }

    override fun initObservable() {
        // Cancels the pending thumbnail resolve for a cell as soon as it is recycled, so work for
        // cells that scrolled away stops.
        binding.rv.setAdapter(object : BindingAdapter() {
            override fun onViewRecycled(holder: BindingAdapter.BindingViewHolder) {
                super.onViewRecycled(holder)
                holder.getModelOrNull<ItemEditImageViewModel>()?.let { item ->
                    imageViewModel.cancelThumbLoad(item.fileEntity)
                }
            }
        })
        // grid(3) reuses the adapter set just above and adds the item type and bind logic to it.
        binding.rv.grid(3).bindingAdapter.apply {
            addType<ItemEditImageViewModel>(R.layout.item_edit_image)
            onBind {
                // The debug setting is loaded on every bind. When it is on, the cell shows the
                // file id; otherwise it shows the 1-based position.
                if (DebugConfig.isDebugEnabled(DebugPrefs.loadDebugSettings(AppPrefs), DebugType.testImage)) {
                    getBinding<ItemEditImageBinding>().tvIndex.text =
                        getModelOrNull<ItemEditImageViewModel>()?.fileEntity?.fileId.toString()
                } else {
                    getBinding<ItemEditImageBinding>().tvIndex.text = (adapterPosition + 1).toString()
                }


                getModelOrNull<ItemEditImageViewModel>()?.let { item ->
                    val image = getBinding<ItemEditImageBinding>().imageView

                    // The tag records which resolved path this ImageView is waiting for. Clearing
                    // it drops any wait left over from the item the cell showed before.
                    image.tag = null
                    if (item.fileEntity.thumbPath.isNotEmpty()) {
                        Glide.with(this@EditImageFragment)
                            .load(item.fileEntity.thumbPath)
                            .into(image)
                    } else {

                        // The placeholder stays up if no thumb URI or path can be resolved,
                        // because return@let ends the bind there.
                        Glide.with(this@EditImageFragment)
                            .load(R.drawable.icon_project_none_image)
                            .into(image)

                        val userThumbImage =
                            EffectEngine.resolveThumbUri(
                                item.fileEntity.getFileUri(),
                                item.fileEntity.projectId,
                            ) ?: return@let

                        image.tag = userThumbImage.path ?: return@let


                        // The callback can arrive long after the bind, when the cell may already
                        // show another file; the tag check below guards against that.
                        imageViewModel.resolveThumb(
                            item.fileEntity,
                            userThumbImage.path ?: return@let
                        ) { path ->
                            launchMain {

                                // The fragment may have been removed while the thumb was
                                // resolving; stopping here keeps Glide from loading for a detached
                                // fragment.
                                if (!isAdded) return@launchMain

                                // Example: a cell bound to file A sets tag "/a" and is then
                                // rebound to file B with tag "/b"; A's late callback with "/a" no
                                // longer matches, so A's thumbnail never replaces B's.
                                if (path == image.tag) {
                                    ("缩略图${item.fileEntity.fileId} 加载path $path  tag ${image.tag}").logRaw()

                                    // Loads from the entity's thumbPath field, not from the path
                                    // passed to the callback.
                                    Glide.with(this@EditImageFragment)
                                        .load(item.fileEntity.thumbPath)
                                        .into(image)

                                } else {
                                    ("缩略图${item.fileEntity.fileId} 不加载path $path  tag ${image.tag}").logRaw()
                                }
                            }

                        }

                    }
                }


            }
        }

        imageViewModel.itemsLiveData.observe(viewLifecycleOwner) { items ->
            ("图片数量 ${items.size}").logRaw()
            // Each new list replaces the adapter models in full. Once the list is visible it
            // scrolls to the second value of the saved selection, or to the top when there is
            // none.
            binding.rv.models = items

            binding.rv.runWhenVisible {
                ("第一次进入，滑动选中位置" + imageViewModel.selectedPosition.value).logNoOp()
                binding.rv.scrollToPosition(
                    ((imageViewModel.selectedPosition.value?.second) ?: 0)
                )
            }
        }

        // The event payload is unused; the mode is read from the view model instead, and a null
        // mode causes no transition.
        imageViewModel.modeChangedEvent.observe(viewLifecycleOwner) { id ->

            if (imageViewModel.mode.get() != null) {
                ("切换到模式 ${imageViewModel.mode.get()}").logNoOp()
                executeTransition(imageViewModel.mode.get() ?: -1)
            }
        }

        // Closing resets the mode to 0 and posts a refresh, which the refreshTime observer below
        // turns into a reload of filteredItems.
        imageViewModel.closeFragment.observe(viewLifecycleOwner) {
            imageViewModel.setMode(0)
            imageViewModel.postRefreshTime()
        }

        imageViewModel.refreshTime.observe(viewLifecycleOwner) {
            ("接受到刷新事件  ${imageViewModel.filteredItems.size}").logRaw()
            binding.rv.models = imageViewModel.filteredItems
        }

        // Starts a range drag at the tapped item, using the selected state the tap just gave it,
        // so dragging applies that same state to the items passed over.
        imageViewModel.selectItemEvent.observe(viewLifecycleOwner) { item ->
            val selected = item.selected.get() == true
            // Starts a range drag at this item with the state the tap just gave it.
            dragSelectListener?.setIsActive(true, item.position, selected)
        }

        // Collected from CREATED upward, so filter changes are applied while the fragment is
        // created but not visible.
        collectFlow(filterDialogViewModel.filters, Lifecycle.State.CREATED) { filter ->
            imageViewModel.filterModel.setImageFilterEntity(filter)
            imageViewModel.filterModel.selectFilter()

            ("排序 ${imageViewModel.filterModel.sortType.get()}  当前筛选条件 $filter").logRaw()

            // The plain icon appears only when no filter is active and the sort is by import time;
            // any filter or other sort shows the condition icon.
            if (!filter.hasAnyFilter() && imageViewModel.filterModel.sortType.get() == FileSortType.IMPORT_TIME
            ) {
                imageViewModel.filterModel.filterIcon.set(R.drawable.ic_edit_more_image.getResourceDrawable())
            } else {
                imageViewModel.filterModel.filterIcon.set(R.drawable.icon_edit_more_condition_image.getResourceDrawable())
            }

            if (filter.hasAnyFilter()) {
                // The badge and tint are set only once the item list has a value; with no value
                // yet, the badge is left as it was.
                imageViewModel.itemsLiveData.value?.let { items ->
                    binding.tvCount.setVisible()

                    // Example: 150 filtered items show "99+", and 42 show "42".
                    binding.tvCount.text =
                        if (imageViewModel.filteredItems.size <= 99) imageViewModel.filteredItems.size.toString() else "99+"

                    binding.filterImage.setColorFilter(
                        com.pelvofen.pxwidget.R.color.color_ffdd4c.getResourceColor(),
                        PorterDuff.Mode.SRC_IN
                    )
                }

            } else {
                binding.tvCount.setGone()
                binding.filterImage.setColorFilter(
                    com.pelvofen.pxwidget.R.color.white.getResourceColor(),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    private var orderPopup: MultiDataSetPopupWindow? = null

    private fun initDragSelect() {
        // Turns the drag listener's per-position callbacks into item clicks, so a selection from a
        // drag follows the same path as a tap.
        val dragSelectListener = object : DragSelectReceiver {
            override fun setSelected(position: Int, select: Boolean) {
                // Positions past the end of the filtered list are ignored.
                val item = imageViewModel.filteredItems.getOrNull(position) ?: return
                // Clicking only when the state differs makes the call idempotent. Asking to select
                // an item that is already selected does nothing instead of toggling it off.
                if (item.selected.get() != select) {
                    item.clickCommand.execute()
                }
            }
        }

        // The field is set here and cleared in onDestroyView; the selectItemEvent observer reaches
        // the listener through it.
        this.dragSelectListener = DragSelectTouchListener.create(
            requireActivity(),
            dragSelectListener
        ) {
            configureRangeMode()
        }
        binding.rv.addOnItemTouchListener(this.dragSelectListener!!)
    }

    private var dragSelectListener: DragSelectTouchListener? = null

    private fun DragSelectTouchListener.configureRangeMode() {
        setMode(Mode.RANGE)
    }

    /**
     * Runs on Main. If the popup is showing, it updates its data in place; otherwise it builds a
     * new popup and replaces the stored one, which stays hidden until the sort button shows it.
     */
    private suspend fun initOrder(data: List<List<CommonPopupWindow.CommonPopupEntity>>): Unit =
        withContext(Dispatchers.Main) {
            if (orderPopup?.isShowing == true) {
                orderPopup?.updateDataSet(data)
                return@withContext
            }

            runOnMain {
                orderPopup = MultiDataSetPopupWindow(
                    requireActivity(),
                    data,
                    { section, item ->
                        // 点击回调
                        if (item?.isChecked == true) {
                            when (val originData = item.originData) {
                                is FileSortType -> {
                                    imageViewModel.filterModel.selectOrder(originData)
                                }

                                is Boolean -> {
                                    imageViewModel.filterModel.selectOrder(isbd = originData)
                                }
                            }

                        } else if (item?.originData == 0) {

                            // An entry whose data is 0 clears the order. The menu is then rebuilt
                            // with the same data, which refreshes a popup that is still showing.
                            imageViewModel.filterModel.selectOrder(null) {
                                launchMain {
                                    initOrder(data)
                                }
                            }
                        }
                    },
                ).apply {
                    // 200dp wide, with 5dp elevation for the shadow.
                    width = 200.dpToPxInt()
                    elevation = 5.dpToPxFloat()
                }
            }
        }

    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleChanged(isVisibleToUser)
        // Each time the grid becomes visible, the project's cached filter and sort are restored
        // off the main thread.
        if (isVisibleToUser) {
            // 恢复选中状态
            launchIO({
                // Without a project there is no cache key, so nothing is restored.
                val projectId = imageViewModel.project?.projectId ?: return@launchIO
                imageViewModel.filterModel.syncCacheFilter(projectId)

                val cacheFilter = JsonUtil.fromJson(
                    EditCache.getImageFilterType(projectId),
                    ImageFilterEntity::class.java
                )

                cacheFilter?.let {
                    // The cached filter is pushed into the dialog view model only when it parses.
                    filterDialogViewModel.selectFilter(it)
                }

                // Keeps an open sort popup in step with the restored sort.
                initOrder(imageViewModel.filterModel.buildOrderMenuList())
            })
        }
    }


    override fun onBackPressed() {
        // Back in delete or sync mode returns to normal mode instead of closing the grid.
        if (imageViewModel.mode.getIntValue() == 2 || imageViewModel.mode.getIntValue() == 1) {
            imageViewModel.setMode(0)
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The parent's returned view is ignored; the data-binding root below is the view that is
        // used.
        super.onCreateView(inflater, container, savedInstanceState)
        // Paired with switchShowUi(false) in onDestroyView; the screen-wide container shows while this grid does.
        imageViewModel.switchShowUi(true)
        // The container is made visible here and hidden again in onDestroyView.
        container?.isVisible = true
        return binding.apply {
            viewModel = imageViewModel
        }.root
    }

    override fun onDestroyView() {
        // The container by its id: the view may already be out of it when the view is destroyed.
        activity?.findViewById<View>(id)?.isVisible = false
        // 清理拖动选择监听器
        dragSelectListener?.let {
            // Removed before super.onDestroyView so the listener holds no reference to the old
            // RecyclerView.
            binding.rv.removeOnItemTouchListener(it)
        }
        dragSelectListener = null
        super.onDestroyView()

        // Runs after super.onDestroyView, matching the switchShowUi(true) call made when the view
        // was created.
        imageViewModel.switchShowUi(false)

    }


    /**
     * Never null, so isTrackable and isAutoTrack below always return true; sync mode is reported
     * as "sync" and every other mode as "image_list".
     */
    override fun getPrimary() =
        if (imageViewModel.mode.getIntValue() == 2) "sync" else "image_list"

    override fun isTrackable(): Boolean {
        return getPrimary() != null
    }

    override fun isAutoTrack(): Boolean {
        return getPrimary() != null
    }

    /**
     * This and every accessor below pass straight through to stateDelegate.
     */
    override fun getScore(): Int? {
        return stateDelegate.getScore()
    }

    override fun setScore(value: Int?) {
        stateDelegate.setScore(value)
    }

    override fun getFlagged(): Boolean? {
        return stateDelegate.getFlagged()
    }

    override fun setFlagged(value: Boolean?) {
        stateDelegate.setFlagged(value)
    }

    override fun getDisplayName(): String? {
        return stateDelegate.displayName()
    }

    override fun getSubtitle(): String? {
        return stateDelegate.subtitle()
    }

    override fun getLabel(): String? {
        return stateDelegate.getLabel()
    }

    override fun getExtras(): Map<String?, Any?>? {
        return stateDelegate.getExtras()
    }

    override fun handleEvent(event: Any?) {
        stateDelegate.handleEvent(event)
    }
}
