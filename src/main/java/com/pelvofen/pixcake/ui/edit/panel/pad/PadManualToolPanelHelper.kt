/*
 * Builds the tablet panel that lists manual liquify and inpainting tools, and binds it into a
 * nested grid. onTabSelected hooks create and bind handlers onto the outer adapter, then sets one
 * PanelGroup as its only model. bindPanel flattens that group into the inner list: the title, then
 * each kind label followed by its icons, then a label for the current category and that category's
 * panel items. onCreateManualToolPanel turns the inner list into a six-span grid in which only
 * tool icons take one span. Each icon's selected state comes from comparing its category's
 * position in the list against curIndex, and a tap reports that position through the listener.
 */
package com.pelvofen.pixcake.ui.edit.panel.pad

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.edit.panel.EditPanelAdjustItemModel
import app.edit.panel.EditPanelFilterItemModel
import app.edit.panel.IconItem
import app.edit.panel.PanelGroup
import app.extension.setValue
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.getResourceString
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.databinding.BottomPopupItemPadManualToolPanelBinding
import com.pelvofen.pixcake.ui.edit.model.EffectTab
import com.pelvofen.pixcake.ui.edit.panel.BaseEditPanelHelper
import effect.tab.EffectCategoryModel

/**
 * recyclerView is the outer list that holds the panel, and onClickToolIconListener receives the
 * index into the category list of the tool that was tapped.
 */
