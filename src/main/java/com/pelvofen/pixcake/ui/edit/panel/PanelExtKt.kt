/*
 * Data-binding adapters and helpers that set up the edit panel's RecyclerView and ViewPager2
 * lists. The central path is setRVData: it picks a layout manager (a column grid for materials in
 * pad landscape, a centre-scrolling row, or a plain linear list), reuses or creates a BRV
 * BindingAdapter, maps every panel model class to its item layout, assigns the models and
 * optionally scrolls to an index. Layout-manager helpers reuse a manager that already fits and
 * only adjust it, so repeated binds keep scroll state. Each bound row also passes through
 * nameLinkedRow, which fills texts the item bindings leave empty. bindSeekBar configures a
 * RangeSeekBar, and the ViewPager2 helpers repeat the same reuse-or-create adapter pattern for
 * pages.
 */
@file:JvmName("PanelExtKt")

package com.pelvofen.pixcake.ui.edit.panel

import com.blankj.utilcode.util.ConvertUtils
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.edit.panel.CategoryItem
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.pelvofen.core.model.MaterialType
import com.pelvofen.framework.bind.FastCenterScrollLayoutManager
import com.pelvofen.framework.ext.runWhenVisible
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.BottomPopupItemLinkSeekbarBinding
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectDeviceInfoItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectFlipItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SeekBarEffectItem
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchPagerItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditSliderItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialItemViewModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialGroupItem
import com.pelvofen.pixcake.ui.edit.panel.vm.EditToggleItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropListModel
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.RotateItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.LensProfileItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditStyleItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.WhiteBalanceItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MakeupLipItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryListMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialPagerViewModel
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CategoryTitleModel
import com.pelvofen.pxwidget.seekbar.RangeSeekBar
import app.common.AppConfig
import kotlin.math.max
import kotlin.math.min
import app.log.logDebug
import app.log.logInfo
import app.media.LogUtil
import seekbar.SeekbarStyle
import app.threading.TaskExecutors

/**
 * Tag for the verbose log written by setRVData.
 */
const val TAG = "PanelExt"

@BindingAdapter(
    requireAll = false,
    value = ["bindRvDataMatch"]
)
/**
 * The grid, divider and crop/rotate type mappings are set up only on the first bind, while the
 * adapter is still null; later binds only replace the models, and a null list clears them.
 */
@JvmName("bindRvDataMatch")
fun setRVDataMatch(recyclerView: RecyclerView, list: List<*>?) {
    if (recyclerView.adapter == null) {
        recyclerView.grid(4)
        recyclerView.setHasFixedSize(true)
        recyclerView.divider {
            setDivider(46, true)
            orientation = DividerOrientation.VERTICAL
            includeVisible = true
        }

        recyclerView.setup {
            addType<CropItemModel>(R.layout.item_crop_list_item)
            addType<RotateItemModel>(R.layout.item_rotate_list_item)
        }
    }

    (recyclerView.adapter as? com.drake.brv.BindingAdapter)?.models = list
}

/**
 * The click searches the models of the adapter on the parent RecyclerView for this category by
 * equality and expands or collapses that position.
 */
@BindingAdapter("toggleExpand")
fun bindToggleExpand(
    view: View,
    category: CategoryItem,
) {
    val iconView = view.findViewById<ImageView>(R.id.arrowIcon)
    view.setOnClickListener {
        // The view must be a direct child of a RecyclerView with a BRV adapter; otherwise the
        // click does nothing.
        val adapter = (view.parent as? RecyclerView)?.bindingAdapter ?: return@setOnClickListener
        val models = adapter.models ?: return@setOnClickListener
        // Falls back to the first item when the category is not in the list
        var index = 0
        for (i in models.indices) {
            if (models[i] == category) {
                index = i
                break
            }
        }
        adapter.expandOrCollapse(index)
    }

}

@BindingAdapter(
    requireAll = false,
    value = ["bindRvData", "bindIsHorizontal", "bindIsMaterial", "bindRvIndex", "bindScrollCenter", "bindTetherPreset"]
)
/**
 * A null or empty list leaves the layout manager, adapter and old models untouched, and with
 * dataSize 0 the index scroll is skipped too.
 */
