/*
 * Picks the transform panel category for a router request from PresetRegistry.transformCategoryMap
 * by sub-module, defaulting to crop_cate, and finds it among the tab's category models. Only when
 * the result is crop_cate does applyCropSettings run. That step may preselect a crop group and
 * crop type on the category's first item before SubParamsResult is built.
 */
package app.edit

import app.media.LogUtil
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem
import com.pelvofen.pixcake.ui.edit.panel.vm.transform.CropItemBindingModel
import com.pelvofen.pixcake.ui.edit.schema.RouterParams
import com.pelvofen.pixcake.ui.edit.schema.SubParamsResult
import com.pelvofen.pixcake.ui.edit.schema.SchemaExt.findCropType
import effect.tab.EffectCategoryModel
import registry.PresetRegistry

/**
 * 调整裁剪模块处理器，处理调整裁剪相关的逻辑
 */
class TransformModuleProcessor : PanelSchemaResolver {

    companion object {
        private const val TAG = "SchemaProcessorTransform"
    }

    override fun resolve(
        routerParams: RouterParams,
        model: EffectTabItem
    ): SubParamsResult {
        // 获取调整裁剪模块的映射关系
        val subModules = PresetRegistry.transformCategoryMap
        
        var categoryType = subModules[routerParams.subModule]
        
        // 如果没有找到对应的分类，使用默认值
        if (categoryType == null) {
            categoryType = EffectCategory.crop_cate
        }

        // 查找对应的分类模型
        var categoryModel: EffectCategoryModel? = null
        var position: Int? = null
        
        // Uses a reference comparison; if no model matches, categoryModel stays null, position
        // becomes 0, and applyCropSettings then finds no item to change.
        for (pair in model.effectTabModel.categoryModels.withIndex()) {
            val categoryPair = pair.value
            if (categoryPair.category === categoryType) {
                categoryModel = categoryPair
                position = pair.index
                break
            }
        }

        // 设置裁剪类型和分组
        if (categoryType === EffectCategory.crop_cate) {
            applyCropSettings(routerParams, categoryModel)
        }

        LogUtil.debugTagged(TAG, "处理 transform 模块")
        return SubParamsResult.create(categoryModel, position ?: 0, routerParams)
    }

    private fun applyCropSettings(
        routerParams: RouterParams,
        categoryModel: EffectCategoryModel?
    ) {
        // Acts only for the actions "ratio" or "size", with a flagName that findCropType resolves,
        // and only when the category's first item is a CropItemBindingModel; any failed check
        // returns without changing anything.
        if (routerParams.actionName in listOf("ratio", "size")) {
            val flagName = routerParams.flagName ?: return
            val cropType = flagName.findCropType()
            if (cropType != null) {
                val croppingModel = categoryModel?.items?.getOrNull(0)
                if (croppingModel is CropItemBindingModel) {
                    // "ratio" maps to group 0 and "size" to group 1, and pendingGroupIndex is set
                    // before setCropType is called.
                    val groupIndex = when (routerParams.actionName) {
                        "ratio" -> 0
                        "size" -> 1
                        else -> return
                    }
                    croppingModel.pendingGroupIndex = groupIndex
                    croppingModel.setCropType(cropType)
                }
            }
        }
    }
}
