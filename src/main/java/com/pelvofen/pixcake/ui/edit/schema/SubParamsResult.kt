/*
 * Carries the outcome of resolving a second-level parameter route: the chosen category and its
 * flag type, the item index, an optional submodule name and the route parameters. create builds it
 * from a category model plus parameters, while empty stands for no result.
 */
package com.pelvofen.pixcake.ui.edit.schema

import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlagType
import effect.tab.EffectCategoryModel

/**
 * 二级参数传递的结果
 */
data class SubParamsResult(
    val categoryType: EffectCategory? = null,         // 表示的二级类型
    val categoryFlagType: EffectFlagType? = null,     // 所属的二级类型（二级tab模型item左上角标志类型）
    val categoryIndex: Int,
    val subModule: String? = null,
    val params: RouterParams? = null,
) {
    // Names the schema handlers use for the fields above.
    val category: EffectCategory? get() = categoryType
    val index: Int get() = categoryIndex
    val paramsCopy: RouterParams? get() = params
    val subModuleName: String? get() = subModule

    companion object {
        fun create(
            categoryModel: EffectCategoryModel?,
            index: Int,
            params: RouterParams,
            subModule: String? = null
        ): SubParamsResult {
            // A null categoryModel leaves both category fields null; an explicit subModule
            // argument wins over params.subModule.
            return SubParamsResult(
                categoryModel?.category,
                categoryModel?.flagType,
                index,
                subModule = subModule ?: params.subModule,
                params = params
            )
        }

        /**
         * Index -1 with every other field null marks the empty result.
         */
        fun empty() = SubParamsResult(categoryIndex = -1)
    }
}
