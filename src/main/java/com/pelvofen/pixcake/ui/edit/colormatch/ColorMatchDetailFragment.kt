/*
 * A bottom panel for color matching that shows a horizontal strip of sample images with drag
 * selection, a list of main-body types that switches between a single row and a wrapping grid, and
 * three tabs (full photo, main body, background), each with its own seekbars and a popup preview
 * of a sample. initObservable collects flows and turns them into view updates:
 * detailViewModel.items feeds the main-body list, and the shared colorMatchViewModel feeds the
 * sample list, the selected sample id, drag-start positions and the official flag. initView does
 * nothing if the binding is absent; otherwise it sets up the lists, seekbars and click handlers,
 * then reads the fragment arguments to pick the first tab. Sample item index values are one higher
 * than the drag-select index, so the code subtracts one going into the listener and adds one
 * coming back. onDestroyView detaches the touch listener and fires destroyCallback once before
 * clearing it.
 */
package com.pelvofen.pixcake.ui.edit.colormatch

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.layoutmanager.HoverLinearLayoutManager
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.JustifyContent
import com.xt.matisse.internal.ui.widget.dragselect.DragSelectTouchListener
import com.xt.matisse.internal.ui.widget.dragselect.Mode
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.FragmentColorMatchDetailBinding
import com.pelvofen.pixcake.ext.collectLatestOnStarted
import com.pelvofen.pixcake.service.ExposureTracker
import com.pelvofen.pixcake.ui.CloseMode
import com.pelvofen.pixcake.ui.NavigationViewModel
import com.pelvofen.pixcake.ui.edit.AnimationStyle
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.loadColorMatchImage
import com.pelvofen.pixcake.ui.edit.panel.panelLinear
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import app.colormatch.ColorMatchDetailSampleItem
import app.colormatch.ColorMatchMainBodyType
import app.common.AppConfig
import app.media.LogUtil
import logcore.Logger2
import clickext.clickDebounce
import dragselection.DragSelectReceiver

