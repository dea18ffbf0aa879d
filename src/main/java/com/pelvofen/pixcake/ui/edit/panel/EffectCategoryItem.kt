/*
 * Wraps an EffectCategoryModel as a bindable row. Its observable fields hold a tag state and a
 * free marker for the layout. clickCommand hands the whole item to the listener given at
 * construction.
 */
package com.pelvofen.pixcake.ui.edit.panel

import androidx.databinding.ObservableField
import com.pelvofen.framework.ext.getBooleanValue
import com.pelvofen.pixcake.R
import command.BindingCommand
import effect.tab.EffectCategoryModel

class EffectCategoryItem(
    val category: EffectCategoryModel,
    val index: Int,
    val clickListener: (EffectCategoryItem) -> Unit
) {

    /** 状态: 0, 1 (初始), 2; 为 2 后 setStateOff/setStateOn 不再改变它. */
    val tagState = ObservableField(1)

    /**
     * Read from category.editing once, when the item is built, so it does not follow later changes
     * to the model unless it is set again.
     */
    val freeVisible = ObservableField(category.editing.getBooleanValue())

    /**
     * Passes this item, not the bare category, so the listener also gets index and the tag state.
     */
    val clickCommand = BindingCommand<Any?> { clickListener.invoke(this) }

    /** 按 pinned、checked、enabled 的顺序返回分类标签图标, 都不满足时为空. */
    fun getTagIcon(): Int? = when {
        category.pinned      -> R.drawable.ic_tag_free
        category.checked     -> R.drawable.ic_tag_new
        category.enabled     -> R.drawable.ic_tag_beta
        else -> null
    }

    /** 状态是否为 0. */
    fun isOff(): Boolean = tagState.get() == 0

    /** Whether this category is free. */
    fun isFree(): Boolean = category.pinned

    /** 状态不为 2 时设为 0. */
    fun setStateOff() {
        if (tagState.get() != 2) tagState.set(0)
    }

    /** 状态不为 2 时设为 1. */
    fun setStateOn() {
        if (tagState.get() != 2) tagState.set(1)
    }

    /** 将状态设为 2. */
    fun markSelected() {
        tagState.set(2)
    }
}
