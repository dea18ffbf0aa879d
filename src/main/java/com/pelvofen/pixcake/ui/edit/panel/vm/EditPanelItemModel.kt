/*
 * Models one row or group of an edit panel as a tree of items. Each item has observable label,
 * enabled and expanded fields, a parent, a list of children and optionally an effect flag model
 * whose observers drive its state. Expanding a group through updateExpandState sets enabledState
 * and runs applyLinkedValues, which pushes visibility down to each child's lazyAdapter and
 * reapplies each child's own expand state. When the group is bound to a flag, that run comes from
 * the enabledState callback registered in bind instead. Hidden state lives in stateHolder as
 * desired and current values and spreads to descendants and linked holders. Refresh, show and
 * dismiss calls walk down the children, and onDetach releases listeners and the coroutine scope
 * that getScope creates on demand.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import android.graphics.RectF
import android.view.View

import androidx.annotation.MainThread
import androidx.databinding.Observable
import androidx.databinding.ObservableField

import effect.tab.EffectCategoryModel
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.core.model.effect.EffectBindOption
import com.pelvofen.core.model.effect.EffectCategory
import com.pelvofen.core.model.effect.EffectChangedTriggerType
import com.pelvofen.core.model.effect.EffectFlag
import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.core.model.effect.EffectFlagRole
import com.pelvofen.core.model.effect.EffectFlagType
import com.pelvofen.core.model.effect.EffectFlagUpdateOption
import com.pelvofen.effect.service.EffectEngine
import com.pelvofen.framework.ext.CloseableCoroutineScope
import com.pelvofen.pixcake.R
import com.pelvofen.pixcake.common.HelperWindowHelper
import com.pelvofen.pixcake.ui.edit.EditCallbackCenter
import com.pelvofen.pixcake.ui.edit.factory.EditFactory
import com.pelvofen.pixcake.ui.edit.factory.EffectFlagMaker
import effect.ext.isActive
import ext.getOrNull
import ext.isTrue
import app.extension.toFloatOrNull
import ext.update
import app.ui.size.BgStyleModel
import panelstate.StateHolder
import app.threading.runOnMain

import kotlin.LazyThreadSafetyMode
import kotlin.Pair
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Open base for panel items: subclasses override the no-op hooks and lifecycle methods, while the
 * tree, hide, expand and link logic stays here.
 */
open class EditPanelItemModel {
    companion object {
        /**
         * The value depends only on the class name, so every instance of one class gets the same
         * value, which itemType exposes.
         */
        fun hashOf(clazz: Class<out EditPanelItemModel>): Int = clazz.name.hashCode()
    }

    /**
     * setupLink sets PARENT on the group, MAIN on its first created child and NORMAL on a second
     * child that is a seek bar; isParentLink and isLinkParent both read this field.
     */
    var linkRole: LinkRole = LinkRole.NONE
    /**
     * When non-null, updateEnableStateIfNeeded uses this in place of true. It is only consulted
     * after the flag's enable and type checks pass, so it cannot enable an item whose flag is
     * disabled.
     */
    var enabledOverride: Boolean? = null
    var visibleOverride: Boolean? = null
    var visibleForchange = false

    /**
     * Each pair is a linked holder and a mirror flag. When this item's current hidden state
     * changes, the holder's owner gets the same value, or its inverse when the flag is true.
     */
    var links: List<Pair<StateHolder, Boolean>>? = null

    // Lazily created visibility state of this item inside its group.
    val lazyAdapter: BgStyleModel by lazy { BgStyleModel(this) }
    /**
     * The owner is set to this item so that other items linked to this holder can reach it through
     * holder.owner.
     */
    val stateHolder: StateHolder by lazy { StateHolder().also { it.owner = this } }

