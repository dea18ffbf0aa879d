/*
 * Shows the home screen's photo grid, a RecyclerView whose header rows fill the whole width and
 * whose image cells take one column each, and a long-press popup for an enlarged image. Data comes
 * from a HomeViewModel owned by the parent fragment: collectData routes each emission of the
 * header list, column count and scale type to reloadData, onSpanCountChanged and
 * onGridStyleChanged. initView must run before collectData, because it creates the adapter, layout
 * manager and span lookup those handlers use. The popup and the span lookup are held in fields so
 * later calls can dismiss, invalidate or detach them, and onDestroyView releases both.
 */
package com.pelvofen.pixcake.ui.home

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.BarUtils
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.skydoves.bindables.BindingFragment
import com.pelvofen.core.database.DBHelper
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.effect.glide.model.loadCropped
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentHomeImageBinding
import com.pelvofen.pixcake.databinding.GridItemImageBinding
import com.pelvofen.pixcake.databinding.PopupImageBinding
import com.pelvofen.pixcake.ext.collectLatestOnResumed
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.ui.MainViewModel
import db.AgreementSpanHelper
import eightbitlab.com.blurview.BlurView
import logging.LoggerFactory
import mathutil.MathUtils
import app.ralvenix.ProjectEditorNavigator
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.listener.OnHoverAttachListener
import kotlin.math.max

class HomeImageFragment : BindingFragment<FragmentHomeImageBinding>(R.layout.fragment_home_image) {

    private val logger by lazy { LoggerFactory.getLogger("HomeImageFragment") }
    /**
     * Owned by the parent fragment, so the model is shared with other fragments that use the same
     * owner; requireParentFragment throws IllegalStateException if this fragment is not hosted
     * inside another fragment.
     */
    val homeViewModel by viewModels<HomeViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    private val mainViewModel by activityViewModels<MainViewModel>()
    /**
     * The one open popup; showLargeImage dismisses the old one before making a new one, and
     * dismissPopup clears the field.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Kept so onSpanCountChanged can drop cached sizes and onDestroyView can detach it from the
     * adapter.
     */
    private var spanSizeLookup: CachedSpanSizeLookup? = null

    /**
     * Does nothing when no popup is open.
     */
    fun dismissPopup() {
        popupWindow?.dismiss()
        popupWindow = null
    }

    fun initView(): FragmentHomeImageBinding {
        val binding = this.binding
        // Cell size for Glide, found as one third of the screen width less 3dp of dividers. For
        // example, a 1080px screen at density 3 gives (1080 - 9) / 3 = 357px, whatever the current
        // column count.
        val maxImageWidth = (ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(3f)) / 3
        logger.debug("initView maxImageWidth: $maxImageWidth")
        binding.layoutState.emptyLayout = R.layout.layout_empty_home_image

        // GridLayoutManager throws for a span count below 1, so the first value is floored at 1.
        binding.rv.grid(
            max(1, homeViewModel.spanCountState.value)
        ).divider {
            orientation = DividerOrientation.GRID
            setDivider(MathUtils.roundToInt(1.5), true)
            setColor(
                Color.BLACK
            )
        }.setup {
            addType<HomeImageHeader>(R.layout.item_header_home_image)
            addType<FileEntity>(R.layout.grid_item_image)

            // Image cells match by fileId and count as unchanged while effectId is equal, so a
            // cell rebinds only when its effect changes; header rows use the default comparison.
            itemDifferCallback = (
                object : ItemDifferCallback {
                    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                        if (oldItem is FileEntity && newItem is FileEntity) {
                            val result = oldItem.fileId == newItem.fileId
                            logger.debug("reresultsult $result")
                            return result
                        }

                        return super.areItemsTheSame(oldItem, newItem)
                    }

                    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                        if (oldItem is FileEntity && newItem is FileEntity) {
                            val result = oldItem.effectId == newItem.effectId
                            logger.debug("reresultsult $result")

                            return result
                        }
                        return super.areContentsTheSame(oldItem, newItem)
                    }
                }
            )