class PadManualToolPanelHelper(
    private val recyclerView: RecyclerView,
    private val onClickToolIconListener: (Int) -> Unit
) {

    /**
     * Produces a group with a single kind that holds the spot healing tool; item is null when
     * categories is null or curIndex is out of range, because getOrNull is used.
     */
    fun buildInpaintingPanel(
        categories: List<EffectCategoryModel>?,
        curIndex: Int
    ): PanelGroup {
        // A linked map keeps kinds in insertion order, so bindPanel emits them in the order they
        // are added below.
        val inpaintingByKind = linkedMapOf<EditPanelFilterItemModel, List<IconItem>>()
        val item = categories?.getOrNull(curIndex)
        val title = EditPanelAdjustItemModel().apply {
            labelField.set(R.string.inpainting.getResourceString())
        }
        val panelGroup = PanelGroup(title, inpaintingByKind, item)
        val inpaintingTools = listOf(
            createToolItem(categories, R.drawable.ic_edit_inpaint_spot_healing, EffectCategory.inpainting_spotHealing, curIndex),
        )
        inpaintingByKind[EditPanelFilterItemModel().apply {
            labelField.set(R.string.edit_effect_inpaint_tool.getResourceString())
        }] = inpaintingTools
        return panelGroup
    }

    /**
     * Produces two kinds, six main warp tools followed by three assist tools, each kind shown
     * under its own label.
     */
    fun buildLiquifyPanel(
        categories: List<EffectCategoryModel>?,
        curIndex: Int
    ): PanelGroup {
        val liquifyByKind = linkedMapOf<EditPanelFilterItemModel, List<IconItem>>()
        val item = categories?.getOrNull(curIndex)
        val title = EditPanelAdjustItemModel().apply {
            labelField.set(R.string.liquify.getResourceString())
        }
        val panelGroup = PanelGroup(title, liquifyByKind, item)
        val liquifyTools = listOf(
            createToolItem(categories, R.drawable.ic_edit_liquify_forward_warp, EffectCategory.liquify_forwardWarp, curIndex),
            createToolItem(categories, R.drawable.ic_edit_liquify_smooth, EffectCategory.liquify_smooth, curIndex),
            createToolItem(categories, R.drawable.ic_edit_liquify_twirl_clockwise, EffectCategory.liquify_twirlClockwise, curIndex),
            createToolItem(categories, R.drawable.ic_edit_liquify_pucker, EffectCategory.liquify_pucker, curIndex),
            createToolItem(categories, R.drawable.ic_edit_liquify_bloat, EffectCategory.liquify_bloat, curIndex),
            createToolItem(categories, R.drawable.ic_edit_liquify_push_left, EffectCategory.liquify_pushLeft, curIndex),
        )
        liquifyByKind[EditPanelFilterItemModel().apply {
            labelField.set(R.string.edit_effect_liquify_tool.getResourceString())
        }] = liquifyTools

        val liquifyAssistTools = listOf(
            createToolItem(categories, R.drawable.ic_edit_liquify_reconstruct, EffectCategory.liquify_reconstruct, curIndex),
            createToolItem(categories, R.drawable.ic_edit_liquify_freeze_mask, EffectCategory.liquify_freezeMask, curIndex),
            createToolItem(categories, R.drawable.ic_edit_liquify_thaw_mask, EffectCategory.liquify_thawMask, curIndex),
        )
        liquifyByKind[EditPanelFilterItemModel().apply {
            labelField.set(R.string.edit_effect_liquify_assist_tool.getResourceString())
        }] = liquifyAssistTools
        return panelGroup
    }

    fun createToolItem(
        categories: List<EffectCategoryModel>?,
        icon: Int,
        category: EffectCategory,
        curIndex: Int
    ): IconItem {
        // Both a null list and a category that is not found give -1.
        val index = categories?.indexOfFirst { it.category == category } ?: -1
        // A missing category falls back to index 0. For example, with categories [forwardWarp,
        // smooth], pucker resolves to 0, so when curIndex is 0 both forwardWarp and pucker show as
        // selected, and tapping pucker reports 0.
        val finalIndex = if (index == -1) 0 else index
        // The icon is marked selected only when its resolved index equals the caller's current
        // index.
        return IconItem(icon, curIndex == finalIndex) {
            onClickToolIconListener.invoke(finalIndex)
        }
    }

    fun onTabSelected(
        selectedTab: EffectTab,
        panelCategories: List<EffectCategoryModel>?,
        curIndex: Int
    ) {
        // Both handlers only act on the manual tool panel layout and ignore other view types. A
        // holder being created has no item view type yet, so onCreate reads the type it is given.
        recyclerView.bindingAdapter.onCreate { viewType ->
            if (viewType == R.layout.bottom_popup_item_pad_manual_tool_panel) {
                onCreateManualToolPanel(this)
            }
        }
        recyclerView.bindingAdapter.onBind {
            if (itemViewType == R.layout.bottom_popup_item_pad_manual_tool_panel) {
                bindPanel(this)
            }
        }
        // Tabs other than these two still register the handlers but leave the adapter's models as
        // they were.
        if (selectedTab == EffectTab.LIQUIFY) {
            recyclerView.bindingAdapter.models = listOf(buildLiquifyPanel(panelCategories, curIndex))
        } else if (selectedTab == EffectTab.INPAINTING) {
            recyclerView.bindingAdapter.models = listOf(buildInpaintingPanel(panelCategories, curIndex))
        }
    }

    fun bindPanel(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<BottomPopupItemPadManualToolPanelBinding>()
        val recyclerView = binding.recyclerView
        val model = holder.getModel<PanelGroup>()
        // The flattened order is: group title, then each kind label followed by its icons, then
        // the current category's label and its items.
        val modelList = mutableListOf<Any>()
        modelList.add(model.name)
        for (kname in model.map) {
            modelList.add(kname.key)
            modelList.addAll(kname.value)
        }
        modelList.add(EditPanelAdjustItemModel().apply {
            // Spot healing uses a fixed resource string. Every other category shows its
            // stringValue, which is empty when no category is present.
            labelField.set(if (model.category?.category == EffectCategory.inpainting_spotHealing) {
                R.string.edit_effect_spot_healing.getResourceString()
            } else {
                model.category?.category?.stringValue.orEmpty()
            })
        })
        // When the category is null no items are added, so the list ends at the label.
        modelList.addAll(model.category?.panelItems.orEmpty())
        recyclerView.models = modelList
    }

    fun onCreateManualToolPanel(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<BottomPopupItemPadManualToolPanelBinding>()
        val recyclerView = binding.recyclerView
        // The six spans must match the full-width value returned by the span size lookup below.
        // Otherwise headers would not fill a row.
        recyclerView.grid(spanCount = 6)
        BaseEditPanelHelper.setupRecyclerView(recyclerView)
        // 添加ItemDecoration来控制间距
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Offsets are only computed for a grid layout, and for views that still have an
                // adapter position.
                val layoutManager = parent.layoutManager as? GridLayoutManager ?: return
                val position = parent.getChildAdapterPosition(view)
                if (position == RecyclerView.NO_POSITION) return
                
                val spanCount = layoutManager.spanCount
                val spanSizeLookup = layoutManager.spanSizeLookup
                val spanIndex = spanSizeLookup.getSpanIndex(position, spanCount)
                val spanSize = spanSizeLookup.getSpanSize(position)
                
                // Full-width rows such as labels and panel items get no horizontal offset. For
                // example, an icon at spanIndex 0 gets 16dp on the left and 8dp on the right, and
                // one at spanIndex 5 gets 8dp and 16dp.
                if (spanSize == 1) { // 只处理正常间距的item
                    val leftEdge = spanIndex == 0
                    val rightEdge = spanIndex == spanCount - 1
                    
                    when {
                        leftEdge -> {
                            // 最左边列增加左边距
                            outRect.set(16.dpToPxInt(), 0,
                                8.dpToPxInt(), 0)
                        }
                        rightEdge -> {
                            // 最右边列增加右边距
                            outRect.set(8.dpToPxInt(), 0,
                                16.dpToPxInt(), 0)
                        }
                        else -> {
                            // 中间列保持正常间距
                            outRect.set(8.dpToPxInt(), 0,
                                8.dpToPxInt(), 0)
                        }
                    }
                }
            }
        })
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup = object
            : GridLayoutManager.SpanSizeLookup() {

            // Tool icons take one span, so six fit in a row. Every other view type takes all six
            // spans and starts its own row.
            override fun getSpanSize(position: Int): Int {
                // The lookup reads view types from the inner list's adapter, which is captured
                // here, not from the outer list's adapter.
                return if (recyclerView.bindingAdapter.getItemViewType(position) == R.layout.bottom_popup_item_pad_manual_tool_icon) {
                    1
                } else {
                    6
                }
            }
        }
    }
}
