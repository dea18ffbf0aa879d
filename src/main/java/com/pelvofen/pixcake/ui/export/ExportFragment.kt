/*
 * Shows the current project's photos in a checkable grid and starts a quick export or a custom
 * export of the checked ones. Data reaches it through flows of two activity-scoped view models.
 * observeViewModels collects them once the view exists, and each emission redraws one part of the
 * screen: the grid, the title, the sort popup, the billing popup or the span count. Taps,
 * long-press drags, select-all and list reloads all change checks through the adapter, whose
 * onChecked hook updates the model, the counts and the view model. The bottom bar is sized once,
 * after its first layout, by choosing widths and ConstraintSet links from its measured width.
 */
package com.pelvofen.pixcake.ui.export

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.BarUtils
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.pelvofen.core.model.database.entity.FileEntity
import com.pelvofen.core.model.database.entity.ProjectEntity
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.framework.ext.getResourceColor
import com.pelvofen.framework.ext.setGone
import com.pelvofen.framework.ext.setVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentExportBinding
import com.pelvofen.pixcake.databinding.GridItemImageBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.service.ImportService
import com.pelvofen.pixcake.service.TrackService
import com.pelvofen.pixcake.ui.edit.fragment.images.ImageFilterDialogViewModel
import com.pelvofen.pixcake.ui.edit.fragment.images.ImageFilterFragment
import com.pelvofen.pixcake.ui.edit.vm.image.ImageFilterEntity
import com.pelvofen.pixcake.ui.edit.vm.image.createDefaultFilter
import com.pelvofen.pixcake.ui.export.progress.ExportProgressFragment
import com.pelvofen.pixcake.ui.export.progress.ExportProgressViewModel
import com.pelvofen.pixcake.ui.home.HomeImageRecyclerView
import com.pelvofen.pxwidget.alert.impl.ConfirmPopupView
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow
import com.pelvofen.pxwidget.alert.widget.MultiDataSetPopupWindow
import com.xt.matisse.internal.ui.widget.dragselect.DragSelectTouchListener
import com.xt.matisse.internal.ui.widget.dragselect.Mode
import db.AlertPopup
import ext.toRoundedInt
import app.option.ExportSettingsHost
import app.option.ValueOption
import app.prefs.EditCache
import app.prefs.ExportCache
import select.SelectListener
import app.media.JsonUtil
import app.media.LogUtil

/**
 * Settings host behaviour is delegated to a ValueOption keyed "export_share".
 */
