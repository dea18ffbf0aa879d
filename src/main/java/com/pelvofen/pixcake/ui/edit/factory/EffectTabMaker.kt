/*
 * Configures a given EffectTabModel in place through chained setters and keeps no state besides
 * it. Groups come either one at a time through addGroup, which appends, or through setGroups,
 * which replaces the whole list and selects the given group, so the order of calls between the two
 * matters.
 */
package com.pelvofen.pixcake.ui.edit.factory

import app.prefs.AppPrefs
import com.pelvofen.pixcake.ui.edit.EditShareViewModel
import com.pelvofen.pixcake.ui.edit.model.EffectGroup
import effect.tab.EffectGroupModel
import effect.tab.EffectTabModel

class EffectTabMaker(val model: EffectTabModel) {

    /**
     * Stored untyped as Any; setCategoryFilter uses secondExtra and setTypeFilter uses thirdExtra,
     * not declaration order.
     */
    fun setSelectedType(type: Any): EffectTabMaker {
        model.firstExtra = type
        return this
    }

    fun setTypeFilter(type: Any): EffectTabMaker {
        model.thirdExtra = type
        return this
    }

    fun setCategoryFilter(type: Any): EffectTabMaker {
        model.secondExtra = type
        return this
    }

     fun addGroup(
         group: EffectGroup,
         isShowTitle:Boolean=true,
         editVM: EditShareViewModel?= null
    ): EffectTabMaker {
        // Each group model is given this tab's model and the optional shared view model.
        val groupModel = EffectGroupModel(group, model, editVM, isShowTitle)
        model.groups.add(groupModel)
        // A tab's first group is its selected one until another is chosen (setGroups selects its own).
        if (model.selectedGroup == null) model.selectGroup(group)
        return this
    }

    fun setShowAll(isShowAll:Boolean):EffectTabMaker{
        model.isEnabled=isShowAll
        return this
    }

    fun setShowPro(isShowPro: Boolean): EffectTabMaker {
        // Pinned only when isShowPro and AppPrefs.isFreeEnabled are both true, as for single
        // items.
        model.isPinned = isShowPro && AppPrefs.isFreeEnabled
        return this
    }


    fun setGroups(groups:List<EffectGroup>,selectedGroup: EffectGroup,
                  editVM: EditShareViewModel?= null):EffectTabMaker{
        val groupModels = groups.map { group ->
            EffectGroupModel(group, model, editVM)
        }.toList()
        // Any groups added earlier through addGroup are discarded here.
        model.groups = groupModels.toMutableList()
        model.selectGroup(selectedGroup)
        return this
    }

    fun setSortable(sortable:Boolean):EffectTabMaker{
        model.isCheckable = sortable
        return this
    }

    fun setExpanded(expand:Boolean):EffectTabMaker{
        model.isExpanded = expand
        return this
    }

}