@JvmName("bindRvData")
fun setRVData(
    recyclerView: RecyclerView,
    list: List<*>?,
    isHorizontal: Boolean?,
    isMaterial: Boolean,
    index: Int? = null,
    bindScrollCenter: Boolean = false,
    bindTetherPreset: Boolean? = null,
) {

    val dataSize = list?.size ?: 0

    LogUtil.v(TAG, "setRVData dataSize:$dataSize isHorizontal:$isHorizontal isMaterial:$isMaterial index:$index bindScrollCenter:$bindScrollCenter bindTetherPreset:$bindTetherPreset")

    if (null != list && list.isNotEmpty()) {
        // The grid applies only to material lists on a pad in landscape and not to tether presets;
        // every other list goes linear.
        if (bindTetherPreset != true && isMaterial && AppConfig.isPadLandscape()) {
            val column = recyclerView.context.resources.getInteger(R.integer.pad_land_edit_panel_grid)
            recyclerView.applyGridLayout(column)
            // Rows are the ceiling of dataSize / column. For example, 10 items in 4 columns give
            // (10 - 1) / 4 + 1 = 3 rows, so ConvertUtils.dp2px receives 3 * 84 + 8 = 260.
            val rows = (dataSize - 1) / column + 1
            // Assigning layoutParams requests a new layout, so the height is only written when it
            // actually changes.
            val targetHeight = ConvertUtils.dp2px(rows * 84.0f + 8.0f)
            val lp = recyclerView.layoutParams
            if (lp.height != targetHeight) {
                lp.height = targetHeight
                recyclerView.layoutParams = lp
            }
        } else {
            // With bindScrollCenter set the list is always a horizontal centre-scroll row and
            // isHorizontal is ignored.
            if (bindScrollCenter) recyclerView.ensureCenterScrollLayout() else recyclerView.applyLinearOrientation(
                isHorizontal
            )
        }
        // The existing BRV adapter is reused, so these type registrations run again on each bind
        // before the models are assigned.
        recyclerView.getOrCreateAdapter().apply {
            // The layout is chosen per item: skin-colour materials get the swatch layout, all
            // others the normal material cell.
            addType<EffectMaterialItemViewModel> { getItemLayout(this) }
            addType<EffectMaterialPagerViewModel>(R.layout.pager_material_group)
            addType<EffectMaterialGroupItem>(R.layout.item_material_category_list_item)
            addType<EffectCategoryItemModel>(R.layout.bottom_pop_up_item_menu_cell)
            addType<EditMenuItemModel>(R.layout.bottom_popup_item_title)
            addType<EffectSeekBarItemModel>(R.layout.bottom_popup_item_seekbar)
            addType<EffectMaterialViewModel> { getItemLayoutMaterialView(this) }
            addType<SeekBarEffectItem>(R.layout.bottom_popup_item_amount_seekbar)
            addType<SwitchItemModel>(R.layout.bottom_popup_item_switch)
            addType<LensProfileItemModel>(R.layout.bottom_popup_item_spinner)
            addType<MoreSettingChildItemModel>(R.layout.bottom_popup_item_link_seekbar)
            addType<MoreSettingItemModel>(R.layout.bottom_popup_item_moresetting)

            addType<EffectMenuItemModel>(R.layout.bottom_pop_up_item_menu)

            //裁剪的ItemBinding
            addType<CategoryTitleModel>(R.layout.item_crop_category_list_item)
            addType<CropItemModel>(R.layout.item_crop_list_item)
            addType<RotateItemModel>(R.layout.item_rotate_list_item)

            // EffectCategoryItemModel is already registered above with the same layout, so both
            // registrations map it identically.
            addType<EffectCategoryItemModel>(R.layout.bottom_pop_up_item_menu_cell)

            addType<EditToggleItemModel>(R.layout.bottom_popup_item_edit)
            addType<MakeupLipItemModel>(R.layout.bottom_popup_item_makeup_lipstick)

            addType<WhiteBalanceItemModel>(R.layout.bottom_popup_item_white_balance_preset)
            addType<EffectDeviceInfoItemModel>(R.layout.bottom_popup_item_lens_device_info)

            // These model classes all share the generic base layout.
            addType<EditStyleItemModel>(R.layout.bottom_popup_base)
            addType<EditSliderItemModel>(R.layout.bottom_popup_base)
            addType<EffectCategoryListMenuItemModel>(R.layout.bottom_popup_base)
            addType<EffectCategoryMenuItemModel>(R.layout.bottom_popup_base)
            addType<EffectFlipItemModel>(R.layout.bottom_popup_base)
            addType<EditPanelItemModel>(R.layout.bottom_popup_base)
            // Each bound row is passed to nameLinkedRow to fill the link name and skin-tone name.
            onBind { nameLinkedRow(this) }
        }.models = list
    }

    index?.let {
        // Only indices inside the new list scroll; with 5 items, index 5 or -1 is ignored.
        if (it in 0 until dataSize) {
            // Posting defers the scroll to a later main-thread message, after the models just
            // assigned.
            recyclerView.post { recyclerView.smoothScrollToPosition(it) }
        }
    }


}