class ExportFragment : BottomFragment<FragmentExportBinding>(R.layout.fragment_export),
    ExportSettingsHost by ValueOption("export_share") {

    /**
     * Created on first use and used only for debug traces of incoming data, checked counts and
     * span changes.
     */
    private val logger by lazy { LogUtil.taggedBuilder("ExportFragment") }

    /**
     * Scoped to the host activity, so the instance outlives this fragment's view and is shared
     * with any other fragment of the same activity that uses activityViewModels for this type.
     */
    private val exportViewModel: ExportViewModel by activityViewModels()

    /**
     * Taken from the activity's ViewModelProvider, so any fragment of this activity that asks that
     * store for ImageFilterDialogViewModel gets this same instance. The lazy delegate keeps
     * requireActivity from running before the fragment is attached.
     */
    private val imageFilterViewModel: ImageFilterDialogViewModel by lazy {
        ViewModelProvider(requireActivity())[ImageFilterDialogViewModel::class.java]
    }

    /**
     * Built by showOrderMenu on the first menu emission. Until then the sort button does nothing,
     * because showFilterPopup reaches it through a null-safe call.
     */
    private var orderMenuPopup: MultiDataSetPopupWindow? = null
    /**
     * Set in initDragSelect and cleared in onDestroyView. The long-click handler reads it to start
     * a drag from the pressed item.
     */
    private var dragSelectListener: DragSelectTouchListener? = null
    /**
     * Stays null until the billing rules state first succeeds, so taps on the billing rules text
     * before that show nothing.
     */
    private var confirmPopup: ConfirmPopupView? = null

    /**
     * Nothing is loaded here. All data arrives through the flows collected in observeViewModels,
     * which needs the binding and so runs from onViewCreated.
     */
    override fun initData() {

    }

    /**
     * Wires each view-model flow to the handler that redraws its part of the screen. The handlers
     * write to binding, so this must run only after the view exists.
     */
    private fun observeViewModels() {
        collectLatestOnStarted(exportViewModel.files, ::applyImageDataList)
        collectLatestOnStarted(exportViewModel.currentProjectFlow, ::bindProjectName)
        collectLatestOnStarted(exportViewModel.orderMenuItems, ::showOrderMenu)
        collectLatestOnStarted(exportViewModel.billingDialogContent) { state ->
            when (state) {
                // The initial state carries no rules text, so no popup is built yet.
                BillingRulesState.Init -> {}
                is BillingRulesState.Success -> {
                    // Builds the popup but does not show it. It is shown later from the billing
                    // rules text click.
                    showBillingRules(state.billingRulesInfo)
                }
            }
        }
        collectLatestOnStarted(exportViewModel.spanCountState, ::updateSpanCountLayout)

        // On each filter emission the view model first receives the new filter entity, and only
        // then is the list regrouped, so the grouping sees the filter just chosen.
        collectLatestOnStarted(imageFilterViewModel.filters) { data ->
            exportViewModel.selectEntity(data)

            // The value returned by groupFiles is the one shown on the badge. The project's full
            // list is regrouped, so a cleared filter brings back the photos an earlier one hid.
            val selectedCount = exportViewModel.groupFiles(
                ImportService.currentFiles,
                exportViewModel.sortingParam.property
            )
            // An active filter shows the badge and tints the icon yellow. The count is capped in
            // the text: 99 reads "99" and 100 reads "99+".
            if (data.hasAnyFilter()) {
                binding.tvCount.setVisible()
                binding.tvCount.text = if (selectedCount <= 99) "$selectedCount" else "99+"
                binding.ivFilter.setColorFilter(
                    getResourceColor(com.pelvofen.pxwidget.R.color.color_ffdd4c),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                // With no filter the badge is hidden and the icon goes back to white, undoing what
                // an earlier filter set.
                binding.tvCount.setGone()
                binding.ivFilter.setColorFilter(
                    getResourceColor(com.pelvofen.pxwidget.R.color.white),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }


    /**
     * Attaches a range-mode drag selector to the grid. Its callback flips an item with
     * checkedSwitch only when the model's isSelected differs from the wanted state. Items already
     * in that state are left alone rather than toggled back, and every real flip still goes
     * through onChecked.
     */
    private fun initDragSelect() {
        dragSelectListener = DragSelectTouchListener.create(requireActivity(), object : SelectListener() {
            override fun onSelectChange(index: Int, isSelected: Boolean) {
                if (binding.rvPhotoList.bindingAdapter.getModel<FileEntity>(index).isSelected.get() == isSelected) return
                binding.rvPhotoList.bindingAdapter.checkedSwitch(index)
            }
        }) {
            configureDragSelect(this)
        }
        // Non-null from the assignment just above. The reference is kept so onDestroyView can
        // detach the same listener.
        binding.rvPhotoList.addOnItemTouchListener(dragSelectListener!!)
    }

    private fun configureDragSelect(dragSelect: DragSelectTouchListener) {
        dragSelect.mode = Mode.RANGE
    }


    /**
     * The grid is set up before the drag selector, because the selector's callback uses the grid's
     * bindingAdapter and attaches to the same RecyclerView.
     */
    override fun initView() {
        initPhotoRv()
        initDragSelect()

        binding.apply {
            // Closing ends the whole host activity rather than popping this fragment.
            tvClose.setOnClickListener {
                this@ExportFragment.requireActivity().finish()
            }

            // Tapping the title returns to the top. A list of at most 30 items scrolls smoothly, a
            // longer one jumps at once, and an empty or missing adapter does nothing. For example,
            // 30 items animate and 31 jump.
            rlTitle.setOnClickListener {
                val adapterItemCount = this.rvPhotoList.adapter?.itemCount ?: 0
                if (adapterItemCount <= 0) return@setOnClickListener
                if (adapterItemCount <= 30) {
                    this.rvPhotoList.smoothScrollToPosition(0)
                } else {
                    this.rvPhotoList.scrollToPosition(0)
                }
            }

            // Toggles between all and none. If every item is already checked, all are unchecked;
            // otherwise all are checked.
            tvSelectAll.setOnClickListener {
                val adapter = this.rvPhotoList.bindingAdapter
                val toCheck = !adapter.isCheckedAll()
                adapter.checkedAll(toCheck)
            }

            btnCustomExport.setOnClickListener {

                // The click is tracked before navigation, so it is recorded even though this
                // fragment is replaced right after.
                TrackService.trackElementClick(
                    featureModule = "export_custom",
                    featureName = "export_icon",
                    elementPosition = "export_page",
                )

                openCustomExport()
            }

            btnQuickExport.setOnClickListener {

                TrackService.trackElementClick(
                    featureModule = "export_album",
                    featureName = "export_icon",
                    elementPosition = "export_page",
                )

                // If the view model reports a TIFF in the selection, a warning is shown first. The
                // export then starts only from that warning's confirm button.
                if (exportViewModel.hasTiffSelected()) {
                    showTiffWarning()
                    return@setOnClickListener
                }
                openExportProgress()
            }

            // Debounced, so taps within 500 ms open the popup once. It shows nothing until
            // showBillingRules has built the popup.
            ClickUtils.applySingleDebouncing(tvBillingRules, 500L) {
                confirmPopup?.show()
            }

            // Opens the filter dialog seeded with the filter cached for this project, or with
            // createDefaultFilter when the cached value yields null.
            filter.setOnClickListener {
                val currentProjectId = exportViewModel.currentProjectFlow.value?.projectId

                // The source passed on is reduced to two values: "tether" when the export cache
                // says so, and "image_list" for anything else, including an unset value.
                val cacheSource = if (ExportCache.getExportSource() == "tether") {
                    "tether"
                } else {
                    "image_list"
                }

                ImageFilterFragment.newInstance(
                    JsonUtil.fromJsonValue(
                        EditCache.getImageFilterType(
                            currentProjectId
                        ),
                        ImageFilterEntity::class.java
                    ) ?: createDefaultFilter(),
                    currentProjectId,
                    cacheSource
                ).show(childFragmentManager, ImageFilterFragment.TAG)
            }

            // The pressed view becomes the anchor for the sort popup.
            btnSort.setOnClickListener { anchor ->
                showFilterPopup(anchor)
            }
        }

        initBottomLayoutListener()
    }

    /**
     * Runs only on the bar's first layout pass. After that the bar keeps these widths, even if its
     * size changes later.
     */
    private fun initBottomLayoutListener() {
        // Re-lays out the bottom bar once, after its width is known
        binding.clBottom.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed first, so the layout pass that applying the new constraints triggers
                // does not call this listener again.
                v?.removeOnLayoutChangeListener(this)

                val clBottomWidth = binding.clBottom.width

                val exportCountMinWidth = SizeUtils.dp2px(204f)
                val exportCountMaxWidth = SizeUtils.dp2px(343f)
                val exportButtonMaxWidth = SizeUtils.dp2px(640f)
                val margin = SizeUtils.dp2px(20f)
                val dividerLineMargin = SizeUtils.dp2px(60f)
                val billingRulesWidth = binding.tvBillingRules.width
                // This is the width left for the count text and the button after the side margin,
                // the billing rules text and the gap beside it. For example, a 1200 px bar with a
                // 40 px margin, 160 px of rules text and a 120 px gap leaves 880 px.
                val availableWidth =
                    clBottomWidth - (margin + billingRulesWidth + dividerLineMargin)

                // Set only in the narrow case. It switches the three constraint helpers below to
                // the stacked layout.
                var isOnlyButton = false
                val exportButtonWidth: Int
                val exportCountWidth: Int
                // Three cases. If availableWidth is at least button max plus count min, the button
                // gets its max minus SizeUtils.dp2px(24f) and the count takes what is left. Below count max
                // plus count min, only the button is shown, across the full width. In between, the
                // count keeps its min minus SizeUtils.dp2px(24f) and the button takes the rest. For
                // example, if the SizeUtils.dp2px results were 640, 204 and 24 and availableWidth were
                // 1000, the button would get 616 and the count 336.
                val padding = if (availableWidth >= exportButtonMaxWidth + exportCountMinWidth) {
                    exportButtonWidth = exportButtonMaxWidth - SizeUtils.dp2px(24f)
                    exportCountWidth =
                        availableWidth - exportButtonMaxWidth - SizeUtils.dp2px(24f)
                    SizeUtils.dp2px(24f)
                } else if (availableWidth < exportCountMaxWidth + exportCountMinWidth) {
                    // These zeros are never applied, because the stacked branch below does not use
                    // either width.
                    exportButtonWidth = 0
                    exportCountWidth = 0
                    isOnlyButton = true
                    SizeUtils.dp2px(16f)
                } else {
                    exportCountWidth = exportCountMinWidth - SizeUtils.dp2px(24f)
                    exportButtonWidth =
                        availableWidth - exportCountWidth - SizeUtils.dp2px(24f)
                    SizeUtils.dp2px(24f)
                }

                // The chosen value replaces only the left and right padding. The top and bottom
                // padding are read back from the view and kept.
                binding.clBottom.setPadding(
                    padding,
                    binding.clBottom.paddingTop,
                    padding,
                    binding.clBottom.paddingBottom
                )

                // Starts from a copy of the bar's current constraints, so any link not changed
                // below stays as the layout defines it.
                val constraintSet = ConstraintSet().apply {
                    clone(binding.clBottom)

                    if (isOnlyButton) {
                        // A width of 0 is ConstraintLayout's match-constraint, so the button
                        // stretches between the parent-to-parent links set in
                        // applyExportButtonConstraints.
                        constrainWidth(R.id.ll_export_button, 0)
                    } else {
                        // Fixed pixel widths for both views in the side-by-side layouts.
                        constrainWidth(R.id.tv_export_count, exportCountWidth)
                        constrainWidth(R.id.ll_export_button, exportButtonWidth)
                    }
                }


                // Each helper clears the edges it sets before connecting them, so no link cloned
                // from the layout is left conflicting with the new one.
                constraintSet.applyCountConstraints(isOnlyButton)

                constraintSet.applyBillingRulesConstraints(isOnlyButton)

                constraintSet.applyExportButtonConstraints(isOnlyButton)


                // Called before applyTo, so the move from the cloned constraints to the new ones
                // is animated.
                TransitionManager.beginDelayedTransition(binding.clBottom)

                constraintSet.applyTo(binding.clBottom)
            }
        })
    }

    /**
     * Starts the grid with the view model's current span count, raised to at least 1 so a zero or
     * negative value never reaches GridLayoutManager.
     */
    private fun initPhotoRv() {
        binding.rvPhotoList.grid(
            Math.max(
                1,
                exportViewModel.spanCountState.value.toInt()
            )
        ).divider {
            orientation = DividerOrientation.GRID
            setDivider(1.5.toRoundedInt(), true)
            setColor(Color.BLACK)
        }.setup {
            // An interface type has to be registered with addInterfaceType so that models of any
            // implementing class match. A plain class is registered with addType.
            if (FileEntity::class.java.isInterface) {
                addInterfaceType<FileEntity> { R.layout.grid_item_image }
            } else {
                addType<FileEntity> { R.layout.grid_item_image }
            }

            // A single tap toggles the checked state of the tapped item.
            onFastClick(R.id.cl_root) {
                checkedSwitch(layoutPosition)
            }

            onLongClick(R.id.cl_root) {
                val model = getModel<FileEntity>(layoutPosition)
                val isSelected = model.isSelected.get()

                // 在拖动多选中，设备操作了长按后，状态就翻转了，需要使用原始状态翻转
                dragSelectListener?.apply {
                    setIsActive(true, layoutPosition, !isSelected)
                }
            }

            // Check changes land here, whether they come from a tap, a drag, select-all or
            // applyImageDataList. The model's flag is written first so that updateCheckedState
            // counts it, and then the view model is told the position.
            onChecked { position, isChecked, allChecked ->
                getModel<FileEntity>(position).isSelected.set(isChecked)
                updateCheckedState()
                exportViewModel.checkFileEntity(position, isChecked)
            }

            // Only image rows are bound. A row without a GridItemImageBinding is left untouched.
            onBind {
                if (itemViewType == R.layout.grid_item_image) {
                    val model = getModel<FileEntity>()
                    val binding = getBindingOrNull<GridItemImageBinding>()

                    if (binding == null) {
                        return@onBind
                    }

                    // The scale type is read from the view model at bind time, so a change reaches
                    // only rows bound after it.
                    binding.ivImage.scaleType = exportViewModel.scaleTypeState.value

                    // Glide is tied to the activity, not to this fragment, so the image loads
                    // follow the activity's lifecycle.
                    Glide.with(requireActivity())
                        .load(model.storePath)
                        .into(binding.ivImage)

                    binding.ivSelect.isVisible = true
                    binding.tvNumber.isVisible = true

                    // Numbers are 1-based list positions, so they change whenever filtering or
                    // sorting changes the list.
                    binding.tvNumber.text = "${layoutPosition + 1}"
                }
            }
        }


        // Pinch gestures step the span count: zoom out passes +1 and zoom in passes -1. Nothing
        // here touches the grid itself; the layout changes only when spanCountState emits and
        // reaches updateSpanCountLayout.
        binding.rvPhotoList.setOnZoomOutZoomInListener(object :
            HomeImageRecyclerView.OnZoomOutZoomInListener {
            override fun onZoomOut() {
                exportViewModel.zoomOutOrZoomIn(1)
            }

            override fun onZoomIn() {
                exportViewModel.zoomOutOrZoomIn(-1)
            }

        })
    }


    /**
     * Shows the sort menu under the anchor, aligned to its end edge and offset by dp_6 to the left
     * and dp_8 down. Nothing happens before showOrderMenu has built the popup.
     */
    private fun showFilterPopup(anchor: View) {
        orderMenuPopup?.showAsDropDown(
            anchor,
            -resources.getDimensionPixelSize(com.pelvofen.pxwidget.R.dimen.dp_6),
            resources.getDimensionPixelSize(com.pelvofen.pxwidget.R.dimen.dp_8),
            Gravity.END
        )
    }

    /**
     * Pads the title by the status bar height and the bottom bar by the navigation bar height. The
     * insets are returned unconsumed, so child views still receive them.
     */
    private fun setupWindowInsets(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            val statusBarHeight =
                windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top
            val navigationBarHeight =
                windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom

            binding.rlTitle.setPadding(0, statusBarHeight, 0, 0)
            binding.clBottom.setPadding(0, 0, 0, navigationBarHeight)

            windowInsets
        }
    }

    /**
     * Turns the given HTML into styled text, falling back to the bundled tips string when the text
     * is null. Flag 0 is HtmlCompat's legacy mode, which separates block elements with blank
     * lines.
     */
    private fun showBillingRules(billingRules: String?) {
        val content = HtmlCompat.fromHtml(
            billingRules
                ?: StringUtils.getString(R.string.export_billing_rules_tips),
            0
        )
        // Each success replaces the stored popup without showing it. The confirm action receives
        // the popup itself, which confirmPopupDismiss then closes.
        confirmPopup = AlertPopup.Builder(requireActivity()).asConfirm(
            title = StringUtils.getString(R.string.export_billing_rules_title),
            content = content,
            confirmText = StringUtils.getString(R.string.i_know),
            onConfirm = { confirmPopupDismiss(this) },
            confirmTextColor = R.color.white,
            isHideCancel = true,
        )
    }

    private fun confirmPopupDismiss(popup: ConfirmPopupView) {
        popup.dismiss()
    }

    /**
     * A new warning is built on each tap and destroyed when dismissed. Confirming goes on to the
     * same progress screen that the quick export button opens.
     */
    private fun showTiffWarning() {
        AlertPopup.Builder(requireActivity()).isDestroyOnDismiss(true).asConfirm(
            content = StringUtils.getString(R.string.custom_export_tiff_tips),
            cancelText = StringUtils.getString(R.string.alert_cancel),
            confirmText = StringUtils.getString(R.string.continue_export),
            onConfirm = { onTiffConfirm(this@ExportFragment) },
            confirmTextColor = R.color.color_f53f3f,
        ).show()
    }

    private fun onTiffConfirm(popup: ExportFragment) {
        popup.openExportProgress()
    }

    /**
     * In the stacked layout the billing text reaches the parent's end. Side by side, it ends 60 dp
     * before the button's start.
     */
    private fun ConstraintSet.applyBillingRulesConstraints(onlyButton: Boolean) {
        clear(R.id.tv_billing_rules, ConstraintSet.END)
        if (onlyButton) {
            connect(
                R.id.tv_billing_rules,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
        } else {
            connect(
                R.id.tv_billing_rules,
                ConstraintSet.END,
                R.id.ll_export_button,
                ConstraintSet.START,
                SizeUtils.dp2px(60f)
            )
        }
    }

    /**
     * Stacked, the button spans the parent from start to end and sits under the count text. Side
     * by side, it runs from the billing text to the parent's end, aligned to the top.
     */
    private fun ConstraintSet.applyExportButtonConstraints(onlyButton: Boolean) {
        clear(R.id.ll_export_button, ConstraintSet.START)
        clear(R.id.ll_export_button, ConstraintSet.END)
        clear(R.id.ll_export_button, ConstraintSet.TOP)
        if (onlyButton) {
            connect(
                R.id.ll_export_button,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            connect(
                R.id.ll_export_button,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            connect(
                R.id.ll_export_button,
                ConstraintSet.TOP,
                R.id.tv_export_count,
                ConstraintSet.BOTTOM
            )
        } else {
            connect(
                R.id.ll_export_button,
                ConstraintSet.START,
                R.id.tv_billing_rules,
                ConstraintSet.END
            )
            connect(
                R.id.ll_export_button,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )
            connect(
                R.id.ll_export_button,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
        }
    }

    /**
     * The count text always starts at the parent's start. Stacked, its bottom meets the button's
     * top; otherwise it is pinned to the parent's bottom.
     */
    private fun ConstraintSet.applyCountConstraints(onlyButton: Boolean) {
        clear(R.id.tv_export_count, ConstraintSet.START)
        clear(R.id.tv_export_count, ConstraintSet.BOTTOM)
        if (onlyButton) {
            connect(
                R.id.tv_export_count,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            connect(
                R.id.tv_export_count,
                ConstraintSet.BOTTOM,
                R.id.ll_export_button,
                ConstraintSet.TOP
            )
        } else {
            connect(
                R.id.tv_export_count,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )
            connect(
                R.id.tv_export_count,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
        }
    }

    /**
     * While the popup is showing, new items update it in place so it stays open. Otherwise a new
     * popup, 200 dp wide with a 5 dp elevation, replaces the reference, and its item clicks go to
     * the view model.
     */
    private fun showOrderMenu(orderDataItems: List<List<CommonPopupWindow.CommonPopupEntity>>) {
        logger.debug("initOrderMenuPopupWindow: ${orderDataItems.size}")
        if (orderMenuPopup != null && orderMenuPopup!!.isShowing) {
            orderMenuPopup?.updateDataSet(orderDataItems)
            return
        }

        orderMenuPopup =
            MultiDataSetPopupWindow(requireActivity(), orderDataItems, { index, entity ->
                exportViewModel.clickOrderPopupWindowItem(index, entity)
            }, true).apply {
                width = ConvertUtils.dp2px(200f)
                elevation = ConvertUtils.dp2px(5f).toFloat()
            }
    }


    /**
     * Runs on every visibility change, in both directions. It pushes the filter cached for the
     * current project into the filter view model; a null result leaves the current filter
     * unchanged.
     */
    override fun onUserVisibleChanged(isVisibleToUser: Boolean) {
        super.onUserVisibleChanged(isVisibleToUser)

        val currentProjectId = exportViewModel.currentProjectFlow.value?.projectId
        JsonUtil.fromJsonValue(
            EditCache.getImageFilterType(
                currentProjectId
            ),
            ImageFilterEntity::class.java
        )?.let { cache ->
            imageFilterViewModel.selectFilter(cache)
        }
    }

    /**
     * Rebuilds the select-all label, the count text and the two buttons' states from the adapter's
     * checked models.
     */
    private fun updateCheckedState() {
        val isAllChecked = binding.rvPhotoList.bindingAdapter.isCheckedAll()
        logger.debug("notifyCheckedChanged: $isAllChecked")
        binding.tvSelectAll.text =
            if (isAllChecked) getString(R.string.deselect_all) else getString(R.string.select_all)

        val checkedCount = binding.rvPhotoList.bindingAdapter.getCheckedModels<FileEntity>()

        // A checked file counts here when it has no effect, or, in selection mode only, when its
        // effect is free only. For example, take 5 checked files: 2 with no effect, 1 free-only
        // and 2 others. That gives 3 in selection mode and 2 otherwise.
        var countWithFree = 0
        checkedCount.forEach {
            if (!it.isEffect.getBooleanValue() || (it.onlyFreeEffect && exportViewModel.isSelectionMode)) {
                countWithFree++
            }
        }

        logger.debug("notifyCheckedChanged count: ${checkedCount.size}, freeCount: $countWithFree")

        updateCountText(checkedCount.size, countWithFree)
        // With nothing checked, both export buttons are disabled and drawn at half opacity.
        binding.btnQuickExport.isEnabled = checkedCount.size > 0
        binding.btnQuickExport.alpha = if (checkedCount.size > 0) 1f else 0.5f
        binding.btnCustomExport.isEnabled = checkedCount.size > 0
        binding.btnCustomExport.alpha = if (checkedCount.size > 0) 1f else 0.5f
    }

    /**
     * Counts below 1 are ignored, and an unchanged count does nothing. A new count is animated,
     * and item decorations are invalidated so the grid divider is recomputed for the new number of
     * columns.
     */
    private fun updateSpanCountLayout(spanCount: Int) {
        val recyclerView = binding.rvPhotoList
        logger.debug("onImageRvSpanCountChanged: $spanCount")

        if (spanCount < 1) {
            logger.debug("onImageRvSpanCountChanged invalid spanCount")
            return
        }

        // The cast allows null, so a grid without a layout manager is skipped.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager?
        if (layoutManager != null && layoutManager.spanCount != spanCount) {
            TransitionManager.beginDelayedTransition(recyclerView)
            layoutManager.spanCount = spanCount
            recyclerView.invalidateItemDecorations()
        }
    }


    /**
     * Replaces this fragment in the activity's layout_container and adds the step to the back
     * stack, so Back returns here.
     */
    private fun openCustomExport() {
        val fragment = CustomExportFragment()
        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(R.id.layout_container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    /**
     * The drag listener is detached while binding is still in use, before the superclass tears the
     * view down.
     */
    override fun onDestroyView() {
        dragSelectListener?.let { binding.rvPhotoList.removeOnItemTouchListener(it) }
        dragSelectListener = null
        super.onDestroyView()
    }

    /**
     * Sets the status bar color, then applies the insets, then starts collecting the flows on each
     * new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarUtils.setStatusBarColor(requireActivity(), ColorUtils.getColor(com.pelvofen.pxwidget.R.color.color_181818))
        setupWindowInsets(view)

        observeViewModels()


    }

    /**
     * The value of success picks the format. Above 0 a two-number text is used, worded by
     * selection mode; at 0 only the total appears. The first place the total's digits occur in the
     * text is painted yellow. For example, with total 12 and success 3, the first "12" is colored.
     */
    private fun updateCountText(total: Int, success: Int) {

        val countText = if (success > 0) {
            val countString = if (exportViewModel.isSelectionMode) {
                R.string.tip_export_count_with_free
            } else {
                R.string.tip_export_count_with_origin
            }
            getString(
                countString,
                total,
                success
            )
        } else {
            getString(R.string.tip_export_count, total)
        }

        val indexStart = countText.indexOf(total.toString())
        val indexEnd = indexStart + total.toString().length

        binding.tvExportCount.text = SpannableString(countText).apply {
            setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireActivity(),
                        com.pelvofen.pxwidget.R.color.color_ffdd4c
                    )
                ),
                indexStart,
                indexEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Replaces the grid's models and then restores each item's checked state from its model's
     * isSelected flag.
     */
    private fun applyImageDataList(files: List<FileEntity>?) {
        logger.debug("setImageData: ${files?.size}")
        binding.rvPhotoList.models = files

        files?.forEachIndexed { index, imageData ->
            binding.rvPhotoList.bindingAdapter.setChecked(index, imageData.isSelected.get())
        }


        val initSelectPosition = exportViewModel.selectedPosition

        logger.debug("setImageData, initSelectPosition: $initSelectPosition")

        // A pending position is scrolled to once and then reset to -1, so later list updates do
        // not scroll again.
        if (initSelectPosition != -1) {
            binding.rvPhotoList.scrollToPosition(initSelectPosition)

            exportViewModel.selectedPosition = -1
        }

        // Run last, so the label, the count and the buttons match the list just loaded, even when
        // it is empty.
        updateCheckedState()

    }

    @SuppressLint("SetTextI18n")
    private fun bindProjectName(projectEntity: ProjectEntity?) {
        // A null project leaves the previous title in place.
        projectEntity?.let { binding.tvNameAndCount.text = "${it.name} (${it.count})" }

    }


    /**
     * The argument tells the progress screen to run a create export. The fragment then replaces
     * this one the same way openCustomExport does.
     */
    private fun openExportProgress() {
        val fragment = ExportProgressFragment()


        val bundle = Bundle()
        bundle.putInt("keyExportType", ExportProgressViewModel.TYPE_CREATE)
        fragment.arguments = bundle

        parentFragmentManager.beginTransaction()
            .replace(R.id.layout_container, fragment)
            .addToBackStack(null)
            .commit()
    }


}