    /** Syncs the children's visibility and link titles with this group's expand state. */
    fun applyLinkedValues() {
        // Menu items skip the whole pass, including their own visibility.
        if (this is EffectMenuItemModel) return
        val items = children.get()
        if (items.isNullOrEmpty()) return
        // Read once before the loop, so every child sees the same expand value even if
        // enabledState changes during the loop.
        val expanded = enabledState.isTrue()
        // keepVisible pins the group's own row to visible whatever its expand state.
        if (!lazyAdapter.keepVisible) {
            lazyAdapter.visibility.update(expanded)
        } else {
            lazyAdapter.visibility.update(true)
        }
        if (expanded && !hasExpanded) {
            hasExpanded = true
        }
        for (item in items.asReversed()) {
            try {
                // Each child's hidden state is recomputed non-recursively before its visibility is
                // set.
                item.updateIsHiddenIfNeeded(false)
                // This reads the group's own hidden state: a hidden group hides every child row,
                // whatever the expand state.
                if (stateHolder.current) {
                    item.lazyAdapter.visibility.update(false)
                } else {
                    if (!item.lazyAdapter.keepVisible) {
                        item.lazyAdapter.visibility.update(expanded)
                    } else {
                        item.lazyAdapter.visibility.update(true)
                    }
                    // The collapse and default-label step runs only for a MAIN child whose group
                    // is a MoreSettingChildItemModel. Its label becomes the child's linkName, or
                    // the default left-hand name when that is null.
                    if (item.linkRole == LinkRole.MAIN) {
                        val seekBarItem: EffectSeekBarItemModel? = this as? MoreSettingChildItemModel
                        if (seekBarItem != null) {
                            seekBarItem.setCollapsed(!enabledState.isTrue())
                            items.lastOrNull()
                            item.labelField.update(item.linkName ?: StringUtils.getString(R.string.link_name_left))
                        }
                    }
                }
            } finally {
                // Runs even if a step above throws, forcing each child to reapply its own expand
                // state and so recurse into its children. A bound child whose enabledState already
                // holds the value gets no notification, because ObservableField.set ignores an
                // equal value.
                item.updateExpandState(item.enabledState.isTrue(), true)
            }
        }
    }

    /**
     * setupLink fills an empty label with the default left or right link name, and
     * applyLinkedValues can overwrite it for a MAIN child.
     */
    var labelField: ObservableField<String> = ObservableField("")
    /**
     * Written only by updateEnableStateIfNeeded from the flag model's enable rules; it is separate
     * from enabledState.
     */
    var enabledField: ObservableField<Boolean> = ObservableField(true)
    /**
     * Holds the group's expanded state: applyLinkedValues reads it as expanded, and bind seeds it
     * from the flag.
     */
    var enabledState: ObservableField<Boolean> = ObservableField(false)
    var ready: Boolean = false
        private set
    var pending: Boolean = false

    /**
     * Returns whether the current hidden state changed. An unchanged request returns false at once
     * without recomputing, so repeated calls from linked holders end there.
     */
    fun updateIsHiddenByBinder(hidden: Boolean, recursive: Boolean = true): Boolean {
        if (stateHolder.desired == hidden) return false
        stateHolder.desired = hidden
        return updateIsHiddenIfNeeded(recursive)
    }

    fun updateIsHiddenIfNeeded(recursive: Boolean = true): Boolean {
        // Example: a visible but collapsed parent with a linked child whose desired value is false
        // gives the child an effective value of true, so the child hides.
        val before = stateHolder.current
        val parent = parent
        // A hidden parent hides its children; linked children also hide while the parent is collapsed.
        val effective = when {
            parent == null -> stateHolder.desired
            parent.stateHolder.current -> true
            stateHolder.isLinked && !parent.enabledState.isTrue() -> true
            else -> stateHolder.desired
        }
        // With no change, neither links nor descendants are touched and false is returned.
        if (before == effective) return false
        // This is stored before descendants are recomputed, because each child reads
        // parent.stateHolder.current.
        stateHolder.current = effective
        links?.forEach { (holder, mirror) ->
            holder.owner?.updateIsHiddenByBinder(if (mirror) !effective else effective)
        }
        if (recursive) {
            // Each child recurses with the same flag, so the whole subtree is reached level by
            // level.
            for (item in getDescendants()) {
                item.updateIsHiddenIfNeeded(recursive)
            }
        }
        return true
    }

