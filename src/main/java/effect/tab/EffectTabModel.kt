/*
 * Holds the state of one effect tab in the editor: its groups, the selected group and whether the
 * tab has any applied effect. selectGroup moves the selection to another group and carries the
 * current category over to it. hasTabEffect works out the tab's effect status, either from the
 * entity for module-backed tabs or by refreshing each visible category. It also pushes that result
 * into selectedObservable, so it should run whenever the effect changes.
 */
package effect.tab

import android.graphics.drawable.Drawable

import androidx.databinding.ObservableField

import app.extension.setValue
import app.log.logNoOp
import app.util.Logger2

import com.pelvofen.core.model.database.entity.EffectEntity
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectModule
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.ui.edit.model.EffectGroup
import com.pelvofen.pixcake.ui.edit.model.EffectTab

import effect.ext.hasModuleStore

import kotlinx.coroutines.flow.MutableStateFlow

class EffectTabModel(
    val type: EffectTab,
    val title: String,
    val icon: Drawable?,

    var firstExtra: Any? = null,
    var secondExtra: Any? = null,
    var thirdExtra: Any? = null,

    isEnabled: Boolean = false,
    isCheckable: Boolean = false,
    isPinned: Boolean = false,
    isRemovable: Boolean = true,
    groupDatas: MutableList<EffectGroupModel> = mutableListOf(),
) {

    var isEnabled = isEnabled
    var isCheckable = isCheckable
    var isPinned = isPinned
    var isRemovable = isRemovable
    var groups = groupDatas

    var isExpanded = false
    var selectedGroup: EffectGroupModel? = null
    var selectedFlow = MutableStateFlow(false)
    /**
     * Written only by hasTabEffect, with its latest result.
     */
    val selectedObservable = ObservableField(false)

    /** Categories of every group of this tab, in group order. */
    val categoryModels: List<EffectCategoryModel>
        get() = groups.flatMap { it.categories }

    //更新选中的group
    fun selectGroup(group: EffectGroup) {
        // Selecting the group that is already selected returns early, so its expanded category is
        // left alone.
        if (selectedGroup?.group == group) {
            return
        }
        ("更新选中的Group数据：$group").logNoOp()
        //更新group信息，先找到对应group
        groups.firstOrNull { _group ->
            _group.group == group
        }?.let {
            //找到对应group，更新效果的选中状态
            val selectedEffect = (selectedGroup ?: it).selectedCategory
            val selectedCategory = selectedEffect?.category
            selectedGroup = it
            it.expandCategory(selectedCategory)
            return
        }
        //出现错误
        Logger2.log("【EffectTabModel.updateSelectedGroup】更新Group错误, 找不到对应group，tabType = ${type}, groupType = ${group}, groupDatas = ${groups.joinToString()}")
    }

    //判断GroupTab是否有改变效果
    fun hasTabEffect(effect: EffectEntity): Boolean {
        // Transform, liquify and inpainting tabs read the entity directly, while the other tabs
        // derive the result from their categories' refreshEditing.
        val hasEffect =  when (type) {
            EffectTab.TRANSFORM -> {
                effect.ext.hasTransformEffect
            }
            EffectTab.LIQUIFY -> {
                effect.hasModuleStore(EffectModule.LIQUIFY)
            }
            EffectTab.INPAINTING -> {
                effect.hasModuleStore(EffectModule.INPAINTING_SPOT_HEALING)
            }
            else -> {
                // 每个分类都会刷新，不提前结束遍历
                var hasChanged = false
                // When there are no groups, the fallback uses selectedGroup's categories and does
                // not apply the shouldHideEffect filter.
                if (groups.isNotEmpty()) {
                    groups.forEach { group ->
                        group.categories.forEach { category ->
                            if (!shouldHideEffect(category) && category.refreshEditing()) {
                                hasChanged = true
                            }
                        }
                    }
                } else {
                    selectedGroup?.categories?.forEach {
                        if (it.refreshEditing()) {
                            hasChanged = true
                        }
                    }
                }
                hasChanged
            }
        }
        // The observable is updated on every call, including calls that return false.
        selectedObservable.setValue(hasEffect)
        return hasEffect
    }

    fun shouldHideEffect(category: EffectCategoryModel): Boolean {
        // Only one of detail and detail_masking is visible at a time: detail_masking shows in mask
        // mode and detail shows outside it.
        return if (category.category == EffectCategory.detail_masking ) {
            !EffectEngine.isMaskMode()
        } else if (category.category == EffectCategory.detail) {
            EffectEngine.isMaskMode()
        } else {
            false
        }
    }

    fun getSelectedEffects(): List<EffectCategoryModel> {
       return selectedGroup?.categories ?: emptyList()
    }

    fun getHeaderKey(): String {
        // Tab types without a header get an empty key.
        return when (type) {
            EffectTab.TRANSFORM -> "edit_effect_transform_header"
            EffectTab.LIQUIFY -> "edit_effect_liquify_header"
            EffectTab.PALETTE -> "edit_effect_palette_header_colorAdjustments"
            EffectTab.PORTRAIT -> "edit_effect_portrait_header_portraitRetouching"
            EffectTab.PICTURE -> "edit_effect_picture_header"
            EffectTab.CLOTHES -> "edit_effect_clothes_header"
            else -> ""
        }
    }

    fun isGroupSelectable(): Boolean {
        // Groups can be chosen in every tab except these four.
        return when (type) {
            EffectTab.TRANSFORM,
            EffectTab.TETHERED_CAMERA,
            EffectTab.LIQUIFY,
            EffectTab.INPAINTING -> false
            else -> true
        }
    }

    override fun toString(): String {
        return super.toString() + " tabType = ${type}, isSelected = ${selectedFlow}, selectedGroup = ${selectedGroup?.group}"
    }
}
