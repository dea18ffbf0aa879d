package com.pelvofen.pixcake.ui.edit.panel.vm

import androidx.databinding.ObservableField
import binding.BindingCommand
import com.pelvofen.core.model.effect.EffectCategory

/**
 * 效果分类项
 *
 * @constructor Create empty Effect category item model
 * @param clickListener 点击监听
 * @property category 分类实体
 */
open class EffectCategoryItemModel(
    val category: EffectCategory,
    val position: Int,
    val clickListener: (EffectCategoryItemModel) -> Unit,
) {

    /**
     * The listener receives this item itself, so one listener can serve every category.
     */
    val clickCommand = BindingCommand<Any?> {
        clickListener.invoke(this)
    }

    /**
     * 是否选择
     */
    var selected = ObservableField<Boolean>(false)

    /**
     * 是否高亮（红点）
     */
    var highlighted = ObservableField<Boolean>(false)

    /**
     * Starts false, like selected and highlighted.
     */
    var loading = ObservableField<Boolean>(false)

}
