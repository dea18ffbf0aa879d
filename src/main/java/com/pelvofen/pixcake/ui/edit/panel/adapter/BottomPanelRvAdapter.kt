/*
 * Multi-type RecyclerView adapter for the bottom edit panel. init maps each row model class to a
 * binder, keyed by hashOf of that class. getItemViewType picks the key from the row's own class
 * hash. Binders report row events through the dispatch methods, which forward them to a single
 * optional PanelItemListener.
 */
package com.pelvofen.pixcake.ui.edit.panel.adapter

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectFlipItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SkinColorItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.WhiteBalanceItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectCategoryListMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MakeupLipItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.MoreSettingChildItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditStyleItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EditSliderItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.SeekBarEffectItem

class BottomPanelRvAdapter :
    BaseMultiItemAdapter<EditPanelItemModel>() {

    /**
     * While this is null, every dispatch call does nothing.
     */
    var itemListener: PanelItemListener? = null

    fun setListener(listener: PanelItemListener) {
        this.itemListener = listener
    }

    /**
     * action and direction reach onItemReordered unchanged; this adapter does not interpret them.
     */
    fun dispatchItemAction(model: EditPanelItemModel, action: Int, direction: Int) {
        itemListener?.onItemReordered(model, action, direction)
    }

    fun dispatchItemClick(model: EditPanelItemModel) {
        itemListener?.onItemClick(model)
    }

    fun dispatchItemValue(model: EditPanelItemModel, value: Float) {
        itemListener?.onItemValueChanged(model, value)
    }

    /**
     * parentPosition is the cell's index in the nested menu list, as computed by MenuItemBinder.
     */
    fun dispatchMenuClick(model: EffectMenuItemModel, parentPosition: Int) {
        itemListener?.onEffectMenuClick(model, parentPosition)
    }

    /**
     * A row renders with one of these binders only when its view type equals one of these keys. A
     * class registered twice would have its earlier binder replaced by the later one.
     */
    init {
        addItemType(EditPanelItemModel.hashOf(SwitchItemModel::class.java), SwitchItemBinder())
        addItemType(EditPanelItemModel.hashOf(EffectSeekBarItemModel::class.java), SeekbarItemBinder())
        // SeekBarEffectItem has its own key, separate from EffectSeekBarItemModel, so it gets
        // AmountSeekbarItemBinder and not SeekbarItemBinder.
        addItemType(EditPanelItemModel.hashOf(SeekBarEffectItem::class.java), AmountSeekbarItemBinder())
        addItemType(EditPanelItemModel.hashOf(MoreSettingChildItemModel::class.java), LinkSeekbarItemBinder())
        addItemType(EditPanelItemModel.hashOf(EditMenuItemModel::class.java), TitleItemBinder())
        addItemType(EditPanelItemModel.hashOf(EffectMenuItemModel::class.java), MenuItemBinder())
        addItemType(EditPanelItemModel.hashOf(MoreSettingItemModel::class.java), MoreSettingItemBinder())
        // Several model classes share the base binder layout. Each still gets its own key and its
        // own binder instance.
        addItemType(EditPanelItemModel.hashOf(EditStyleItemModel::class.java), BottomPopupBaseItemBinder())
        addItemType(EditPanelItemModel.hashOf(EffectCategoryMenuItemModel::class.java), BottomPopupBaseItemBinder())
        addItemType(EditPanelItemModel.hashOf(EffectCategoryListMenuItemModel::class.java), BottomPopupBaseItemBinder())
        addItemType(EditPanelItemModel.hashOf(WhiteBalanceItemModel::class.java), BottomPopupBaseItemBinder())
        addItemType(EditPanelItemModel.hashOf(EditSliderItemModel::class.java), BottomPopupBaseItemBinder())
        addItemType(EditPanelItemModel.hashOf(SkinColorItemModel::class.java), BottomPopupBaseItemBinder())
        addItemType(EditPanelItemModel.hashOf(EffectFlipItemModel::class.java), BottomPopupBaseItemBinder())
        addItemType(EditPanelItemModel.hashOf(MakeupLipItemModel::class.java), BottomPopupBaseItemBinder())
        // The base class is registered as well, so a plain EditPanelItemModel row has a binder.
        addItemType(EditPanelItemModel.hashOf(EditPanelItemModel::class.java), BottomPopupBaseItemBinder())
    }

    /**
     * Public so binders and callers can query it. It matches a key above only when the row's
     * getClassHash equals the hashOf value registered for its class.
     */
    public override fun getItemViewType(position: Int, list: List<EditPanelItemModel>): Int {
        return list[position].getClassHash()
    }
}
