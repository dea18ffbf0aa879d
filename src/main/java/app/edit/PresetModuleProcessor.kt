/*
 * Picks the preset panel category for a router request. The action name is looked up in
 * PresetRegistry.presetCategoryMap, falling back to preset_recommend, and a non-empty share token
 * then replaces that choice with preset_custom. resolveResult finds that category among the tab's
 * category models and packs it, together with the action name, into SubParamsResult.
 */
package app.edit

import app.media.LogUtil
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem
import com.pelvofen.pixcake.ui.edit.schema.RouterParams
import com.pelvofen.pixcake.ui.edit.schema.SubParamsResult
import effect.tab.EffectCategoryModel
import registry.PresetRegistry

/**
 * 预设模块处理器，处理预设相关的逻辑
 */
class PresetModuleProcessor : PanelSchemaResolver {

    companion object {
        private const val TAG = "SchemaProcessorPreset"
    }

    override fun resolve(
        routerParams: RouterParams,
        model: EffectTabItem
    ): SubParamsResult {
        // 获取预设模块的映射关系
        val subModules = PresetRegistry.presetCategoryMap

        // 根据actionName选择对应的分类
        var categoryType = subModules[routerParams.actionName]
        
        // 如果没有找到对应的分类，使用默认值
        if (categoryType == null) {
            categoryType = EffectCategory.preset_recommend
        }

        LogUtil.warnTagged(TAG, "处理 preset 模块 categoryType = $categoryType")

        // 处理分享的口令情况
        if (!routerParams.shareTokenName.isNullOrEmpty()) {
            // 处理分享的口令
            LogUtil.debugTagged(TAG, "处理分享的口令")
            // The share-token check runs after the map lookup and the fallback, so it overrides
            // both; for example, an actionName that maps to any category still ends on
            // preset_custom when a token is present.
            categoryType = EffectCategory.preset_custom
        }

        return resolveResult(model, categoryType, routerParams)
    }

    private fun resolveResult(
        model: EffectTabItem,
        categoryType: EffectCategory,
        routerParams: RouterParams
    ): SubParamsResult {
        // 查找对应的分类模型
        var categoryModel: EffectCategoryModel? = null
        var position: Int? = null

        // Uses a reference match and keeps the first hit; with no match, categoryModel stays null
        // and the index passed on is 0.
        for (pair in model.effectTabModel.categoryModels.withIndex()) {
            val categoryPair = pair.value
            if (categoryPair.category === categoryType) {
                categoryModel = categoryPair
                position = pair.index
                break
            }
        }

        return SubParamsResult.create(categoryModel, position ?: 0, routerParams, routerParams.actionName)
    }
}
