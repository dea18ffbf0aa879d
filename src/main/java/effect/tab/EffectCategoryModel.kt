/*
 * Holds the state and layout rules for one effect category in an edit panel tab: its flags, its
 * top-level items and a flattened panelItems list built from them. updatePanelItems must run
 * before height queries, because the filter, ai_palette and ai_color_match rules read the first
 * flattened item. Heights come from resolveFixedHeight, which checks the category itself and then
 * the sub-category currently chosen in the first menu item. computeDialogHeight combines that
 * result with the 250 and 370 dp bounds and with the state the previous category was shown in.
 */
package effect.tab

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.media.LogUtil
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.ext.dpToPxInt
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MakeupLipItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.colormatch.ColorMatchItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.material.EffectMaterialViewModel

class EffectCategoryModel(
    val category: EffectCategory,
    val flagType: EffectFlagType,
    val icon: Drawable?
) {

    var name: String? = null

    var tabModel: EffectTabModel? = null

    var subtitle: String? = null

    var checked: Boolean = false

    var enabled: Boolean = false

    var pinned: Boolean = false

    /** Whether the category can be picked in its tab. */
    var selectable: Boolean = true

    var expanded: Boolean = false

    var scrollable: Boolean = false

    var removable: Boolean = false

    var visible: Boolean = true

    var items: MutableList<EditPanelItemModel> = ArrayList()

    val editing = ObservableField(false)

    val index: Int?
        get() {
            // Null when no tab model is attached or it returns no selected list; otherwise this
            // model's position in that list.
            return tabModel?.getSelectedEffects()?.indexOf(this)
        }

    val panelItems: MutableList<EditPanelItemModel> = mutableListOf()

    /**
     * Recomputed on each read from the first menu item among items; null when items hold no
     * EffectMenuItemModel.
     */
    val subCategoryMap: Map<EffectCategory, List<EditPanelItemModel>>?
        get() {
            val model = findFirstMenuItem()
            return model?.categoryMap
        }

    /**
     * Evaluated per instance at construction; liquify and clothes categories default to this and
     * all others to maxHeight when no fixed height applies.
     */
    val minHeight = 250.dpToPxInt()

    val maxHeight = 370.dpToPxInt()

    fun isLiquifyOrClothes(): Boolean {
        return category.isLiquify || category == EffectCategory.clothesAdjustment
    }

    fun reset() {

    }

    /**
     * Clearing first keeps repeated calls from duplicating entries; items are flattened in list
     * order, so the first panel item comes from the first item that yields any.
     */
    fun updatePanelItems(resetValue: Boolean = false) {
        panelItems.clear()
        items.forEach { item ->
            panelItems.addAll(item.getFlattenedItems())
            item.notifyModelChanged(resetValue)
        }
    }

    /**
     * Passes the change to the top-level items only, not to the flattened panelItems.
     */
    fun applyToItems(changedValue: EditPanelItemModel, activeOnly: Boolean = false) {
        items.forEach { item ->
            item.onModelChanged(changedValue, activeOnly)
        }
    }

    /**
     * Stores the engine's edit state for this category and flag type. Then, only when the first
     * menu item has a non-empty sub-category map, each cached menu item refreshes its own edit
     * flag.
     */
    fun refreshEditing(): Boolean {
        editing.set(
            EffectEngine.isEdit(
                category = category,
                flagType = flagType
            )
        )
        val categoryMap = subCategoryMap
        if (categoryMap != null && categoryMap.isNotEmpty()) {
            menuItems.forEach { item -> item.updateIsEdit() }
        }
        return editing.getBooleanValue()
    }

    fun findFirstMenuItem(): EffectMenuItemModel? {
        return items.filterIsInstance<EffectMenuItemModel>().firstOrNull()
    }

    /**
     * Tries the category itself first with no parent, then the first menu item's current
     * sub-category with that menu's type as parent. An empty item list skips the second step, but
     * a null list is passed on; with a makeu_cate parent, a null list then makes
     * computeMaterialHeight return null.
     */
    fun resolveFixedHeight(): Int? {
        resolveHeight(category, null, null)?.let { return it }
        val firstMenuItem = findFirstMenuItem() ?: return null
        val (selectedCategory, items) = firstMenuItem.currentCategoryItems()
        if (selectedCategory != null && (items == null || items.isNotEmpty())) {
            return resolveHeight(selectedCategory, firstMenuItem.menuType, items)
        }
        return null
    }

    fun resolveHeight(
        targetCategory: EffectCategory,
        parentCategory: EffectCategory?,
        childItems: List<EditPanelItemModel>?
    ): Int? {
        // Makeup sub-categories are sized from their child rows instead of by target category.
        if (parentCategory == EffectCategory.makeu_cate) {
            return computeMaterialHeight(targetCategory, childItems)
        }
        var height: Int? = null
        when (targetCategory) {
            EffectCategory.filter, EffectCategory.ai_palette -> {
                val firstItem = panelItems.firstOrNull() as? EffectMaterialViewModel
                val entity = firstItem?.selectedItem?.materialEntity
                // With no material item at the head of panelItems the edit tab counts as shown;
                // with one, only a selected material that is not the original image shows it.
                val showEditTab = if (firstItem != null) {
                    entity != null && !entity.isOriginImage
                } else {
                    true
                }
                // Falls back to 224 dp whenever the left-hand expression is null.
                height = firstItem?.computeFixHeight(showEditTab) ?: 224.dpToPxInt()
            }

            EffectCategory.ai_color_match -> {
                val firstItem = panelItems.firstOrNull() as? ColorMatchItemModel
                // Uses the color-match item's own height when that item heads panelItems,
                // otherwise 282 dp.
                height = if (firstItem != null) firstItem.computeHeight() else 282.dpToPxInt()
            }

            EffectCategory.preset_recommend, EffectCategory.preset_custom -> {
                height = 204.dpToPxInt()
            }

            EffectCategory.white_balance_cate -> {
                height = 272.dpToPxInt()
            }

            EffectCategory.crop_cate -> {
                height = 230.dpToPxInt()
            }

            EffectCategory.rotate_cate -> {
                height = 230.dpToPxInt()
            }

            EffectCategory.faceReshap_facial_preset -> {
                height = 234.dpToPxInt()
            }

            EffectCategory.inpainting_spotHealing -> {
                height = 224.dpToPxInt()
            }

            else -> {}
        }
        // Null for every category not listed above, which sends resolveFixedHeight on to its
        // menu-item step.
        return height
    }

    fun computeMaterialHeight(
        targetCategory: EffectCategory,
        childItems: List<EditPanelItemModel>?
    ): Int? {
        // Only lists headed by a material item are measured; anything else reports no fixed
        // height.
        if (childItems == null || childItems.firstOrNull() !is EffectMaterialViewModel) {
            return null
        }
        var totalHeight = 0
        // Rows add their height plus padding: a non-original material, a seek bar and a lip row
        // give 228 + (50 + 8) + (88 + 8) = 382 dp, with each part converted to pixels separately.
        childItems.forEach { item ->
            val paddingHeight: Int
            if (item is EffectMaterialViewModel) {
                val entity = item.selectedItem?.materialEntity
                if (entity != null && entity.isOriginImage) {
                    // A material row showing the original image ends the whole measurement, so
                    // rows after it are not counted.
                    return totalHeight + 236.dpToPxInt()
                }
                totalHeight += 228.dpToPxInt()
                // Material rows skip the shared padding addition below.
                return@forEach
            } else if (item is EffectSeekBarItemModel) {
                paddingHeight = 8.dpToPxInt()
                totalHeight += 50.dpToPxInt()
            } else if (item is MakeupLipItemModel) {
                paddingHeight = 8.dpToPxInt()
                totalHeight += 88.dpToPxInt()
            } else {
                // Other rows add only their adapter height, and rows without one add nothing.
                val adapterHeight = item.lazyAdapter.height
                if (adapterHeight != null) {
                    paddingHeight = adapterHeight.dpToPxInt()
                } else {
                    return@forEach
                }
            }
            totalHeight += paddingHeight
        }
        return totalHeight
    }

    /**
     * Starts from the fixed height, or from minHeight for liquify and clothes categories and
     * maxHeight for the rest. When neither this category nor the previous one is fixed, a dialog
     * sitting at the previous category's min or max keeps that state. For example, a liquify
     * category opened at 370 dp from a category shown at its max stays at 370 dp instead of
     * dropping to 250 dp.
     */
    fun computeDialogHeight(currentHeight: Int, previousModel: EffectCategoryModel?): Int {
        logger.debug("获取当前分类的弹窗高度 $category $currentHeight ${previousModel?.category}")

        val fixedHeight = resolveFixedHeight()
        var dialogHeight = fixedHeight ?: (if (isLiquifyOrClothes()) minHeight else maxHeight)

        when {
            fixedHeight != null -> {
                logger.debug("当前分类 $category 是固定高度的分类，直接返回目标高度 $dialogHeight")
            }

            previousModel == null || previousModel.resolveFixedHeight() != null -> {
                logger.debug("当前没有上一个分类或者上一个分类是固定高度，直接返回目标高度 $dialogHeight")
            }

            else -> {
                // Keep the dialog at the same min/max state the previous category was shown in
                val previousMinHeight = previousModel.resolveMinHeight()
                val previousMaxHeight = previousModel.resolveMaxHeight()
                logger.debug("上一个分类 ${previousModel.category} 最小高度 $previousMinHeight 最大高度 $previousMaxHeight")
                // This category has no fixed height here, so these calls yield minHeight or
                // maxHeight; any other currentHeight keeps the default.
                dialogHeight = if (currentHeight == previousMinHeight) {
                    resolveMinHeight()
                } else if (currentHeight == previousMaxHeight) {
                    resolveMaxHeight()
                } else {
                    dialogHeight
                }
            }
        }

        return dialogHeight
    }

    /**
     * Each call recomputes resolveFixedHeight, and a fixed height overrides both this bound and
     * the one below.
     */
    fun resolveMinHeight(): Int {
        val fixedHeight = resolveFixedHeight()
        if (fixedHeight != null) {
            return fixedHeight
        }
        return minHeight
    }

    fun resolveMaxHeight(): Int {
        val fixedHeight = resolveFixedHeight()
        if (fixedHeight != null) {
            return fixedHeight
        }
        return maxHeight
    }

    override fun toString(): String {
        return "EffectCategoryModel(type = $category, name = $name, flagType = $flagType, isExpand = $expanded, isEdit = ${editing.get()})"
    }

    val logger by lazy { LogUtil.taggedBuilder("EffectCategoryModel") }

    // Computed once on first access; later changes to items are not reflected
    val menuItems: List<EffectMenuItemModel> by lazy {
        items.filterIsInstance<EffectMenuItemModel>()
    }
}