@BindingAdapter(
    requireAll = false,
    value = [
        "bindMinProgress",
        "bindMaxProgress",
        "bindSeekbarStep",
        "bindSeekbarDrawable",
        "bindSeekbarMode",
        "bindProgress",
        "bindSingleTapIncrementDelta",
        "bindDoubleTapResetDest",
        "bindIndicatorValue",
        "bindRangeChangedListener"
    ]
)
/**
 * Maximum progress defaults to 100 when unbound.
 */
fun RangeSeekBar.bindSeekBar(
    bindMinProgress: Float,
    bindMaxProgress: Float?,
    bindSeekbarStep: Float,
    bindProgressDrawable: GradientDrawable?,
    bindSeekBarMode: Int,
    bindProgress: Float,
    bindSingleTapIncrementDelta: Float,
    bindDoubleTapResetDest: Float?,
    bindSeekbarIndicatorText: String?,
    bindSeekbarOnRangeChangedListener: SeekbarStyle? = null
) {
    minProgress = bindMinProgress
    maxProgress = bindMaxProgress ?: 100f
    // Steps are truncated to an integer, so 2.9 becomes 2.
    steps = bindSeekbarStep.toInt()
    setProgressDefaultDrawable(bindProgressDrawable)
    progressDrawable = bindProgressDrawable
    seekBarMode = bindSeekBarMode

    // The bound progress is clamped into the range just set; with min 0 and max 100, 120 becomes
    // 100, and with min -50, -80 becomes -50.
    val curProgress = min(max(bindProgress, bindMinProgress), maxProgress)
    singleTapIncrementDelta = bindSingleTapIncrementDelta
    bindDoubleTapResetDest?.let { doubleTapResetDest = it }
    indicatorText = bindSeekbarIndicatorText
    // The progress is assigned with no listener attached, so any change callback it triggers
    // cannot reach the bound listener; the listener is reattached afterwards.
    setOnRangeChangedListener(null)
    progress = curProgress
    setOnRangeChangedListener(bindSeekbarOnRangeChangedListener)
}

@BindingAdapter("bindRvItemMarginDivider")
fun RecyclerView.bindItemMarginDivider(bindRvItemMarginDivider: Float) {
    // All existing decorations are removed from the last index down, so removal never shifts an
    // index still to be visited, and exactly one divider remains.
    for (i in itemDecorationCount - 1 downTo 0) {
        removeItemDecorationAt(i)
    }
    divider {
        includeVisible = false
        // The spacing is truncated to whole pixels.
        setDivider(bindRvItemMarginDivider.toInt(), false)
    }
}

@BindingAdapter("bindDataChange")
fun RecyclerView.onDataChange(thisOnDataChange: Long) {
    logInfo("刷新数据集")

    // Nothing is refreshed while the list has no layout manager.
    if (layoutManager != null) {
        // The full refresh runs on the main thread 100 ms later.
        TaskExecutors.postDelayedToMain({
            bindingAdapter.notifyDataSetChanged()
        }, 100L)
    }

}

@BindingAdapter(
    requireAll = false,
    value = ["bindRvIndexTop"]
)
/**
 * Index 0 and negative indices are ignored, so the list is only moved for positions past the
 * first.
 */