class ColorMatchDetailFragment :
    BottomFragment<FragmentColorMatchDetailBinding>(
        R.layout.fragment_color_match_detail
    ) {

    /**
     * Invoked from onDestroyView after super.onDestroyView, then the reference is cleared, so a
     * given callback runs at most once per view destruction.
     */
    interface DestroyCallback {
        fun onDestroy()
    }

    private val logger: Logger2 by lazy { LogUtil.taggedBuilder("ColorMatchDetailFragment") }

    private val editViewModel by activityViewModels<EditViewModel>()

    /**
     * Lazy, so the activity-scoped EditViewModel is first reached when a collector or click needs
     * it, not at construction.
     */
    private val colorMatchViewModel by lazy {
        editViewModel.colorMatchViewModel
    }

    private val detailViewModel by viewModels<ColorMatchDetailViewModel>()

    private val navigationViewModel by activityViewModels<NavigationViewModel>()

    /**
     * Kept so onDestroyView can remove it from the strip; it stays null until initSampleListRv
     * runs, and selectedIdEvents that arrive while it is null are dropped.
     */
    private var dragSelectListener: DragSelectTouchListener? = null

    /**
     * A single shared instance, so removeItemDecoration in the row branch removes the same
     * decoration the grid branch added; it puts a 14dp gap under each wrapped item.
     */
    private val mFlexBoxItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = 14.dpToPxInt()
            }
        }
    }

    var destroyCallback: DestroyCallback? = null

    /**
     * Set from the arguments in initView and from detailBundleEvents; it decides whether the
     * sample strip is shown and whether the popup label is a number or a name.
     */
    private var isOfficial = false

    override fun initObservable() {
        collectLatestOnStarted(detailViewModel.items) { action ->
            applyMainBodyList(action)
        }
        collectLatestOnStarted(colorMatchViewModel.sampleListState) { state ->
            val (list, scrollTarget) = state
            applySampleList(list, scrollTarget)
        }
        collectLatestOnStarted(colorMatchViewModel.selectedIdEvents) { position ->
            dragSelectListener?.let {
                // The event position is one higher than the listener's index, so a position of 3
                // starts the drag at index 2, matching the +1 in setSelected.
                it.setIsActive(true, position - 1)
            }
        }
        collectLatestOnStarted(colorMatchViewModel.selectedGroupId) { sampleId ->
            applySelectedSampleId(sampleId)
        }
        collectLatestOnStarted(colorMatchViewModel.detailBundleEvents) { action ->
            logger.debug("onColorMatchUpdateDetailCollected: $action")
            isOfficial = action.getBoolean("keyIsOfficial")
            // Written back into the arguments so that a recreated fragment reads the latest flag
            // in initView instead of the one it was first created with.
            arguments?.putBoolean("keyIsOfficial", isOfficial)
        }
    }

    override fun initView() {
        bindingOrNull?.let { binding ->
            binding.setVariable(5, detailViewModel)
            initMainBodyTypeRv()
            bindColorMatchState()
            initSampleListRv()
            initRootClick()
            binding.ivBack.setOnClickListener {
                val style = if (AppConfig.isHorizontalAnimation()) {
                    AnimationStyle.SLIDE_HORIZONTAL
                } else {
                    AnimationStyle.SLIDE_VERTICAL
                }
                navigationViewModel.requestClose(
                    CloseMode.REMOVE,
                    EffectTab.PALETTE,
                    style
                )
            }
            binding.llMainBodyAll.tvMainBodyAll.clickDebounce {
                // The view is non-null here because the handler is attached to a view, so the
                // forced unwrap only passes the clicked view on.
                toggleSelection(it!!)
            }
            binding.ivBigImage.clickDebounce {
                val checkedSampleBean =
                    editViewModel.colorMatchViewModel.sampleListState.value.first.find { it.isSelected }
                // The strip is hidden while the popup shows the selected sample; resetVisibility,
                // run when the popup is tapped, brings it back according to isOfficial.
                binding.rvSampleList.isInvisible = true
                showSamplePopup(checkedSampleBean)
            }
            binding.ivMainBodyArrow.clickDebounce {
                updateMainBodyLayout()
            }
            binding.flDim.clickDebounce {
                updateMainBodyLayout()
            }
            binding.flDimSampleList.clickDebounce {
                updateMainBodyLayout()
            }
            // isMainBodyExpanded is true while the row layout manager is set, so this branch runs
            // only while the wrapping grid is showing, and it turns the grid back into a row
            // before the tab contents change.
            binding.rgColorMatchTab.setOnCheckedChangeListener { rg, checkedId ->
                if (!isMainBodyExpanded()) {
                    updateMainBodyLayout()
                }
                applySeekbarVisibility(checkedId)
                applyTabVisibility(checkedId)
            }
            // 处理 fragment 参数
            arguments?.let {
                val initTabIndex = it.getInt("keyInitTabIndex")
                isOfficial = it.getBoolean("keyIsOfficial")
                // getInt returns 0 when the key is missing, so a missing key or any value other
                // than 1 or 2 opens the full-photo tab; for example, 2 checks rb_background.
                val tabId = when (initTabIndex) {
                    1 -> R.id.rb_main_body
                    2 -> R.id.rb_background
                    else -> R.id.rb_full_photo
                }
                binding.rgColorMatchTab.check(tabId)
            }
            ExposureTracker.trackPageExposure(
                "ai_color_match",
                null
            )
        }

    }


    override fun onDestroyView() {
        // The listener is removed before super.onDestroyView, while the binding can still be
        // reached.
        dragSelectListener?.let {
            binding.rvSampleList.removeOnItemTouchListener(it)
        }
        dragSelectListener = null
        super.onDestroyView()
        destroyCallback?.onDestroy()
        destroyCallback = null
    }

    /**
     * Undoes showSamplePopup and the strip hiding done by the big-image click; with isOfficial
     * false the strip and its spacer stay hidden.
     */
    private fun resetVisibility(): FragmentColorMatchDetailBinding {
        return binding.apply {
            layoutPopupImage.root.isVisible = false
            rvSampleList.isVisible = isOfficial
            viewSampleListSpace.isVisible = isOfficial
        }
    }

    /**
     * Selecting "all" clears each individual main body first, then syncs; deselecting it only
     * syncs the flag.
     */
    private fun toggleSelection(view: View) {
        view.isSelected = !view.isSelected
        if (view.isSelected) {
            detailViewModel.unselectAllMainBody()
        }
        detailViewModel.syncSelectionState(view.isSelected)
    }

    /**
     * Each call toggles the layout: from the row it switches to a wrapping flexbox grid, turns the
     * arrow to 180 degrees, shows both dim layers (tapping either calls this again) and sets the
     * panel background; from the grid it does the reverse.
     */
    fun updateMainBodyLayout(): FragmentColorMatchDetailBinding {
        return binding.apply {
            val isExpand = isMainBodyExpanded()
            ivMainBodyArrow.animate().rotation(if (isExpand) 180F else 0F).start()
            val context = requireActivity()
            flDim.isVisible = isExpand
            flDimSampleList.isVisible = isExpand
            if (isExpand) {
                val layoutManager = SafeFlexboxLayoutManager(context).apply {
                    flexDirection = FlexDirection.ROW
                    justifyContent = JustifyContent.FLEX_START
                    flexWrap = FlexWrap.WRAP
                }
                rvMainBody.layoutManager = layoutManager
                rvMainBody.addItemDecoration(mFlexBoxItemDecoration)
                clMainBody.setBackgroundResource(R.drawable.bg_color_match_main_body)
            } else {
                rvMainBody.layoutManager = HoverLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                rvMainBody.removeItemDecoration(mFlexBoxItemDecoration)
                clMainBody.setBackgroundColor(Color.TRANSPARENT)
            }
        }
    }

    fun initRootClick(): FragmentColorMatchDetailBinding {
        return binding.apply {
            layoutPopupImage.root.setOnClickListener {
                resetVisibility()
            }
        }
    }

    fun initSampleListRv(): FragmentColorMatchDetailBinding {
        return binding.apply {
            rvSampleList.panelLinear(RecyclerView.HORIZONTAL).setup {
                addType<ColorMatchDetailSampleItem>(R.layout.item_color_match_sample)
            }
            rvSampleList.addItemDecoration(
                EdgeSpaceItemDecoration(
                    16F,
                    16F,
                    4F,
                )
            )
            // Each index the drag passes over is shifted by one to find the item with the matching
            // index, reported to the view model, and previewed in the popup; when the drag ends,
            // the view model is told and the popup closes.
            val dragSelectReceiver = object : DragSelectReceiver {
                override fun setSelected(index: Int, selected: Boolean) {
                    val targetIndex = index + 1
                    logger.debug("setSelected: $index - $selected")
                    val item = editViewModel.colorMatchViewModel.sampleListState.value.first.find { it.index == targetIndex }
                    colorMatchViewModel.onSampleListDragSelect(targetIndex)
                    showSamplePopup(item)
                }

                override fun onSelectEnd() {
                    colorMatchViewModel.onSampleListDragSelectStop()
                    resetVisibility()
                }
            }
            val dragSelectListener: DragSelectTouchListener =
                DragSelectTouchListener.create(requireActivity(), dragSelectReceiver) {
                    mode = Mode.PATH
                }
            this@ColorMatchDetailFragment.dragSelectListener = dragSelectListener
            rvSampleList.addOnItemTouchListener(dragSelectListener)
        }
    }

    /**
     * Binds each seekbar view to its model in detailViewModel, seven pairs across the three tabs.
     */
    fun bindColorMatchState() = binding.apply {
        seekbarFullPhotoLevel.setModel(detailViewModel.levelSeekbar)
        seekbarFullPhotoTone.setModel(detailViewModel.toneSeekbar)
        seekbarFullPhotoColor.setModel(detailViewModel.paletteSeekbar)
        seekbarMainBodyTone.setModel(detailViewModel.toneDetailSeekbar)
        seekbarMainBodyColor.setModel(detailViewModel.colorDetailSeekbar)
        seekbarBackgroundTone.setModel(detailViewModel.toneBackgroundSeekbar)
        seekbarBackgroundColor.setModel(detailViewModel.colorBackgroundSeekbar)
    }

    /**
     * True while the single-row layout is set, which is the state from which updateMainBodyLayout
     * opens the grid.
     */
    fun isMainBodyExpanded(): Boolean {
        return binding.rvMainBody.layoutManager is HoverLinearLayoutManager
    }

    fun initMainBodyTypeRv(): FragmentColorMatchDetailBinding {
        return binding.apply {
            rvMainBody.linear(
                RecyclerView.HORIZONTAL
            ).setup {
                addType<ColorMatchMainBodyType>(R.layout.item_color_match_body_type)
                onFastClick(R.id.tv_main_body) {
                    val item = getModel<ColorMatchMainBodyType>()
                    // The new state is the inverse of the item's current one; checking any single
                    // body clears the "all" view, so "all" and individual picks are never both set
                    // from this handler.
                    val isChecked = !item.isSelected
                    if (isChecked) {
                        binding.llMainBodyAll.tvMainBodyAll.isSelected = false
                    }
                    detailViewModel.toggleMainBody(item.name, isChecked)
                }
            }
            rvMainBody.addItemDecoration(
                EdgeSpaceItemDecoration(
                    73F,
                    8F,
                    8F,
                )
            )
        }
    }

    private fun applyMainBodyList(
        action: List<Any>
    ): FragmentColorMatchDetailBinding {
        return binding.apply {
            rvMainBody.bindingAdapter.models = action
            // After new models arrive, the "all" view's current state is pushed again so the view
            // model matches what the user sees.
            detailViewModel.syncSelectionState(llMainBodyAll.tvMainBodyAll.isSelected)
        }
    }

    private fun applySampleList(
        list: List<ColorMatchDetailSampleItem>,
        needScrollCenter: Boolean
    ): FragmentColorMatchDetailBinding {
        return binding.apply {
            logger.debug("onSampleListCollected: ${list.size}, needScrollCenter: $needScrollCenter, isOfficial: $isOfficial")
            viewSampleListSpace.isVisible = isOfficial
            rvSampleList.isVisible = isOfficial
            rvSampleList.bindingAdapter.models = list
            if (needScrollCenter) {
                // Posted so the scroll runs after the adapter has taken the new models; if no item
                // is selected, or the models are null, the index is -1 and no scroll happens.
                rvSampleList.post {
                    val checkedIdx = rvSampleList.bindingAdapter.models
                        ?.indexOfFirst { it is ColorMatchDetailSampleItem && it.isSelected } ?: -1
                    if (checkedIdx >= 0) {
                        rvSampleList.smoothScrollToPosition(checkedIdx)
                    }
                }
            }
            // Visibility changed above, so the toolbar height is set again.
            scheduleLayoutCheck()
            // Refreshes the large preview from the newly collected list.
            initBigImage(list)
        }
    }

    private fun applySelectedSampleId(sampleId: Int) {
        logger.debug("onSelectedSampleColorMatchIdCollected: $sampleId")
        detailViewModel.setAllProgress(
            sampleId
        )
        // An id of -1 means no sample is selected: the disabling overlay is shown and all three
        // tabs are disabled; any other id hides the overlay and enables them.
        val isEmpty = sampleId == -1
        binding.viewDisableAll.isGone = !isEmpty
        binding.rbFullPhoto.isEnabled = !isEmpty
        binding.rbMainBody.isEnabled = !isEmpty
        binding.rbBackground.isEnabled = !isEmpty
    }

    /**
     * Only the main-body tab shows the "all" toggle and the main-body list; the other two tabs
     * hide both.
     */
    fun applyTabVisibility(checkedId: Int) {
        binding.llMainBodyAll.root.isGone = checkedId != R.id.rb_main_body
        binding.clMainBody.isGone = checkedId != R.id.rb_main_body
        scheduleLayoutCheck()
    }

    fun applySeekbarVisibility(checkedId: Int): FragmentColorMatchDetailBinding {
        return binding.apply {
            llSeekbarFullPhoto.isGone = checkedId != R.id.rb_full_photo
            llSeekbarMainBody.isGone = checkedId != R.id.rb_main_body
            llSeekbarBackground.isGone = checkedId != R.id.rb_background
        }
    }


    /**
     * Loads the cover of the selected sample; if none is selected, the previous image is left in
     * place and only a log line is written.
     */
    private fun initBigImage(
        list: List<ColorMatchDetailSampleItem>
    ): FragmentColorMatchDetailBinding {
        return binding.apply {
            val checkedSampleBean = list.find { it.isSelected }
            if (checkedSampleBean == null) {
                logger.debug("initBigImage, sampleItem is null")
            } else {
                ivBigImage.loadColorMatchImage(checkedSampleBean.coverImage)
            }
        }
    }

    private fun showSamplePopup(sampleItem: ColorMatchDetailSampleItem?) {
        binding.layoutPopupImage.apply {
            // With isOfficial set, the index is zero-padded to two digits, so index 7 shows "07"
            // and a null item shows "00"; otherwise the sample's name is shown, which may be null.
            tvNumber.text = if (isOfficial) {
                "%02d".format(sampleItem?.index ?: 0)
            } else {
                sampleItem?.sampleData?.name
            }
            ivPopupImage.loadColorMatchImage(
                sampleItem?.detailImage
            )
            root.isVisible = true
        }
    }

    /**
     * Called from applyTabVisibility and applySampleList after each visibility change that can
     * change the panel height.
     */
    fun scheduleLayoutCheck(): FragmentColorMatchDetailBinding {
        return binding.apply {
            // On a phone the page ends above the slid-out bottom menu.
            editViewModel.raiseToolbarOverBottomMenu()
        }
    }
}
