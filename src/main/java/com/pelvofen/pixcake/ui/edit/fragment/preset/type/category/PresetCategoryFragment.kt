/*
 * Shows the presets of one category in a RecyclerView inside a bottom panel, and keeps the
 * selected item in step with a preset view model shared by a parent fragment further up.
 * newInstance stores the category flags as arguments, and a per-fragment view model reads them
 * back. initData registers its observers and then calls initCategory, which loads the items, puts
 * them into the adapter and, once layout is done, picks a default item and subscribes to router,
 * switch and suit-id flows. Every selection goes through routerSelectItem, which finds the model
 * by suit id, scrolls to it and calls selectPreset. selectedPosition ties together long-press,
 * delete and the scale animations.
 */
package com.pelvofen.pixcake.ui.edit.fragment.preset.type.category

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.animation.addListener
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.pelvofen.core.database.DBHelper
import com.pelvofen.framework.base.BottomFragment
import com.pelvofen.framework.ext.collectFlow
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.framework.ext.launchIO
import com.pelvofen.framework.ext.launchMain
import com.pelvofen.framework.ext.postAction
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.CategoryEditTetherPresetBinding
import com.pelvofen.pixcake.databinding.ItemPresetBinding
import com.pelvofen.pixcake.service.PresetService
import com.pelvofen.pixcake.ui.edit.EditShareViewModel
import com.pelvofen.pixcake.ui.edit.fragment.preset.PresetViewModel
import com.pelvofen.pixcake.ui.edit.panel.setupPanelList
import com.pelvofen.pixcake.ui.edit.schema.RouterViewModel
import com.pelvofen.pixcake.ui.edit.vm.EditViewModel
import app.common.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogHelper
import tracing.TraceLog

