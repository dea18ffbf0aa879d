/*
 * Runs the edit screen's preview pager. It binds one page per image, follows the selection held in
 * EditImageViewModel, and moves the canvas content sideways while the user swipes between pages.
 * The helper observes the activity lifecycle, and onCreate wires everything in a fixed order.
 * Swipe callbacks set the shared dragging flag. Image load events then reset the canvas
 * translation, but only when no drag is in progress.
 */
package com.pelvofen.pixcake.ui.edit.page

import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.pelvofen.effect.glide.model.loadCropped
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.ext.runWhenVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.ActivityEditBinding
import com.pelvofen.pixcake.databinding.ItemEditPreviewPageBinding
import com.pelvofen.pixcake.ui.edit.EditImageBarHelper
import com.pelvofen.pixcake.ui.edit.event.ImageLoadEvent
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.BaseEditPanelHelper
import com.pelvofen.pixcake.ui.edit.panel.BottomPanelHelper
import com.drake.brv.BindingAdapter
import com.pelvofen.effect.render.base.CoordinateProcessor
import com.pelvofen.effect.render.overlay.CanvasOverlayView
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.EditImageViewModel
import com.pelvofen.pixcake.ui.edit.vm.image.ItemEditImageViewModel
import kotlin.math.abs
import kotlinx.coroutines.launch
import app.media.LogUtil
import util.getPagerAdapter
import util.setPagerItems

/**
 * Reuses the activity's lifecycle as its own, so LiveData observers and lifecycleScope started
 * here live and end with the activity.
 */
