/*
 * Configures one EditPanelItemModel for the edit panel through chained calls: the constructor
 * gives the model its cell flag type and owner controller, and each setter changes the model and
 * returns the same maker. Several methods add the model to the lists in EditFactory (itemModels,
 * panelItemModels, editItemModels) and get effect flag models from
 * EffectEngine.findOrCreateFlagModel, keyed by flag value and this maker's flagType. groupWith,
 * attachSubMakers and applyCategoryMenus hang other makers' models under this one and recompute
 * its expand state. The history setters write into flagModel.historyInfo, so they change nothing
 * until a flag model has been linked, for example by chainFlags or bindFlagInCategory.
 */
package com.pelvofen.pixcake.ui.edit.factory

import android.graphics.RectF
import app.extension.getBooleanOrFalse
import app.extension.getValue
import app.extension.setValue
import app.media.LogUtil
import com.pelvofen.core.model.effect.EffectBindOption
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectHistoryValueType
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.pixcake.App
import com.pelvofen.pixcake.ui.edit.panel.vm.EditPanelItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectMenuItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.EffectSeekBarItemModel
import com.pelvofen.pixcake.ui.edit.panel.vm.GroupPosition
import com.pelvofen.pixcake.ui.edit.panel.vm.SwitchItemModel
import effect.ext.isActive
import effect.tab.EffectCategoryModel

/**
 * flagType is the type used for every EffectEngine lookup made here, while cellFlagType is only
 * copied onto the item model; owner becomes the model's valueController, which groupWith reads for
 * a fallback module name.
 */