class PresetCategoryFragment :
    BottomFragment<CategoryEditTetherPresetBinding>(R.layout.category_edit_tether_preset) {

    companion object {

        /**
         * A null categoryId is stored as 0, so a fragment with no category reads the same value
         * back as category 0.
         */
        fun newInstance(
            categoryId: Int?,
            isRecommend: Boolean,
            isTether: Boolean,
            isHot: Boolean
        ): PresetCategoryFragment {
            val args = Bundle()
            args.putInt("categoryId", categoryId ?: 0)
            args.putBoolean("isRecommend", isRecommend)
            args.putBoolean("isTether", isTether)
            args.putBoolean("isHot", isHot)
            return PresetCategoryFragment().apply {
                arguments = args
            }
        }
        const val TAG: String = "PresetCategoryFragment"
    }

/**
 * The keys read here must match the ones newInstance writes; if a key is missing, getInt and
 * getBoolean return 0 and false.
 */
private val categoryViewModel: PresetCategoryViewModel by viewModels {
    // 从Arguments中获取参数，并使用默认值避免空指针
    val args = arguments
    PresetCategoryViewModelFactory(
        args?.getInt("categoryId") ?: 0,
        args?.getBoolean("isRecommend") ?: false,
        args?.getBoolean("isTether") ?: false,
        args?.getBoolean("isHot") ?: false
    )
}
    /**
     * Resolved from the grandparent fragment's ViewModelStore, so sibling category pages under
     * that fragment share one PresetViewModel; requireParentFragment throws if this fragment is
     * not nested two levels deep.
     */
    private val presetViewModel by lazy {
        requireParentFragment()
            .requireParentFragment()
            .run {
                ViewModelProvider(this)[PresetViewModel::class.java]
            }
    }

    // 长按选中的位置
    private var selectedPosition: Int? = null

    /**
     * Records the view lifecycle owner whose collectors are already registered, so later calls to
     * initCategory on the same view add no duplicate subscriptions.
     */
    private var routerObserverOwner: LifecycleOwner? = null

    private val routerViewModel: RouterViewModel by activityViewModels()
    private val editShareViewModel: EditShareViewModel by activityViewModels()

    private val editViewModel: EditViewModel by activityViewModels()

    private fun  initCategory() {
        TraceLog.log("\u9884\u9884\u8bbe\u8bbe  \u53e3\u4ee4\u5bfc\u5165\u9884\u8bbe\u5b8c\u6210 \u8df3\u8f6c\u5177\u4f53\u9884\u8bbe")
        // The binding is checked inside the callback because the view may have been destroyed
        // before the fetch returns. postAction waits until the RecyclerView has taken the new
        // models, so routerSelectItem finds them in the adapter.
        launchMain({
            categoryViewModel.fetchItems(presetViewModel.defaultPreset) {
                when {
                    bindingOrNull?.rvPreset != null -> {
                        bindingOrNull?.rvPreset?.models = it
                        bindingOrNull?.rvPreset?.postAction {
                            selectDefaultItem(it)
                            initRouterObserver(it)
                        }
                    }
                }
            }
        })
    }

    private fun initRouterObserver(it: List<ItemPresetViewModel>) {
        val owner = viewLifecycleOwnerLiveData.value
        // A null owner means there is no live view; an owner equal to the stored one means the
        // collectors below already run for this view.
        if (owner == null || owner === routerObserverOwner) return
        routerObserverOwner = owner
        // 口令动效
        collectFlow(routerViewModel.events) { routerParams ->
            TraceLog.log("\u54cd\u5e94\u9884\u8bbe routerParamsEvent")
            launchMain({
                // A null or empty materialId is ignored, and the current selection stays.
                routerParams.paramsCopy?.materialId?.let { id ->
                    if (id.isNotEmpty()) {
                        routerSelectItem(it, id)
                    }
                }
            })
        }

        collectFlow(editShareViewModel.switchPresetFlow) { switchPreset ->
            LogHelper.info(TAG, "\u5373\u5c06\u4fdd\u5b58\u9884\u8bbe categoryId  ${categoryViewModel.categoryId} switch data" + switchPreset)
            // Only the page whose category matches cateId reacts, so the other category pages
            // ignore the switch.
            if (categoryViewModel.categoryId == switchPreset.cateId) {
                LogHelper.debug(TAG, "\u4fdd\u5b58\u9884\u8bbe\u6210\u529f categoryId  ${categoryViewModel.categoryId} switch data" + switchPreset)
                // A null presetSuitId gives a null string, which isNullOrEmpty treats as empty, so
                // no selection is attempted.
                if (switchPreset.presetSuitId?.toString().isNullOrEmpty().not()) {
                    routerSelectItem(it, switchPreset.presetSuitId.toString())
                }
            }
        }

        // Passes Lifecycle.State.CREATED instead of the default the other collectors use. The loop
        // has no break, so every item with the emitted suit id is scrolled to and selected with
        // isClick set to false.
        collectFlow(presetViewModel.presetSuitIdStateFlow, Lifecycle.State.CREATED) { presetId ->
            for ((index, item) in categoryViewModel.filteredItems.withIndex()) {
                if (item.presetEntity.presetSuitId == presetId) {
                    bindingOrNull?.rvPreset?.smoothScrollToPosition(index)
                    presetViewModel.selectPreset(
                        item,
                        categoryViewModel.showOriginPreset,
                        editViewModel.imageListViewModel.selectedItem.get()?.fileEntity,
                        isClick = false,
                        isHot = categoryViewModel.showOriginPreset
                    )
                }
            }
        }
    }

    /**
     * The index and the item are both taken from the adapter's models. An id with no match leaves selection and
     * scroll unchanged.
     */
    fun routerSelectItem(it: List<ItemPresetViewModel>, id: String, changeBrushColor: Boolean = true) {
        // Stays -1 with matched null until a model is found; models that are not
        // ItemPresetViewModel are skipped, and the first match wins.
        var index = -1
        var matched: ItemPresetViewModel? = null
        bindingOrNull?.rvPreset?.bindingAdapter?.models?.let { models ->
            for ((itemIndex, items) in models.withIndex()) {
                if (items is ItemPresetViewModel && items.presetEntity.presetSuitId == id) {
                    index = itemIndex
                    matched = items
                    break
                }
            }
        }

        val target = matched ?: return

        // Only the scroll is posted through launchMain; selectPreset below runs right away.
        launchMain({
            bindingOrNull?.rvPreset?.smoothScrollToPosition(index)
        })

        presetViewModel.selectPreset(target, categoryViewModel.showOriginPreset, editViewModel.imageListViewModel.selectedItem.get()?.fileEntity, changeBrushColor, categoryViewModel.showOriginPreset)
        // A match at position 3, for example, clears the router events; a match at position 0
        // leaves them pending.
        if (index != 0) {
            routerViewModel.resetEvents()
        }
    }

    /**
     * Observers are registered before the first initCategory call, so emissions that arrive during
     * loading are still received.
     */
    override fun initData() {
        TraceLog.log("\u76d1\u542c\u8bbe\u7f6e")

        presetViewModel.popupEntityLiveData.observe(viewLifecycleOwner) {
            // Filtering runs on the IO dispatcher and the result is assigned on Main, because
            // adapter models must change on the UI thread. A missing popup entity passes null as
            // the type.
            launchIO({
                // The checked filter entry carries the preset label type; the page shows only
                // presets with that label.
                val filtered = categoryViewModel.filterPresetsByType(it?.originData as? Int)
                withContext(Dispatchers.Main) {
                    bindingOrNull?.rvPreset?.models = filtered
                }
            })
        }

        // Acts only after a long-press has stored selectedPosition. It removes the row at that
        // index rather than searching for the emitted item; an index outside the list is logged
        // and leaves the list as it is.
        collectFlow(editShareViewModel.delItemFlow) { item ->
            selectedPosition?.let { deletePos ->
                TraceLog.debug("\u5220\u9664\u9884\u8bbe: $deletePos ${item.presetName.get()}")

                // 使用长按记录的位置同步删除
                bindingOrNull?.let { binding ->
                    // 1. 从RecyclerView中获取当前数据
                    val currentList = binding.rvPreset.models?.toMutableList() ?: mutableListOf()

                    // 2. 验证删除位置有效性
                    if (deletePos in currentList.indices) {
                        // 3. 执行精准删除
                        currentList.removeAt(deletePos)

                        // 4. 强制刷新整个列表
                        binding.rvPreset.models = currentList
                    } else {
                        LogHelper.warn(TAG, "Invalid delete index: $deletePos, list size: ${currentList.size}")
                    }
                }

                // 5. 同步ViewModel数据
                categoryViewModel.removeItem(item)

                // 6. 重置选中状态
                selectedPosition = null
            }
        }

        // The reset also clears selectedPosition once the shrink ends, so a later delete event
        // does nothing.
        collectFlow(editShareViewModel.resetItemHeightFlow) { animateToScaleDown() }

        // 设置数据
        if (categoryViewModel.showOriginPreset) {
            initCategory()
            collectFlow(PresetService.myPresetInitFlow) {
                initCategory()
            }
        } else {
            initCategory()
            collectFlow(PresetService.recommendPresetInitFlow) {
                initCategory()
            }
        }
    }

    // 捕捉时选中AI场景对应的预设，否则按当前图片效果选中预设
    fun selectDefaultItem(list: List<ItemPresetViewModel>) {
        // When tethered, the preset for the capture project's effect suit id is looked up on IO.
        // If nothing is found, nothing is selected. Otherwise selection runs on Main once for each
        // list item whose suit id matches.
        if (presetViewModel.isTethered) {
            launchIO({
                //* 捕捉   获取AI场景对应的预设
                val presetEntity = DBHelper.getPresetDao().getPresetBySuitId(
                    editViewModel.captureConfig.ext.captureEffectPresetSuitId //* 拍摄工程选中的预设id
                )

                presetEntity?.let {
                    withContext(Dispatchers.Main) {
                        bindingOrNull?.let { binding ->
                            list.forEachIndexed { index, item ->
                                if (item.presetEntity.presetSuitId == it.presetSuitId) {
                                    routerSelectItem(list, it.presetSuitId)
                                }
                            }
                        }
                    }
                }
            })
        } else {
            selectPresetByEffect(list)
        }
    }

    // 按当前图片的效果id查找预设，找不到时使用默认预设
    private fun selectPresetByEffect(list: List<ItemPresetViewModel>) {
        // effectId is null when no image is selected; loadPresetSuitId then reports through the
        // callback below.
        val effectId = editViewModel.imageListViewModel.selectedItem.get()?.fileEntity?.effectId
        presetViewModel.loadPresetSuitId(effectId) { presetSuitId ->
            if (!presetSuitId.isNullOrEmpty()) {
                routerSelectItem(list, presetSuitId)
            } else if (presetViewModel.defaultPreset.presetEntity.presetSuitId != null) {
                // The fallback to the default preset passes changeBrushColor as false, unlike a
                // match by effect.
                routerSelectItem(list, presetViewModel.defaultPreset.presetEntity.presetSuitId, false)
            }
        }
    }

    override fun initView() {
        bindingOrNull?.let { binding ->
            if (AppConfig.isGridMode() && !presetViewModel.isTethered) {
                binding.rvPreset.grid(4)
            } else {
                binding.rvPreset.setupPanelList(0)
            }

            binding.rvPreset.setup {
                addType<ItemPresetViewModel>(R.layout.item_preset)
                // Long-press is ignored on origin-preset pages and on the default preset, so
                // neither can reach the operation menu or be deleted through it.
                onLongClick(R.id.clItem) {
                    val model = getModelOrNull<ItemPresetViewModel>() ?: return@onLongClick
                    if (categoryViewModel.showOriginPreset) return@onLongClick
                    // 此item是否是当前工程文件预设 不显示原图
                    if (model == presetViewModel.defaultPreset) return@onLongClick

                    // This position is later used by delItemFlow to remove the row and by the
                    // scale animations to find the item view.
                    selectedPosition = modelPosition
                    animateToScaleUp()

                    val itemBinding = getBinding<ItemPresetBinding>()
                    // Writes the item's window coordinates into model.location before the event is
                    // sent, so whoever receives the event can place its popup at the item.
                    itemBinding.root.getLocationInWindow(model.location)

                    editShareViewModel.showPresetOperationEvent(model)
                }

                onClick(R.id.clItem) {
                    val model = getModelOrNull<ItemPresetViewModel>() ?: return@onClick

                    // The cached suit id is cleared so that a direct tap takes precedence over any
                    // pending cached selection.
                    presetViewModel.cachedPresetSuitId = null
                    presetViewModel.selectPreset(
                        model,
                        categoryViewModel.showOriginPreset,
                        editViewModel.imageListViewModel.selectedItem.get()?.fileEntity,
                        true,
                        categoryViewModel.showOriginPreset
                    )
                    bindingOrNull?.rvPreset?.smoothScrollToPosition(modelPosition)
                }
            }

            // 设置自定义文字的emptyLayout
            binding.stateLayout.onEmpty {
                // isFilter is true only when a popup entity is checked and its title is not the
                // "all presets" label; with no entity it is false.
                val isFilter =
                    presetViewModel.popupEntityLiveData
                        .value?.run { isChecked && title != R.string.all_preset.getResourceString() }
                        ?: false
                findViewById<TextView>(R.id.tv_empty_preset)?.setText(
                    if (isFilter) R.string.empty_preset_filter else R.string.empty_preset
                )
            }
        }

    }

    /**
     * Shrinks from 1.0625 back to 1; for example, a 160 px tall item that was raised to 170 px
     * returns to 160 px, and then the long-press position is cleared.
     */
    private fun animateToScaleDown() {
        animateScaleChange(fromScale = 1.0625F, toScale = 1F) {
            selectedPosition = null
        }
    }

    // 放大动画
    private fun animateToScaleUp() {
        animateScaleChange(fromScale = 1F, toScale = 1.0625F) {
        }
    }

    /**
     * Only scaleY changes; scaleX animates from 1 to 1. pivotY at 0 keeps the top edge fixed, so
     * the item grows downward. If the item is off screen, findViewByPosition returns null: nothing
     * animates, finishListener never runs and selectedPosition stays set.
     */
    private fun animateScaleChange(
        fromScale: Float,
        toScale: Float,
        finishListener: () -> Unit
    ) {
        launchMain({
            selectedPosition?.let { pos ->
                val recyclerView = bindingOrNull?.rvPreset
                val layoutManager = recyclerView?.layoutManager
                val itemView = layoutManager?.findViewByPosition(pos)
                itemView?.apply {
                    pivotY = 0f
                    pivotX = (width / 2).toFloat()
                    val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 1F, 1F)
                    val scaleY = ObjectAnimator.ofFloat(this, "scaleY", fromScale, toScale)

                    AnimatorSet().apply {
                        playTogether(scaleX, scaleY)
                        duration = 100
                        start()
                        addListener(onEnd = {
                            finishListener()
                        })
                    }
                }
            }
        })
    }

    /**
     * super.onCreateView runs first, then the data binding gets categoryViewModel as its viewModel
     * variable before its root is returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = binding {
            viewModel = categoryViewModel
        }
        return binding.root
    }
}