    var bind: Boolean = false
        set(value) {
            // Setting false only stores the value. Setting true with no effective flag also stops
            // after storing.
            field = value
            if (value) {
                val flag = effectiveFlag ?: return
                // The value is seeded before the callback is registered. From then on, any change
                // of enabledState reruns applyLinkedValues on the main thread, keyed by this
                // item's hashCode.
                enabledState.set(EditFactory.isFlagChecked(flag))
                EditCallbackCenter.bindCallback(hashCode(), enabledState, object : Observable.OnPropertyChangedCallback() {
                    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                        runOnMain { applyLinkedValues() }
                    }
                })
            }
        }

    /**
     * force skips the equality check, but an item with null or empty children returns false even
     * when forced, so leaf items never change enabledState here. Example: setExpanded(true) on an
     * expanded group returns false, while updateExpandState(true, true) sets the value again.
     */
    open fun updateExpandState(state: Boolean, force: Boolean = false): Boolean {
        if (!force && enabledState.get() == state) return false
        val group = children.get() ?: return false
        if (group.isEmpty()) return false

        enabledState.set(state)

        // When bound with a flag, the enabledState callback set up in bind already runs
        // applyLinkedValues, so calling it here as well would apply it twice.
        if (!bind || effectiveFlag == null) {
            applyLinkedValues()
        }

        return true
    }

    fun setExpanded(expand: Boolean): Boolean = updateExpandState(expand, false)

    /**
     * Resolves each flag id through EffectEngine.findFlagModel within the model's own type and
     * drops ids that do not resolve. A null source list leaves its resolved field untouched.
     */
    fun bindEnableFlags(model: EffectFlagModel) {
        val enableTo = model.bindEnableToFlags
        if (enableTo != null) {
            model.bindEnableToFlagModels = enableTo.mapNotNull {
                EffectEngine.findFlagModel(it.value, model.type)
            }
        }
        val enableFrom = model.bindEnableFromFlags
        if (enableFrom != null) {
            model.bindEnableFromFlagModels = enableFrom.mapNotNull {
                EffectEngine.findFlagModel(it.value, model.type)
            }
        }
        val exclusions = model.exclusionFlags
        if (exclusions != null) {
            val found = ArrayList<EffectFlagModel>()
            exclusions.forEach {
                val flagModel = EffectEngine.findFlagModel(it.value, model.type)
                if (flagModel != null) {
                    found.add(flagModel)
                }
            }
            // Exclusions that resolve to nothing become null, whereas the enable lists above may
            // end up as empty lists.
            model.exclusionFlagModels = if (found.isEmpty()) null else found
        }
    }

    /**
     * Each listener is called once in onDetach and then removed, so listeners must be added again
     * after a later attach.
     */
    private val listeners: ArrayList<OnDestroyListener> = ArrayList()

    fun addListener(listener: OnDestroyListener) { listeners.add(listener) }
    fun removeListener(listener: OnDestroyListener) { listeners.remove(listener) }

    /**
     * Created by getScope and cancelled and cleared in onDetach; the next getScope after a detach
     * builds a fresh scope.
     */
    private var scope: CloseableCoroutineScope? = null

    /** The item's coroutine scope; see [getScope]. */
    fun panelScope(): CloseableCoroutineScope = getScope()

    /**
     * Shows tips through showHelperWindow; onDetach cancels its auto-dismiss.
     */
    private var highlighter: HelperWindowHelper = HelperWindowHelper()

    /**
     * true for the whole subtree between beginRefresh and endRefresh.
     */
    var refreshing: Boolean = false

    /**
     * The parent re-reads its state ([onRefresh]: its edit state, a slider its value) before its
     * children refresh.
     */
    open fun beginRefresh() {
        // The flag is set before onRefresh runs, so onRefresh overrides see it as true.
        refreshing = true
        onRefresh()
        val items = children.getOrNull()
        if (items != null) {
            for (item in items) {
                item.beginRefresh()
            }
        }
    }

    /**
     * Clears the flag parent first and then each child, without calling onRefresh again.
     */
    open fun endRefresh() {
        refreshing = false
        val items = children.getOrNull()
        if (items != null) {
            for (item in items) {
                item.endRefresh()
            }
        }
    }

    @MainThread
    open fun onAttach() { attached = true }

    @MainThread
    open fun onDetach() {
        // Order: mark detached, stop the tip's auto-dismiss, notify and drop listeners, then
        // cancel the scope, which cancels its coroutines from launchIO and launchMain.
        attached = false
        highlighter.cancelAutoDismiss()
        for (listener in listeners) {
            listener.onDestroy()
        }
        listeners.clear()
        scope?.cancel()
        scope = null
    }

    var attached: Boolean = false

    open fun onInit() {}

    /** The panel showing this item became visible; children are told too. */
    open fun onShow() {
        children.getOrNull()?.forEach { it.onShow() }
    }

    /** The panel showing this item went away; children are told too. */
    open fun onDismiss() {
        children.getOrNull()?.forEach { it.onDismiss() }
    }

    /** Re-reads the edit state after the engine's values changed. */
    open fun onRefresh() {
        updateIsEdit()
    }

    /** Called once [flagModel] is bound; the edit state follows the new model. */
    open fun afterFlagModelInit() {
        updateIsEdit()
    }

    fun getFlattenedItems(): List<EditPanelItemModel> {
        // The local list is empty, so every branch returns a list holding only this item, and
        // getDescendants therefore yields the direct children.
        val children = emptyList<EditPanelItemModel>()
        return when (groupPosition) {
            GroupPosition.TOP -> listOf(this) + children
            GroupPosition.BOTTOM -> children + listOf(this)
            else -> children + listOf(this)
        }
    }

    /**
     * Null children give an empty list.
     */
    fun getDescendants(): List<EditPanelItemModel> {
        return children.get()?.flatMap { it.getFlattenedItems() } ?: emptyList()
    }

    /** Expands the group once when one of its children carries an active value. */
    open fun updateIsEdit() {
        val childrenList = children.get()
        // hasExpanded makes automatic expansion happen at most once per item.
        if (childrenList.isNullOrEmpty() || hasExpanded) return

        // Realtime triggers never auto-expand.
        if (EffectEngine.changedTrigger.type == EffectChangedTriggerType.realtime) {
            return
        }

        var hasActiveFlag = false
        var isEqualValueState = true
        var lastValue: Int? = null
        val items = children.get()
        if (items != null) {
            for (item in items) {
                if (item.flagModel == null) {
                    // A child without its own flag model counts as active when any of its children
                    // has an active flag model.
                    if (item.children.get()?.any { it.flagModel?.isActive == true } == true) {
                        hasActiveFlag = true
                    }
                } else if (item.flagModel?.isActive == true) {
                    hasActiveFlag = true
                }
                val value = item.flagModel?.valueObserver?.get().toFloatOrNull()
                // Values are compared as rounded percentages: 0.5 and 0.504 both give 50 and count
                // as equal. A value that toFloatOrNull turns into null counts as 0.
                val percent = ((value ?: 0f) * 100f).roundToInt()
                if (lastValue != null && percent != lastValue) {
                    isEqualValueState = false
                }
                lastValue = percent
            }
        }

        // Equal values only matter for a MoreSettingChildItemModel. Example: active children at
        // 0.3 and 0.3 leave it collapsed, while 0.3 and 0.5 expand it. Any other group expands as
        // soon as one child is active.
        val sameValues = if (this is MoreSettingChildItemModel) isEqualValueState else false

        if (hasActiveFlag && !sameValues) {
            hasExpanded = true
            updateExpandState(true, true)
        }
    }

    open fun <T> onPayload(payload: T) {}

    var editable: Boolean = false
    var interactive: Boolean = false
    /**
     * Read only by getFlattenedItems.
     */
    var groupPosition: GroupPosition = GroupPosition.TOP

    /**
     * setupLink sets it for the children it creates; updateIsHiddenIfNeeded reads it.
     */
    var parent: EditPanelItemModel? = null

    /**
     * Most methods treat null and empty alike as a leaf. setupLink replaces the whole list in one
     * set.
     */
    var children: ObservableField<List<EditPanelItemModel>> = ObservableField()

    var categoryMap: MutableMap<EffectCategory, @JvmSuppressWildcards List<EditPanelItemModel>>? = null

    /** Slider value, step and selection state of this item. */
    val valueViewModel: ItemValueViewModel by lazy { ItemValueViewModel() }

    /** Title shown for this item; also the history module name of its group's children. */
    var displayName: String? = null

    /** Set when the item is locked to its bound flag. */
    var bound: Boolean = false

    /** Whether changes of this item are recorded in the history. */
    var enabledFlag: Boolean = false

    /** Whether this item carries a menu of its own. */
    var hidden: Boolean = false

    open var flagModel: EffectFlagModel? = null
        set(value) {
            // null is ignored, so this setter cannot clear the model. Order: register observers,
            // resolve enable and exclusion lists, then run afterFlagModelInit.
            if (value == null) return
            field = value
            observeFlagModel(value)
            bindEnableFlags(value)
            afterFlagModelInit()
        }
    var flag: EffectFlag? = null
    var flagOption: Pair<EffectFlag, EffectBindOption>? = null
    var flagState: Pair<EffectFlag, Boolean>? = null
    var tag: Any? = null

    /**
     * The flag model's flag takes precedence over the plain flag.
     */
    val effectiveFlag: EffectFlag?
        get() = flagModel?.flag ?: flag

    /**
     * Falls back to the first child's flag model only, not to any later child.
     */
    val effectiveFlagModel: EffectFlagModel?
        get() = flagModel ?: children.getOrNull()?.firstOrNull()?.flagModel

    var loaded: Boolean = false

    var childrenProvider: ((Any) -> List<EffectFlagMaker>)? = null

    var childrenByKey: Map<Any, List<EditPanelItemModel>>? = null

    var flagType: EffectFlagType? = null

    var valueController: EffectCategoryModel? = null

    var flagOwner: Any? = null

    var onProgress: ((EditPanelItemModel, Float, Int) -> Unit)? = null

    var progress: Int? = null
    var text: String? = null
    var hint: String? = null
    var sortIndex: Int? = null
    var linkName: String? = null
    var rect: RectF? = null

    var bindFlags: List<EffectFlag>? = null

    var dirty: Boolean = false

    /**
     * Set by the first expansion in applyLinkedValues, by updateIsEdit and by lockAll. Once true,
     * updateIsEdit no longer expands the item.
     */
    var hasExpanded: Boolean = false

    /** Set once the user expands or collapses this item, so automatic expansion leaves it alone. */
    var isLocked: Boolean = false

    /**
     * lockIfMixed does nothing unless this is true.
     */
    var mixedCheckEnabled: Boolean = false

    var mainItem: EditPanelItemModel? = null

    /** Whether this item is the parent row of a linked slider pair. */
    val isParentLink: Boolean
        get() = linkRole == LinkRole.PARENT

    val className: String = javaClass.name

    val itemType: Int
        get() = hashOf(javaClass)

    val isLinkParent: Boolean
        get() = linkRole == LinkRole.PARENT

    open fun onModelChanged(model: EditPanelItemModel?, reset: Boolean) { }

    open fun notifyModelChanged(reset: Boolean) {
        onModelChanged(null, reset)
    }

    /**
     * Expands this item and every ancestor up to the root, marking each with hasExpanded so that
     * updateIsEdit leaves them alone.
     */
    open fun lockAll() {
        hasExpanded = true
        setExpanded(true)
        parent?.lockAll()
    }

    /** Expands the group when its children hold differing values. */
    fun lockIfMixed() {
        // Returns when the group is already expanded or has no children.
        if (!mixedCheckEnabled) return
        mixedCheckEnabled = true
        if (enabledState.getOrNull() == true) return
        if (children.getOrNull()?.isEmpty() == true) return
        val items = children.getOrNull() ?: return
        var firstValue: Any? = null
        for (item in items) {
            // Children without a flag model or with a null value are skipped, and values are
            // compared with equals. Example: 0.2, null, 0.4 expands the group when it reaches the
            // third child.
            val value = item.flagModel?.value ?: continue
            if (firstValue == null) {
                firstValue = value
            } else if (firstValue != value) {
                setExpanded(true)
                return
            }
        }
    }

    open fun onValueObserved(value: Any?) {
        // By default this asks the category model to refresh its editing state.
        valueController?.refreshEditing()
    }

    open fun onFlagValueChanged(value: Any, flagModel: EffectFlagModel) { }

    /**
     * setupLink calls this for the first maker's flag model; it is a no-op here.
     */
    fun onMainFlagModelLinked(model: EffectFlagModel?) { }

    fun onFlagModelUnlinked(model: EffectFlagModel?) { }

    /** Turns this item into a link parent whose children are created by [makers]. */
    fun setupLink(makers: List<EffectFlagMaker>, owner: Any?) {
        // The first maker becomes the MAIN item, with its feature disabled. A second maker gets a
        // role only when its item is a seek bar, and later makers are only added as children.
        // Roles become left or right when the item has no linkName, and none otherwise.
        linkRole = LinkRole.PARENT
        flagOwner = owner
        val items = ArrayList<EditPanelItemModel>()
        makers.forEachIndexed { index, maker ->
            val item = maker.itemModel
            item.parent = this
            items.add(item)
            // The item's own linkName wins over the group's. Example: an item with no linkName in
            // a group with linkName X gets role left and history title X.
            val title = item.linkName ?: linkName
            if (index == 0) {
                mainItem = item
                if (item.labelField.getOrNull()?.isEmpty() == true) {
                    item.labelField.update(StringUtils.getString(R.string.link_name_left))
                }
                item.linkRole = LinkRole.MAIN
                maker.setFeatureEnabled(false)
                val model = item.flagModel
                if (model != null) {
                    model.role = if (item.linkName.isNullOrEmpty()) EffectFlagRole.left else EffectFlagRole.none
                    // The main model's title is replaced when null or empty, while the supplement
                    // and second-item titles are replaced only when null.
                    if (model.historyInfo.title.isNullOrEmpty()) {
                        model.historyInfo.title = title
                    }
                    onMainFlagModelLinked(model)
                }
                val supplement = item.supplementFlagModels.firstOrNull()
                if (supplement != null) {
                    supplement.role = if (item.linkName.isNullOrEmpty()) EffectFlagRole.right else EffectFlagRole.none
                    if (supplement.historyInfo.title == null) {
                        supplement.historyInfo.title = title
                    }
                }
            } else if (index == 1 && item is EffectSeekBarItemModel) {
                if (item.labelField.getOrNull()?.isEmpty() == true) {
                    item.labelField.update(StringUtils.getString(R.string.link_name_right))
                }
                item.linkRole = LinkRole.NORMAL
                item.flagModel?.role = if (item.linkName.isNullOrEmpty()) EffectFlagRole.right else EffectFlagRole.none
                if (item.flagModel?.historyInfo?.title == null) {
                    item.flagModel?.historyInfo?.title = title
                }
            }
        }
        children.set(items)
    }

    fun observeFlagModel(flagModel: EffectFlagModel?) {
        if (flagModel == null) return
        // Both callbacks are registered under this item's hashCode and are posted to the main
        // thread.
        EditCallbackCenter.bindCallback(hashCode(), flagModel.valueObserver, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                runOnMain { onValueObserved(flagModel.valueObserver.get()) }
            }
        })
        EditCallbackCenter.bindCallback(hashCode(), flagModel.updateObserver, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only the none and enable update options refresh the enabled field; every other
                // option is ignored.
                when (flagModel.updateObserver.get()?.value) {
                    EffectFlagUpdateOption.none, EffectFlagUpdateOption.enable -> {
                        runOnMain { updateEnableStateIfNeeded(flagModel) }
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * setupLink gives the first entry the right-hand role of the main item.
     */
    val supplementFlagModels: MutableList<EffectFlagModel> = ArrayList()

    /** This item's flag model followed by its supplementary ones. */
    fun getFlagModels(): List<EffectFlagModel> = listOfNotNull(flagModel) + supplementFlagModels

    fun addSupplementFlagModel(model: EffectFlagModel) {
        supplementFlagModels.add(model)
        EditCallbackCenter.bindCallback(hashCode(), model.valueObserver, object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                runOnMain {
                    // A null value is skipped, so onFlagValueChanged always receives a non-null
                    // value.
                    val value = model.valueObserver.get() ?: return@runOnMain
                    onFlagValueChanged(value, model)
                }
            }
        })
    }

    /**
     * Enables the item only when the model is enabled and either lists no types or lists this
     * item's flagType. Example: with enable true, types [A] and flagType B, the result is false.
     * With no argument and no flag model, the method returns without touching the field.
     */
    fun updateEnableStateIfNeeded(model: EffectFlagModel? = null) {
        val fm = model ?: flagModel ?: return
        var enable = false
        if (fm.enable) {
            val types = fm.enableFlagType
            if (types == null || types.contains(flagType)) {
                enable = enabledOverride ?: true
            }
        }
        enabledField.set(enable)
    }

    fun showHelperWindow(parentView: View, tipResId: Int) {
        highlighter.show(parentView, tipResId)
    }

    override fun toString(): String = ""

    /**
     * Reuses the stored scope or builds one on Dispatchers.IO with a SupervisorJob, so one failing
     * coroutine does not cancel the others, then stores it.
     */
    fun getScope(): CloseableCoroutineScope {
        val current = scope ?: lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CloseableCoroutineScope(Dispatchers.IO + SupervisorJob())
        }.value
        scope = current
        return current
    }

    fun launchIO(block: suspend CoroutineScope.() -> Unit) {
        getScope().launch { block() }
    }

    fun launchMain(block: suspend CoroutineScope.() -> Unit) {
        // Runs on the main dispatcher in the same scope, so onDetach cancels this work as well.
        getScope().launch(Dispatchers.Main) { block() }
    }

    /**
     * As a fun interface it can be passed as a lambda to addListener.
     */
    fun interface OnDestroyListener { fun onDestroy() }
}
