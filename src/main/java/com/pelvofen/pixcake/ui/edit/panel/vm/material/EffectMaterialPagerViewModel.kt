/*
 * Builds one pager page from an EffectMaterialGroupEntity. Each child becomes an
 * EffectMaterialItemViewModel that shares this page's layoutStatus and labelField. Item clicks
 * forward to clickListener and then update selectedIndex.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material

import androidx.databinding.ObservableField
import com.pelvofen.core.model.MaterialType
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.entity.EffectMaterialGroupEntity
import com.pelvofen.framework.bind.StateLayoutStatus
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel

class EffectMaterialPagerViewModel(
    flagModel: EffectFlagModel?,
    val groupEntity: EffectMaterialGroupEntity,
    private var categoryType: MaterialType,
    val adapterPad: ObservableField<Boolean> = ObservableField(true),
    val clickListener: Function1<EffectMaterialItemViewModel, Unit>
) : EditPanelItemModel() {

    /**
     * This block must stay above the second init, which passes this.flagModel to every item.
     */
    init {
        this.flagModel = flagModel
    }

    val itemList = ObservableField<List<EffectMaterialItemViewModel>>()
    val layoutResId = ObservableField(R.layout.layout_loading)
    val layoutStatus = ObservableField(StateLayoutStatus.INIT)
    val selectedIndex = ObservableField<Int>(0)

    /**
     * Matches by equals and returns at the first hit. With no match or a null list, selectedIndex
     * keeps its old value.
     */
    fun syncSelectedIndex(selectItem: EffectMaterialItemViewModel) {
        itemList.get()?.forEachIndexed { index, item ->
            if (item == selectItem) {
                selectedIndex.set(index)
                return
            }
        }
    }

    /**
     * Runs after the property initializers above, so itemList and layoutStatus already exist. Null
     * children yield an empty list.
     */
    init {
        val items = mutableListOf<EffectMaterialItemViewModel>()
        groupEntity.children?.forEachIndexed { index, item ->
            val viewItemModel = EffectMaterialItemViewModel(
                this.flagModel,
                item,
                categoryType,
                layoutStatus
            ) {
                clickListener.invoke(it)
                // index is captured per item, so clicking the second child sets selectedIndex to
                // 1.
                selectedIndex.set(index)
            }
            viewItemModel.labelField = labelField
            items.add(viewItemModel)
        }
        itemList.set(items)
    }

}