class EffectFlagMaker(
    val itemModel: EditPanelItemModel, val flagType: EffectFlagType, val cellFlagType: EffectFlagType, val payload: Any?,var owner: EffectCategoryModel?
) {

    /**
     * Always true, so the check in groupWith depends only on whether the first child's
     * visibleOverride is still null.
     */
    val ready: Boolean=true

    /**
     * Runs before any setter, so every chained call already sees the cell flag type and the owner
     * on the model.
     */
    init {
        itemModel.flagType = cellFlagType
        itemModel.valueController = owner

    }

    /**
     * Only seek bar models take colours; for any other model type the call is silently ignored.
     */
    fun setGradientColors(gradientColors: List<String>): EffectFlagMaker {
        (itemModel as? EffectSeekBarItemModel)?.gradientColors = gradientColors
        return this
    }

    fun groupWith(
        addModuleTitle: Boolean = false, vararg makers: EffectFlagMaker
    ): EffectFlagMaker {
        // Adds this model to EditFactory.itemModels on every call, before the children are wired.
        EditFactory.itemModels.add(itemModel)
        val modelList = makers.map {
            it.itemModel.apply {
                this.parent = itemModel
            }
        }
        // The module name comes from this model's displayName; only when that is null is the
        // owner's category string used, and if both are missing the children keep their history
        // modules.
        if (addModuleTitle) {
            itemModel.displayName?.let { titleName ->
                makers.forEach {
                    // This replaces each child's whole modules list with the single title.
                    it.setHistoryModuleName(titleName)
                }
            } ?: kotlin.run {
                itemModel.valueController?.category?.stringValue?.let {
                    makers.forEach { maker ->
                        maker.setHistoryModuleName(it)
                    }
                }
            }

        }
        // The first child starts hidden unless a caller has already set its visibility explicitly.
        modelList.firstOrNull()?.apply {
            if (ready && this.visibleOverride == null) this.visibleOverride = false
        }
        // The expand state follows the current enabledState, which is treated as false when unset.
        itemModel.updateExpandState(getBooleanOrFalse(itemModel.enabledState), true)
        // Replaces any earlier children instead of appending to them.
        itemModel.children.set(modelList)
        return this
    }


    fun setGroupPosition(position: GroupPosition): EffectFlagMaker {
        itemModel.groupPosition = position
        return this
    }


    fun setSeekProgress(seekProgress: Float): EffectFlagMaker {
        // The float is truncated toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
        itemModel.valueViewModel.seekProgress = seekProgress.toInt()
        return this
    }


    fun setHistoryCategory(module: EffectCategory): EffectFlagMaker {
        val categoryName = module.stringValue
        // Overwrites the modules list with one entry; use insertModule to add a name to the list
        // instead.
        itemModel.flagModel?.historyInfo?.modules = mutableListOf(categoryName)
        return this
    }


    fun setHistoryModuleName(name: String): EffectFlagMaker {
        itemModel.flagModel?.historyInfo?.modules = mutableListOf(name)
        return this
    }

    fun addCategoryModule(module: EffectCategory): EffectFlagMaker {
        val categoryName = module.stringValue
        // Puts the category name at the front, so it is listed before any module names added
        // earlier.
        return insertModule(categoryName, 0)
    }


    fun setHistoryTitle(historyTitle: String): EffectFlagMaker {
        itemModel.text = historyTitle
        return this
    }


    fun setValueText(text: String?): EffectFlagMaker {
        itemModel.valueViewModel.setAlternativeText(text)
        return this
    }

    fun insertModule(moduleName: String, position: Int): EffectFlagMaker {


        // Does nothing when there is no flag model or no modules list; a name that is already
        // present is not added again. For example, ["Skin"] with "Face" at position 0 becomes
        // ["Face", "Skin"]. A position outside 0..size makes add throw IndexOutOfBoundsException.
        itemModel.flagModel?.historyInfo?.modules?.let {
            if (!it.contains(moduleName)) {
                it.add(position, moduleName)
            }

        }

        return this
    }


    fun setEditable(editable: Boolean): EffectFlagMaker {
        itemModel.editable = editable
        return this
    }

    fun setChecked(
        toBoolean: Boolean,
    ): EffectFlagMaker {
        // Locking makes refreshItemState use enabledState directly instead of the flag model's
        // activity.
        itemModel.isLocked = true
        itemModel.enabledState.set(toBoolean)
        return this
    }



    fun setVisibleInPanel(isVisibleInPanel: Boolean): EffectFlagMaker {
        itemModel.interactive = isVisibleInPanel
        return this
    }

    fun attachSubMakers(
        makers: List<EffectFlagMaker>,
        flagWrapper: Any? = null,
    ): EffectFlagMaker {
        // Adds the model to panelItemModels, links the sub makers, then recomputes the expand
        // state from the new children.
        EditFactory.panelItemModels.add(itemModel)
        itemModel.setupLink(makers,flagWrapper)
        refreshItemState(itemModel)
        return this
    }


    fun setSpanCount(spanCount: Int): EffectFlagMaker {
        itemModel.sortIndex = spanCount
        return this
    }

    fun applyCategoryMenus(
        addModuleName: Boolean = false,
        historySlot: Boolean = false,
        historyTitle: Boolean = false,
        selectCategory: EffectCategory,
        addNotifier: Boolean = false,
        menus: Map<EffectCategory, List<EffectFlagMaker>>,
    ): EffectFlagMaker {
        // Starts from a clean state: the model is checked, locked and not auto-selected, and any
        // earlier categoryMap is dropped.
        resetMenuState()
        menus.forEach { (t, u) ->
            val resMakers = mutableListOf<EditPanelItemModel>()
            u.forEach { feMaker ->

                val model= feMaker.itemModel
                // Items that carry a flag value but no flag model are left out of the menu
                if(model.flagModel!=null||(model.effectiveFlag?.value?:0)<=0){
                    // Every kept menu child starts hidden and gets this model as its parent.
                    model.visibleOverride = false
                    model.parent=itemModel
                    if(addNotifier){
                        // Each kept child gets its own notifier, but all of them share the same
                        // menus map to work out highlighting.
                        model.onProgress=createNotifier(menus)
                    }
                    resMakers.add(model)
                }
            }
            // categoryMap was just replaced by resetMenuState, so this always stores the list,
            // even when it is empty.
            itemModel.categoryMap?.set(t, resMakers)

        }
        // Only the selected category's models become visible children; if selectCategory has no
        // entry, the children are left as they were.
        itemModel.categoryMap?.get(selectCategory)?.let {
            itemModel.children.set(it.toMutableList())
        }
        // The model is locked at this point, so the new expand state is simply enabledState, which
        // resetMenuState set to true.
        refreshItemState(itemModel)
        // The three history options exclude each other, tried in this order: addModuleName, then
        // historySlot, then historyTitle. They apply to every maker in menus, including models the
        // filter above left out.
        if (addModuleName) {
            owner?.category?.let { category ->
                menus.values.flatten().forEach {
                    it.addCategoryModule(category)
                }
            }
        } else if (historySlot) {
            // Without an owner category the prefix is empty, so the Tone category gives the module
            // " Tone" with a leading space.
            val selfName = owner?.category?.stringValue ?: ""

            menus.forEach { (enumCategory, effectFlagMakers) ->
                val categoryName = enumCategory.stringValue
                effectFlagMakers.forEach { maker ->
                    maker.itemModel.getFlattenedItems().forEach { itemModel ->
                        (itemModel.flagModel)?.historyInfo?.modules = mutableListOf("$selfName $categoryName")
                    }
                }
            }
        } else if (historyTitle) {
            // Only fills titles that are still null, so titles set earlier, e.g. by
            // setTitleFromResource, are kept.
            menus.forEach { (enumCategory, effectFlagMakers) ->
                val categoryName = enumCategory.stringValue
                effectFlagMakers.forEach { maker ->

                    maker.itemModel.getFlattenedItems().forEach { itemModel ->

                        if (itemModel.flagModel?.historyInfo?.title == null) {
                            (itemModel.flagModel)?.historyInfo?.title = categoryName
                        }

                    }
                }
            }
        }

        return this
    }

    fun setTitleFromResource(titleId: Int): EffectFlagMaker {
        // The same resolved string becomes the visible label, the displayName that groupWith uses
        // as a module title, and the history title.
        val text = App.instance.getString(titleId).apply {
            itemModel.labelField.set(this)
            itemModel.displayName = this
        }
        itemModel.flagModel?.historyInfo?.title = text
        return this
    }

    fun bindEffectFlags(
        overrideFlagType: EffectFlagType? = null,
        vararg flags: Int,
    ): EffectFlagMaker {
        // The returned flag models are not stored on this item; overrideFlagType, if given,
        // replaces flagType for every flag in the call.
        flags.forEach {
            EffectEngine.findOrCreateFlagModel(it, overrideFlagType ?: flagType)
        }
        return this
    }


    fun setPadding(padding: RectF): EffectFlagMaker {
        itemModel.rect = padding
        return this
    }



    fun setFeatureEnabled(isFeatureEnabled: Boolean): EffectFlagMaker {
        // Sets both the override and the observable field, so the stored value and the bound UI
        // agree.
        itemModel.enabledOverride = isFeatureEnabled
        itemModel.enabledField.set(isFeatureEnabled)
        return this
    }


    fun setParentNodeName(parentNodeName: String): EffectFlagMaker {
        itemModel.hint = parentNodeName
        return this
    }

    fun setAutoSelect(autoSelect: Boolean): EffectFlagMaker {
        itemModel.valueViewModel.autoSelect = autoSelect
        // Passing false only clears the autoSelect setting and leaves selectedState as it was.
        if (autoSelect)
            itemModel.valueViewModel.selectedState.set(true)
        return this
    }


    fun setCheckable(isCheckable: Boolean): EffectFlagMaker {
        itemModel.visibleOverride = isCheckable
        return this
    }

    fun notifyChanged(): EffectFlagMaker {
        itemModel.onInit()
        return this
    }

    fun linkFlagModel(flag: EffectFlag): EffectFlagMaker {
        // Uses this maker's flagType for the lookup, just as bindEffectFlags does by default.
        val parentModel = EffectEngine.findOrCreateFlagModel(flag.value, flagType)
        itemModel.onMainFlagModelLinked(parentModel)
        return this
    }


    fun setPinned(isPinned: Boolean): EffectFlagMaker {
        itemModel.loaded = isPinned
        return this
    }

    fun linkToFlag(toFlag: EffectFlag): EffectFlagMaker {
        val parentModel = EffectEngine.findOrCreateFlagModel(toFlag.value, flagType)
        // When the lookup returns null, the item model is not told anything.
        parentModel?.run {
            itemModel.onFlagModelUnlinked(this)
        }
        return this
    }

    fun setLocked(locked: Boolean): EffectFlagMaker {
        itemModel.bound = locked
        return this
    }

    fun setDefaultChecked(defaultChecked: Boolean): EffectFlagMaker {
        itemModel.stateHolder.defaultChecked = defaultChecked
        return this
    }


    fun setAnimated(animated: Boolean): EffectFlagMaker {
        itemModel.valueViewModel.animated = animated
        return this
    }

    fun bindToFlag(bindFlag: EffectFlag,  bindValue: Boolean = false): EffectFlagMaker {
        // Stores the flag together with its expected value, then adds the model to
        // EditFactory.editItemModels.
        itemModel.flagState = bindFlag to bindValue
        EditFactory.editItemModels.add(itemModel)
        return this
    }

    fun setSeekBarValue(seekBarValue: Float): EffectFlagMaker {
        (itemModel as? EffectSeekBarItemModel)?.sliderStep = seekBarValue
        return this
    }

    fun bindAllFlags(): EffectFlagMaker {
        // When categoryMap exists (always after applyCategoryMenus), children is ignored.
        // Otherwise the current children supply the extra flag models.
        itemModel.categoryMap?.apply {
            // Reads the menus at call time, so this must run after applyCategoryMenus or after the
            // children are set to pick them up.
            values.forEach {
                it.forEach { model ->
                    model.flagModel?.let { flagModel ->
                        itemModel.addSupplementFlagModel(flagModel)
                    }
                }

            }
        } ?: kotlin.run {

            // Children without a flag model are skipped.
            itemModel.children.get()?.forEach {
                it.flagModel?.let { flagModel ->
                    itemModel.addSupplementFlagModel(flagModel)
                }
            }
        }


        return this
    }




    fun bindFlagWithOption(
        flag: EffectFlag,
        option: EffectBindOption= EffectBindOption.HasEffect
    ): EffectFlagMaker {
        // Stores the option with the flag and makes sure a flag model exists for it under this
        // maker's flagType.
        itemModel.flagOption = flag to option
        EffectEngine.findOrCreateFlagModel(flag.value, flagType)
        return this
    }


    fun setHelpTip(tipResId: Int): EffectFlagMaker {
        itemModel.progress = tipResId
        return this
    }

    /**
     * Takes an explicit model, but every call passes this maker's own item model.
     */
    private fun refreshItemState(itemModel: EditPanelItemModel) {
        itemModel.apply {
            children.get()?.apply {
                // Same default as in groupWith: the first child is hidden unless its visibility
                // was set explicitly.
                firstOrNull()?.let { first ->
                    if (first.ready && first.visibleOverride == null) first.visibleOverride = false
                }
            }

        }
        val flagModel = itemModel.flagModel
        // Flag activity decides the state only for an unlocked model whose flag model has a
        // paramModel and that has at least one child; every other case keeps enabledState. For
        // example, an unlocked item with an active flag model and two children expands even if
        // enabledState is false.
        val newState = if (itemModel.isLocked) {
            getBooleanOrFalse(itemModel.enabledState )
        } else if (flagModel == null) {
            getBooleanOrFalse(itemModel.enabledState)
        } else {
            val children = itemModel.children.get()
            if (flagModel.paramModel == null || children.isNullOrEmpty()) {
                getBooleanOrFalse(itemModel.enabledState )
            } else {

                if (children.isNotEmpty()) flagModel.isActive else getBooleanOrFalse(itemModel.enabledState)
            }
        }
        itemModel.updateExpandState(newState, true)
    }

    fun setShowHistory(hasImpact: Boolean): EffectFlagMaker {
        itemModel.enabledFlag = hasImpact
        return this

    }


    fun resetMenuState() {
        setChecked(true).setAutoSelect(false)
        // Any menus registered before are discarded.
        itemModel.categoryMap = mutableMapOf()
    }

    fun setSeekBarStep(seekBarStep: Int?): EffectFlagMaker {
        itemModel.valueViewModel.seekBarStep = seekBarStep
        return this
    }


    // Called by child items; refreshes the highlight of the affected menu entry
    private fun createNotifier(menuItems: Map<EffectCategory, List<EffectFlagMaker>>): (EditPanelItemModel, Any?, Int?) -> Unit =
        { notifyItem: EditPanelItemModel, _: Any?, index: Int? ->
            LogUtil.debugTagged("EffectFlagMaker", "notifyItem  ${notifyItem.labelField.get()}")
            if (itemModel is EffectMenuItemModel) {
                // The check is on this maker's model, not on notifyItem; for models that are not
                // menus the notifier only writes the log line.
                notifyMenuChanged(itemModel, menuItems, index)
            }
        }



    private fun notifyMenuChanged(
        itemModel: EffectMenuItemModel,
        menuItems: Map<EffectCategory, List<EffectFlagMaker>>,
        menuIndex: Int?,
    ) {
        // Uses the index passed by the child, or the currently selected menu index when it is
        // null.
        val item = itemModel.menuItems.get()?.get(menuIndex ?: itemModel.selectedMenuIndex)
        LogUtil.warnTagged("EffectFlagMaker", "notify menuItem  ${item?.category}")
        var flagChange = false
        // The entry is highlighted if any of its category's flag models is active. Models marked
        // ignoreEdit are skipped, so a category with one active ignored model and one inactive
        // model ends up not highlighted.
        menuItems[item?.category]?.forEach {
            it.itemModel.flagModel?.let { effectDataModel ->
                if (effectDataModel.ignoreEdit) return@forEach
                if (effectDataModel.isActive)
                    flagChange = true
            }

        }
        LogUtil.warnTagged("EffectFlagMaker", "notifyParent menuItem ${item?.category}  change  $flagChange")
        // Nothing is set when no menu item was found.
        item?.highlighted?.set(flagChange)
    }


    fun setShowTitle(isShowTitle: Boolean): EffectFlagMaker {
        itemModel.pending = isShowTitle
        return this
    }

    fun setLabelFromResource(valueParam: Int): EffectFlagMaker {
        (itemModel as? EffectSeekBarItemModel)?.customLabel = App.instance.getString(valueParam)
        return this
    }


    fun setHasMenu(isFeatureEnabled: Boolean = false): EffectFlagMaker {
        itemModel.hidden = isFeatureEnabled
        return this
    }

    fun setDynamicMaker(dynamicMaker: (Any) -> List<EffectFlagMaker>): EffectFlagMaker {
        // Children come from this provider, and the model is also checked, locked and not
        // auto-selected, just as resetMenuState does for menus.
        itemModel.childrenProvider = dynamicMaker
        setChecked(true).setAutoSelect(false)
        itemModel.flagModel?.let {model->
           val destField= model.valueObserver
            destField?.let {
                destField.set(itemModel.flagModel?.valueObserver?.get())
            }
        }
        return this
    }

    fun bindFlagInCategory(
        flag: EffectFlag,
        key: EffectCategory
    ): EffectFlagMaker {
        // The category key is passed on to the lookup; when no model is returned, only the raw
        // flag value is stored on the item.
        EffectEngine.findOrCreateFlagModel(
            flag.value,
            flagType,
            key
        )?.also { parentModel ->
            itemModel.flagModel = parentModel
        } ?: kotlin.run {
            itemModel.flag = EffectFlag(flag.value)
        }
        return this
    }


    fun setFlagByValue(value: Int): EffectFlagMaker {
        itemModel.flag = EffectFlag(value)
        return this
    }

    fun chainFlags(vararg flags: EffectFlag): EffectFlagMaker {
        // The first flag becomes the item's main flag model and each later flag is added as a
        // supplement. For example, chainFlags(A, B, C) adds B and C as supplements and then makes
        // A the flagModel. An empty call changes nothing.
        var primaryFlag: EffectFlag? = null
        flags.forEach { flag ->
            if (primaryFlag == null) primaryFlag = flag
            else {
                EffectEngine.findOrCreateFlagModel(
                    flag.value,
                    flagType
                )?.let {
                    itemModel.addSupplementFlagModel(it)
                }
            }
        }
        primaryFlag?.let {
            EffectEngine.findOrCreateFlagModel(
                it.value,
                flagType
            )?.also { parentModel ->
                itemModel.flagModel = parentModel
                // Switch items default their history value type to switch, but only when none was
                // set before.
                if (parentModel.historyValueType==null&&itemModel is SwitchItemModel) parentModel.historyValueType=EffectHistoryValueType.switch
            } ?: kotlin.run {
                itemModel.flag = it
            }
        }

        return this
    }

    companion object {
        private const val TAG = "EffectFlagMaker"

    }

}