fun scrollToIndexTop(recyclerView: RecyclerView, indexTop: Int? = null) {
    indexTop?.let {
        logDebug("选中rv indexTop $it")
        if (it > 0) {
            // The scroll waits until the list is visible and then another 200 ms.
            recyclerView.runWhenVisible {
                recyclerView.postDelayed({
                    // scrollToPosition only brings the item into view; scrollToPositionWithOffset
                    // with 0 then pins it to the start edge when the manager is a
                    // LinearLayoutManager, grids included.
                    recyclerView.scrollToPosition(it)
                    (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(it, 0)
                }, 200L)
            }
        }

    }

}


/**
 * An existing GridLayoutManager is kept and only its span count changed; any other manager is
 * replaced with a new grid.
 */
fun RecyclerView.applyGridLayout(spanCount: Int) {
    val grid = layoutManager as? GridLayoutManager
    if (grid == null) {
        grid(spanCount)
    } else if (grid.spanCount != spanCount) {
        grid.spanCount = spanCount
    }
}

/**
 * 应用水平/垂直 LayoutManager（仅在方向变化或未设置时）
 */
fun RecyclerView.applyLinearOrientation(isHorizontal: Boolean?) {
    // A FastCenterScrollLayoutManager is declared as a LinearLayoutManager, and a
    // GridLayoutManager is one as well, so either is kept here with only its orientation changed;
    // a null isHorizontal means vertical.
    val lm = layoutManager as? LinearLayoutManager
    val desired = if (isHorizontal == true) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
    if (lm == null) {
        linear(orientation = if (isHorizontal == true) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL)
    } else if (lm.orientation != desired) {
        lm.orientation = desired
    }
}

/**
 * 确保指定的 RecyclerView 使用居中滚动的 LayoutManager
 */
fun RecyclerView.ensureCenterScrollLayout() {
    // Any other manager is replaced by a new horizontal one, but an existing centre manager is
    // kept even if vertical.
    if (layoutManager !is FastCenterScrollLayoutManager) {
        center(RecyclerView.HORIZONTAL)
    }
}

/**
 * 获取或创建 BindingAdapter 实例，并自动赋值给 RecyclerView
 */
private fun RecyclerView.getOrCreateAdapter(): com.drake.brv.BindingAdapter {
    // A non-BRV adapter is replaced, not wrapped.
    val current = adapter as? com.drake.brv.BindingAdapter
    if (current != null) return current
    return com.drake.brv.BindingAdapter().also { adapter = it }
}

/**
 * The words the rows' bindings leave out: a linked row names its first child beside its expand
 * button, as its own binder does (its binding writes the row's linkName, which nothing sets); a
 * skin tone shows its name under its swatch.
 */
fun nameLinkedRow(holder: com.drake.brv.BindingAdapter.BindingViewHolder) {
    // Rows without a model are left unchanged.
    when (val model = holder.getModelOrNull<Any>()) {
        is MoreSettingChildItemModel -> holder.getBinding<BottomPopupItemLinkSeekbarBinding>().tvLinkName.text =
            model.children.get()?.firstOrNull()?.labelField?.get() ?: ""
        is EffectMaterialItemViewModel -> if (model.materialType == MaterialType.skin_color) {
            // item_skin_color is the layout chosen by getItemLayout for skin-colour materials, so
            // tvName is looked up in that layout.
            holder.findView<TextView>(R.id.tvName).text = model.materialEntity.name
        }
    }
}

/** Material项布局选择 */
private fun getItemLayout(model: EffectMaterialItemViewModel): Int =
    if (model.materialType == MaterialType.skin_color) {
        R.layout.item_skin_color
    } else {
        R.layout.item_material_list_item
    }

/**
 * The same skin-colour rule as getItemLayout, for the grid view models.
 */
private fun getItemLayoutMaterialView(model: EffectMaterialViewModel): Int =
    if (model.materialType == MaterialType.skin_color) {
        R.layout.bottom_popup_item_image_grid_skin_color
    } else {
        R.layout.bottom_popup_item_image_grid
    }

@BindingAdapter(value = ["bindVPData", "bindVPItemIndex"], requireAll = false)
@JvmName("bindViewPagerData")
fun bindVPData(
    viewPager2: ViewPager2,
    data: List<*>? = null,
    index: Int? = null,
) {
    // Null or empty data leaves the existing adapter and pages in place.
    if (!data.isNullOrEmpty()) {
        viewPager2.getOrCreatePagerAdapter().apply {
            addType<EffectMaterialPagerViewModel>(R.layout.pager_material_group)
            // 裁剪
            addType<CropListModel>(R.layout.pager_crop_group)
            addType<ColorMatchPagerItemModel>(R.layout.bottom_popup_item_color_match_pager)
        }.models = data
    }
    // The index is applied even when no data came with it, jumping without animation.
    if (index != null) {
        logInfo("选中vp index " + index + "  " + data?.size)
        viewPager2.setCurrentItem(index, false)
    }


}

/**
 * 获取或创建 ViewPager2 Adapter
 */
private fun ViewPager2.getOrCreatePagerAdapter(): com.drake.brv.BindingAdapter {
    // An existing BRV adapter is reused, so pages and type mappings persist across binds.
    return when (val current = adapter) {
        is com.drake.brv.BindingAdapter -> current
        else -> com.drake.brv.BindingAdapter().also { adapter = it }
    }
}

/**
 * 为 ViewPager2 创建 BindingAdapter，配置后设置给 ViewPager2
 */
fun ViewPager2.setup(
    block: com.drake.brv.BindingAdapter.(ViewPager2) -> Unit
): com.drake.brv.BindingAdapter {
    // Unlike getOrCreatePagerAdapter this always builds a new adapter; block runs before the pager
    // gets it, so types are registered first.
    val adapter = com.drake.brv.BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

/**
 * 设置居中滚动的 LayoutManager
 */
fun RecyclerView.center(
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true,
    stackFromEnd: Boolean = false
): RecyclerView {
    // A new manager is created on every call, discarding the old one's scroll state.
    val manager: LinearLayoutManager = FastCenterScrollLayoutManager(context, orientation, reverseLayout)
    manager.stackFromEnd = stackFromEnd
    layoutManager = manager
    return this
}

/** The child rows of a seek bar item; laid out like any other panel list. */
fun bindItems(
    recyclerView: RecyclerView,
    list: List<*>?,
    isHorizontal: Boolean?,
    isMaterial: Boolean,
    index: Int?,
    bindScrollCenter: Boolean,
    bindTetherPreset: Boolean?,
) = setRVData(recyclerView, list, isHorizontal, isMaterial, index, bindScrollCenter, bindTetherPreset)

/** The child rows of a linked seek bar pair; laid out like any other panel list. */
fun bindPanelItems(
    recyclerView: RecyclerView,
    list: List<*>?,
    isHorizontal: Boolean?,
    isMaterial: Boolean,
    index: Int?,
    bindScrollCenter: Boolean,
    bindTetherPreset: Boolean?,
) = setRVData(recyclerView, list, isHorizontal, isMaterial, index, bindScrollCenter, bindTetherPreset)

/** Spacing between the rows of a panel list, in pixels. */
fun setItemSpacing(recyclerView: RecyclerView, spacing: Float) = recyclerView.bindItemMarginDivider(spacing)

/**
 * Lays the panel list out as a linear list, by default a row (the bottom panel's category tabs);
 * without [addDefaultAnimation] item changes are not animated.
 */
fun RecyclerView.setupPanelList(
    @RecyclerView.Orientation orientation: Int = RecyclerView.HORIZONTAL,
    addDefaultAnimation: Boolean = true,
): RecyclerView {
    // linear installs a new linear manager each time.
    linear(orientation)
    if (!addDefaultAnimation) itemAnimator = null
    return this
}

/** A linear panel list in the given orientation. */
fun RecyclerView.panelLinear(@RecyclerView.Orientation orientation: Int): RecyclerView =
    setupPanelList(orientation)

/** The horizontal layout of a panel's colour row. */
fun RecyclerView.applyPanelLayout(): RecyclerView = setupPanelList(RecyclerView.HORIZONTAL)

/** Gives the pager a BRV adapter configured by [block]; read it back with getPagerAdapter. */
fun ViewPager2.setupPagerAdapter(block: com.drake.brv.BindingAdapter.() -> Unit): com.drake.brv.BindingAdapter {
    // A new adapter replaces any current one; block configures it before it is attached.
    val pagerAdapter = com.drake.brv.BindingAdapter()
    pagerAdapter.block()
    adapter = pagerAdapter
    return pagerAdapter
}