class EditPageHelper(
    activity: ComponentActivity,
    private val binding: ActivityEditBinding,
    private val editImageBarHelper: EditImageBarHelper,
    private val panelHelper: BaseEditPanelHelper,
    override val lifecycle: Lifecycle = activity.lifecycle,
) : DefaultLifecycleObserver, LifecycleOwner {

    companion object {
        const val TAG = "EditPageHelper"
        /**
         * Smallest scale a page reaches in the page transformer. Pages half a page or more off
         * centre sit at this value.
         */
        const val MIN_PAGE_SCALE = 0.9f
    }

    /**
     * logger 日志组件
     */
    private val logger by lazy {
        LogUtil.taggedBuilder(TAG)
    }

    /**
     * imageViewModel 图片 页面
     */
    private val imageViewModel: EditImageViewModel by lazy {
        ViewModelProvider(activity)[EditImageViewModel::class.java]
    }

    /**
     * editViewModel 编辑 页面ViewModel
     */
    private val editViewModel: EditViewModel by lazy {
        ViewModelProvider(activity)[EditViewModel::class.java]
    }

    /**
     * 滑动支持标志
     */
    private var dragging = false

    /**
     * 初始化设置
     */
    init {
        // Registering as an observer makes the lifecycle call onCreate below. If the activity is
        // already past CREATED, the registry delivers the missed event on registration.
        lifecycle.addObserver(this)
    }

    /**
     * Updates the index page item.
     * Waits until the image list is visible when requested.
     */
    private fun handlePageSwitch(selection: Pair<Boolean, Int>) {
        // When the first value is true, the jump waits for the thumbnail strip to be visible.
        // Otherwise the pager jumps at once.
        if (selection.first) {
            binding.rvImage.runWhenVisible {
                setPageAndRefresh(selection)
            }
        } else {
            // smoothScroll false jumps without animation, so the swipe callbacks do not treat this
            // as a drag.
            binding.vpPreview.setCurrentItem(selection.second, false)
            refreshAdjacentPages()
        }
    }

    private fun setPageAndRefresh(selection: Pair<Boolean, Int>) {
        binding.vpPreview.setCurrentItem(selection.second, false)
        refreshAdjacentPages()
    }

    private fun updatePreviewList(items: List<ItemEditImageViewModel>) {
        binding.vpPreview.setPagerItems(items)
    }

    private fun refreshPreviewList(time: Long) {
        // Each refreshTime emission reloads the pages from filteredItems rather than from the
        // emitted value.
        binding.vpPreview.setPagerItems(imageViewModel.filteredItems)
    }

    /**
     * 返回 预览 页面数量
     */
    private fun getPageCount(): Int {
        // Returns 0 before setupPreviewViewPager has attached an adapter.
        return binding.vpPreview.adapter?.itemCount ?: 0
    }

    /**
     * 观察 预览 ViewModels
     */
    fun observeViewModels() {
        // Selection, item list and refresh signal all drive the pager. The selection observer
        // relies on the adapter already holding items.
        imageViewModel.selection.observe(this, ::handlePageSwitch)
        imageViewModel.itemsLiveData.observe(this, ::updatePreviewList)
        imageViewModel.refreshTime.observe(this, ::refreshPreviewList)
    }

    /**
     * 监听image 事件
     */
    fun observeEffectEngineEvents() {
        // The collector is cancelled when the activity's lifecycle is destroyed.
        lifecycleScope.launch {
            editViewModel.editEventsFlow.collect { event ->
                when (event) {
                    is ImageLoadEvent.DidLoadOriginalImage -> {
                        // An original image load resets the canvas only when it is also rendered
                        // to the view. Cache and thumbnail loads always reset it.
                        if (event.needSaveAndRenderToView) {
                            logger.log("DidLoadOriginalImage needSaveAndRenderToView")
                            resetPanelTranslation()
                        }
                    }

                    is ImageLoadEvent.DidLoadCacheImageSuccess, is ImageLoadEvent.DidLoadThumbImageSuccess -> {
                        resetPanelTranslation()
                    }

                    else -> Unit
                }
            }
        }
    }

    /**
     * Rebinding a neighbour reruns onBind in setupPreviewViewPager, which reloads its image. With
     * offscreenPageLimit 1, these are the only other pages kept bound.
     */
    fun refreshAdjacentPages() {
        val currentIndex = binding.vpPreview.currentItem
        with(binding.vpPreview.getPagerAdapter()) {
            // Neighbours are notified only inside 0 until modelCount - 1, so the first and last pages
            // refresh a single side.
            if (currentIndex >= 1) {
                notifyItemChanged(currentIndex - 1)
            }
            if (currentIndex < this.modelCount - 1) {
                notifyItemChanged(currentIndex + 1)
            }
        }
    }

    /**
     * registerPageChangeCallback 图片切换
     */
    fun registerPageChangeCallback() {
        binding.vpPreview.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            /**
             * 开始拖动时选中的位置
             */
            var startSelectItem = -1

            /**
             * onPageSelected 切换完毕
             * @param position 切换视图位置
             */
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
            }

            /**
             * onPageScrollStateChanged 滑动状态回调
             * 切换Item
             * @param state
             */
            override fun onPageScrollStateChanged(state: Int) {
                // DRAGGING records the start page, SETTLING is ignored, and IDLE compares the
                // start page with the page where the pager stopped. For example, dragging from 2
                // and settling on 3 selects 3; settling back on 2 changes nothing.
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        val currentItem = binding.vpPreview.currentItem
                        logger.log("onPageScrollStateChanged SCROLL_STATE_IDLE,currentItem:${currentItem} startSelectItem:${startSelectItem}")
                        if (currentItem != startSelectItem) {
                            // Shown materials are marked for refresh only while the bottom panel
                            // is visible.
                            if (panelHelper is BottomPanelHelper && panelHelper.showing) {
                                clearMaterialSelections()
                            }
                            // The swiped-to photo becomes the current one; the strip follows it.
                            imageViewModel.selectItemAt(currentItem, true)
                            editImageBarHelper.scrollToItem(currentItem)
                        }
                        // Both values are cleared at idle, so the next gesture starts fresh and
                        // resetPanelTranslation works again.
                        startSelectItem = -1
                        dragging = false
                    }

                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        logger.log("onPageScrollStateChanged SCROLL_STATE_DRAGGING")
                        // dragging stays true until IDLE. Grabbing the pager again while it
                        // settles keeps the page the gesture started from.
                        if (dragging.not()) {
                            startSelectItem = binding.vpPreview.currentItem
                        }
                        dragging = true
                    }
                }
            }

            /**
             * onPageScrolled 图片 滑动中
             * 画布内容跟随平移
             * @param position
             * @param positionOffset
             * @param positionOffsetPixels
             */
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
                /**
                 * 选中的item
                 */
                val selectedItem = if (startSelectItem == -1) {
                    // With no gesture in progress, such as a jump made by code, the current page
                    // is the reference.
                    binding.vpPreview.currentItem
                } else {
                    startSelectItem
                }
                // offsetPixels is the absolute scroll position across all pages. With width 1000,
                // start page 2, position 2 and offset 300, it is 2300, giving translationDx = 2000
                // - 2300 = -300. The canvas therefore moves 300 px left along with the page.
                val offsetPixels = binding.vpPreview.width * position + positionOffsetPixels
                val translationDx = selectedItem * binding.vpPreview.width - offsetPixels
                binding.canvasViewContent.translationX = translationDx.toFloat()
            }

        })
    }

    fun clearMaterialSelections() {
        // Materials are gathered from the selected group's panel items, plus the visible children
        // of each menu item. Nothing is gathered when there is no selected group.
        val menuItems = panelHelper.selectedGroup?.category?.panelItems
        val allShowMaterialViewModels = mutableListOf<EffectMaterialViewModel>()
        if (menuItems != null) {
            allShowMaterialViewModels.addAll(menuItems.filterIsInstance<EffectMaterialViewModel>())
            for (item in menuItems.filterIsInstance<EffectMenuItemModel>()) {
                item.visibleItems.get()?.let {
                    allShowMaterialViewModels.addAll(
                        it.filterIsInstance<EffectMaterialViewModel>()
                    )
                }
            }
        }
        // Only materials that are shown are marked. With no selected group the list is
        // empty and nothing is marked.
        val isShowSelected = allShowMaterialViewModels.filter { it.visibleFlag.get() == true }
        logger.log("resetAllShowMaterialSelection allShowMaterialViewModels size:${isShowSelected.size}")
        isShowSelected.onEach {
            // Marks each shown material for refresh; their selections are not removed here.
            it.markNeedsRefresh()
        }
    }

    fun resetPanelTranslation() {
        // During a drag the translation follows the finger, so load events must not snap it back.
        // After IDLE the next load event returns it to 0.
        if (dragging.not()) {
            binding.canvasViewContent.translationX = 0f
        }
    }

    fun updatePagerBottomMargin(bottomOffset: Float) {
        // Returns silently unless the pager sits in a FrameLayout.
        val lp = binding.vpPreview.layoutParams as? FrameLayout.LayoutParams ?: return
        // toInt drops the fraction, so 12.9 becomes 12. Layout params are reassigned only when the
        // margin changes, which avoids needless layout passes.
        val toInt = bottomOffset.toInt()
        if (lp.bottomMargin != toInt) {
            lp.bottomMargin = toInt
            binding.vpPreview.layoutParams = lp
        }
    }

    fun setupPageTransformer() {
        binding.vpPreview.setPageTransformer { page, position ->
            page.pivotX = page.width / 2f
            page.pivotY = page.height / 2f

            // Scale falls linearly from 1 at the centre to MIN_PAGE_SCALE at half a page. For
            // example, 0.25 gives 1 - 0.5 * 0.1 = 0.95. Pages beyond 1 are left with the scale
            // they were last given.
            val absPosition = abs(position)
            when {
                absPosition <= 0.5f -> {
                    val scale = 1 - absPosition / 0.5f * (1 - MIN_PAGE_SCALE)
                    page.scaleX = scale
                    page.scaleY = scale
                }

                absPosition <= 1f -> {
                    page.scaleX = MIN_PAGE_SCALE
                    page.scaleY = MIN_PAGE_SCALE
                }
            }
        }
    }

    fun setupViews() {

        /**
         * 侧滑放行View
         */
        binding.canvasContainer.viewPager2 = binding.vpPreview

        // Swipes may be intercepted only at fit scale or smaller. Touches are blocked only while
        // the engine is available and the palette tab is open.
        binding.canvasContainer.touchInterceptor = object : EditPageFrameLayout.TouchInterceptor {
            override fun canInterceptSwipe(): Boolean {
                return CoordinateProcessor.isAtFitScaleOrSmaller()
            }

            override fun isTouchBlocked(): Boolean {
                return EffectEngine.isAvailable() && editViewModel.effectViewModel.currentTab.get() == EffectTab.PALETTE
            }

        }

        // The lambda reads the adapter on each call, so the canvas always sees the current page
        // count.
        binding.canvasView.pageCountProvider = {
            getPageCount()
        }

    }

    fun setupPreviewViewPager() {
        // One page is kept bound on each side, which refreshAdjacentPages relies on.
        binding.vpPreview.offscreenPageLimit = 1

        binding.vpPreview.adapter = BindingAdapter().apply {
            addType<ItemEditImageViewModel>(R.layout.item_edit_preview_page) // 使用普通的预览页面
            onBind {
                val binding = getBinding<ItemEditPreviewPageBinding>()

                val item = getModel<ItemEditImageViewModel>().fileEntity
                // The overlay shows the file's unsupported prompt; the image is loaded only when it
                // stays hidden.
                if (binding.canvasOverlay.applyFileSupportOption(item.ext.supportOption) == CanvasOverlayView.STATE_HIDDEN) {
                    binding.imageView.visibility = View.VISIBLE
                    // The bitmap is decoded at the pager's current size and bypasses Glide's
                    // memory cache.
                    Glide.with(binding.imageView.context)
                        .loadCropped(item)
                        .override(
                            this@EditPageHelper.binding.vpPreview.width,
                            this@EditPageHelper.binding.vpPreview.height,
                        )
                        .skipMemoryCache(true)
                        .into(binding.imageView)
                } else {
                    binding.imageView.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Views and adapter are set up before the observers, so the first selection and item
        // emissions find an adapter to fill and move.
        setupViews()
        setupPreviewViewPager()
        observeEffectEngineEvents()
        registerPageChangeCallback()
        setupPageTransformer()
        observeViewModels()
    }
}
