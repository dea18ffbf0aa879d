/*
 * Resolves a router request to an effect panel category for modules that need only a lookup. The
 * sub-module name picks a category from the injected map, falling back to defaultCategory when the
 * name is absent. The tab's category models are then scanned for that category, and the match and
 * its index are packed into SubParamsResult.
 */
package app.edit

import app.media.LogUtil
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem
import com.pelvofen.pixcake.ui.edit.schema.RouterParams
import com.pelvofen.pixcake.ui.edit.schema.SubParamsResult
import effect.tab.EffectCategoryModel

/**
 * 通用的模块处理器
 */
class GenericModuleProcessor(
    private val subModuleMap: Map<String, EffectCategory>,
    private val defaultCategory: EffectCategory,
    private val moduleName: String
) : PanelSchemaResolver {

    companion object {
        private const val TAG = "SchemaProcessorGeneric"
    }

    override fun resolve(
        routerParams: RouterParams,
        model: EffectTabItem
    ): SubParamsResult {
        // 根据子模块选择对应的分类
        val categoryType = subModuleMap[routerParams.subModule] ?: defaultCategory

        // 查找对应的分类模型
        var categoryModel: EffectCategoryModel? = null
        var position: Int? = null
        
        // Matches by reference (===) and the first hit wins; if nothing matches, categoryModel
        // stays null and position falls back to 0 at the return.
        for (pair in model.effectTabModel.categoryModels.withIndex()) {
            val categoryPair = pair.value
            if (categoryPair.category === categoryType) {
                categoryModel = categoryPair
                position = pair.index
                break
            }
        }

        LogUtil.debugTagged(TAG, "处理 $moduleName 模块")
        return SubParamsResult.create(categoryModel, position ?: 0, routerParams)
    }
}