            onBind {
                // Headers are bound by their layout alone; only image cells get the scale type and
                // a Glide load.
                if (itemViewType == R.layout.grid_item_image) {
                    getBindingOrNull<GridItemImageBinding>()?.ivImage?.let { imageView ->
                        imageView.scaleType = homeViewModel.scaleTypeState.value

                        val image = getModel<FileEntity>()
                        Glide.with(imageView).loadCropped(image)
                            .override(maxImageWidth, maxImageWidth).into(imageView)
                    }
                }
            }
            // Highlights the hovering header while it is attached
            onHoverAttachListener = (object : OnHoverAttachListener {
                override fun attachHover(v: View) {
                    v.alpha = 1.0f
                    v.elevation = 10.0f
                }

                override fun detachHover(v: View) {
                    v.alpha = 0.4f
                    v.elevation = 0.0f
                }
            })
            onClick(R.id.iv_image) {
                val image = getModel<FileEntity>()
                // The project lookup runs in launchIO; activity is null-checked because the
                // fragment may have detached before the query returns.
                launchIO {
                    val projectFile = DBHelper.projectDao.getProjectById(image.projectId)
                    logger.debug("跳编辑页  8.点击首页图片")
                    activity?.let {
                        ProjectEditorNavigator.openProjectEditor(
                            it,
                            projectFile,
                            image.fileId
                        )
                    }
                }
            }
            onLongClick(R.id.iv_image) {
                val imageView = findView<ImageView>(it)
                val image = getModel<FileEntity>()
                showLargeImage(image, imageView)
            }
            // Passes the header's layout position to the view model.
            onClick(R.id.cl_group) {
                homeViewModel.showPartOrShowAll(layoutPosition)
            }
        }

        binding.rv.apply {
            // Assumes grid() above installed a GridLayoutManager.
            val manager = layoutManager as GridLayoutManager
            adapter?.let { rvAdapter ->
                val lookup = object : CachedSpanSizeLookup(rvAdapter) {
                    // A header in range spans the full row, so with 4 columns it returns 4 and an
                    // image returns 1; positions outside the adapter during updates also return 1.
                    override fun computeSpanSize(position: Int): Int {
                        val itemCount = rvAdapter.itemCount
                        return if (position >= 0 && position < itemCount &&
                            rvAdapter.getItemViewType(position) == R.layout.item_header_home_image
                        ) {
                            // Reads the current span count when it computes, so cached sizes must
                            // be invalidated whenever the count changes.
                            manager.spanCount
                        } else {
                            1
                        }
                    }
                }
                spanSizeLookup = lookup
                manager.spanSizeLookup = lookup
            }

            // Pinch gestures call clickOrderPopupWindowItem with fixed indices, 5 on zoom out and
            // 4 on zoom in; the grid itself changes only when spanCountState emits.
            setOnZoomOutZoomInListener(object : HomeImageRecyclerView.OnZoomOutZoomInListener {
                override fun onZoomOut() {
                    homeViewModel.clickOrderPopupWindowItem(5)
                }

                override fun onZoomIn() {
                    homeViewModel.clickOrderPopupWindowItem(4)
                }
            })
        }
        return binding
    }

    @SuppressLint("NotifyDataSetChanged")
    fun onGridStyleChanged(style: ImageView.ScaleType) {
        logger.debug("onImageRvGridStyleChanged: $style")

        // Scale type is not part of the diffed models, so only a full refresh makes the differ
        // rebind every cell.
        binding.rv.bindingAdapter.notifyDataSetChanged()
    }

    private fun onSpanCountChanged(spanCount: Int) {
        val recyclerView = binding.rv
        logger.debug("onImageRvSpanCountChanged: $spanCount")
        // Values below 1 are ignored and the grid keeps its current columns.
        if (spanCount < 1) {
            logger.debug("onImageRvSpanCountChanged invalid spanCount")
            return
        }

        // Cleared before the count changes so header widths are computed again with the new count.
        spanSizeLookup?.invalidateCache()

        val layoutManager = recyclerView.layoutManager as GridLayoutManager? ?: return
        // Skipped when the count is unchanged, so a repeated value starts no transition. Item
        // decorations are invalidated so the grid divider is laid out again for the new columns.
        if (layoutManager.spanCount != spanCount) {
            TransitionManager.beginDelayedTransition(recyclerView)
            layoutManager.spanCount = spanCount
            recyclerView.invalidateItemDecorations()
        }
    }

    private fun applyBlur(view: BlurView) {
        // 设置需要模糊的背景
        val decorView = requireActivity().window.decorView
        // The blur samples the activity's content view and auto-updates so it follows changes
        // underneath the popup.
        val rootView = decorView.findViewById<View>(android.R.id.content) as ViewGroup
        view.setupWith(rootView)
            .setBlurRadius(12f) // 设置模糊度
            .setBlurAutoUpdate(true)
    }

    fun reloadData(list: List<Any>?) {
        logger.debug("reloadData: ${list?.size}")
        // Diffs through the itemDifferCallback set in initView; a null or empty list shows the
        // empty layout.
        binding.rv.setDifferModels(list)
        if (!list.isNullOrEmpty()) {
            binding.layoutState.showContent()
        } else {
            binding.layoutState.showEmpty()
        }
    }

    fun confirmDelete(image: FileEntity) {
        // When isFeatureEnabled returns true the photo is deleted without asking.
        if (homeViewModel.isFeatureEnabled()) {
            homeViewModel.deletePhoto(image)
            return
        }
        AgreementSpanHelper.Builder(requireActivity())
            .isDestroyOnDismiss(true)
            .asConfirm(
                StringUtils.getString(R.string.delete_photo_title),
                StringUtils.getString(R.string.delete_photo_tips),
                StringUtils.getString(R.string.alert_cancel),
                StringUtils.getString(R.string.alert_confirm_delete),
                onConfirm = {
                    // The confirm dialog has no "not alert for 1 day" check box, so the mute
                    // preference is left as it is.
                    homeViewModel.deletePhoto(image)
                },
                confirmTextColor = R.color.color_f53f3f,
            )
            .show()
    }

    fun showLargeImage(image: FileEntity, iv: ImageView) {
        logger.debug("showLargeImage: ${image.fileId}")

        dismissPopup()
        // The thumbnail's size and screen position are captured here so layoutPopupImage can
        // center the enlarged image on it.
        val width = iv.width
        val height = iv.height
        val location = IntArray(2)
        iv.getLocationOnScreen(location)
        val x = location[0]
        val y = location[1]
        val popupViewBinding =
            PopupImageBinding.inflate(LayoutInflater.from(requireActivity()))
        // Full-screen and focusable, so the popup takes focus and key events.
        popupWindow = PopupWindow(
            popupViewBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true
        )
        val topHeight = BarUtils.getStatusBarHeight()
        val bottomHeight = BarUtils.getNavBarHeight()
        val screenWidth = ScreenUtils.getScreenWidth()
        val screenHeight = ScreenUtils.getScreenHeight()
        popupViewBinding.run {
            llPopupImage.run {
                // Posted so llPopupImage has been measured and its width and height are not zero
                // when the position is worked out.
                llPopupImage.post {
                    layoutPopupImage(
                        this,
                        x,
                        width,
                        screenWidth,
                        y,
                        topHeight,
                        height,
                        screenHeight,
                        bottomHeight,
                        popupViewBinding,
                        this@HomeImageFragment,
                        image
                    )
                }
            }
            // 设置毛玻璃效果
            applyBlur(blurView)
            // 设置点击事件
            root.setOnClickListener {
                // A tap anywhere on the root closes the popup.
                dismissPopup()
            }

            tvDeletePhotoTop.apply {
                // Only one delete button is visible, on the side of the thumbnail away from the
                // screen edge. With screenHeight 2400, y = 1500 shows the top button and y = 800
                // shows the bottom one.
                visibility = if (y >= screenHeight / 2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            tvDeletePhotoBottom.apply {
                visibility = if (y < screenHeight / 2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

            // The popup is dismissed before the confirm dialog opens.
            tvDeletePhotoTop.setOnClickListener {
                dismissPopup()
                confirmDelete(image)
            }

            tvDeletePhotoBottom.setOnClickListener {
                dismissPopup()
                confirmDelete(image)
            }
        }

        // The popup covers the screen from 0,0; the image's place comes from the margins set in
        // layoutPopupImage.
        popupWindow?.showAtLocation(iv, Gravity.NO_GRAVITY, 0, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // BindingFragment inflates the binding; its root is returned as the view.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching stops the lookup from observing the adapter after the view is gone, and
        // nulling it keeps onSpanCountChanged away from a stale instance.
        spanSizeLookup?.detachObserver()
        spanSizeLookup = null
        dismissPopup()
    }

    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        collectData()
    }

    fun collectData() {
        // Each state flow feeds one handler, and each handler works on the views made in initView.
        collectLatestOnStarted(homeViewModel.imageHeadersState) {
            reloadData(it)
        }
        collectLatestOnStarted(homeViewModel.spanCountState) {
            onSpanCountChanged(it)
        }
        collectLatestOnStarted(homeViewModel.scaleTypeState) {
            onGridStyleChanged(it)
        }

        collectLatestOnResumed(mainViewModel.scrollToTopFlow) {
            // The count includes headers; 30 items or fewer scroll smoothly, and longer lists jump
            // straight to the top.
            if ((binding.rv.adapter?.itemCount ?: 0) <= 30) {
                binding.rv.smoothScrollToPosition(0)
            } else {
                binding.rv.scrollToPosition(0)
            }
        }
    }
}

// Places the enlarged image next to the pressed thumbnail, kept inside the visible screen area
private fun layoutPopupImage(
    llPopupImage: LinearLayout,
    x: Int,
    width: Int,
    screenWidth: Int,
    y: Int,
    topHeight: Int,
    height: Int,
    screenHeight: Int,
    bottomHeight: Int,
    popupViewBinding: PopupImageBinding,
    fragment: HomeImageFragment,
    image: FileEntity
) {
    val popWidth = llPopupImage.width
    val popHeight = llPopupImage.height
    val offsetX = ConvertUtils.dp2px(16f)
    // Centers the popup on the thumbnail: x = 400, width = 357 and popWidth = 800 give X = 400 -
    // 221 = 179, then the left edge is kept at least 16dp from the screen edge.
    var X = x - ((popWidth - width) / 2)
    if (X < offsetX) {
        X = offsetX
    }
    // This check uses the thumbnail's x, not the centered X. With x = 700, popWidth = 800 and a
    // 1080px screen at density 3, X becomes 1080 - 800 - 48 = 232.
    if (x + popWidth > screenWidth) {
        X = screenWidth - popWidth - offsetX
    }
    val offsetY = 0
    // The margin is measured below the status bar, so topHeight is subtracted. With y = 1200,
    // topHeight = 72, height = 357 and popHeight = 900, this gives 1200 - 72 - 271 = 857.
    var Y = y - topHeight - ((popHeight - height) / 2) - offsetY
    if (Y < 0) {
        Y = 0
    }
    // Keeps the popup's bottom edge above the navigation bar.
    if (Y + popHeight > screenHeight - bottomHeight) {
        Y = screenHeight - popHeight - bottomHeight
    }
    // Assumes the parent of llPopupImage is a FrameLayout.
    val layoutParams = llPopupImage.layoutParams as FrameLayout.LayoutParams
    layoutParams.leftMargin = X
    layoutParams.topMargin = Y
    llPopupImage.layoutParams = layoutParams
    popupViewBinding.ivPopupImage.apply {
        // Uses the grid's current scale type; the image has no override size, so Glide sizes it to
        // the popup view.
        this.scaleType = fragment.homeViewModel.scaleTypeState.value

        Glide.with(fragment.requireActivity()).loadCropped(image).into(this)
    }
}
