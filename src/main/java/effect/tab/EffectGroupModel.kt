/*
 * Tracks which category model in one effect group is expanded; the group's category models are
 * built once through EditFactory.
 */
package effect.tab

import app.log.logDebug
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.ui.edit.EditShareViewModel
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.model.EffectGroup

class EffectGroupModel(
    val group: EffectGroup,
    tabModel: EffectTabModel,
    shareViewModel: EditShareViewModel?,
    val collapseOthers: Boolean = true,
) {

    var selectedCategory: EffectCategoryModel? = null

    /**
     * Built at construction with this group passed in; selectedCategory, declared above, is
     * already null at that point.
     */
    var categories: List<EffectCategoryModel> = EditFactory.onCategories(this, tabModel, shareViewModel).toMutableList()

    /**
     * With collapseOthers, any other expanded category is collapsed first, and a null argument
     * does only that. Without it, the old selection stays expanded while selectedCategory moves to
     * the first match, or stays put when nothing matches.
     */
    fun expandCategory(category: EffectCategory?) {
        ("展开分类 ${category?.stringValue}").logDebug()
        if (collapseOthers) {
            selectedCategory?.run {
                if (this.category != category) {
                    expanded = false
                    selectedCategory = null
                }
            }
        }
        if (category == null) return
        categories.run {
            for (item in this) {
                if (category == item.category) {
                    selectedCategory = item
                    item.expanded = true
                    break
                }
            }
        }
    }
}
