/*
 * Drives a collapsible group of edit-panel controls. The group exposes its visible subset through
 * children2, and updateChildren recomputes that subset after every toggle or expand-state change.
 * When the first child is a seek bar, its progress enables or disables the seek bars after it.
 * onInit attaches that listener before the first children2 update, so children must already be set
 * by then.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import android.util.Log
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.log.logNoOp
import app.log.logRaw
import binding.BindingCommand
import com.blankj.utilcode.util.StringUtils
import com.pelvofen.pixcake.R

/**
 * Group item that shows all of children only while enabledState is true; when collapsed,
 * children2 exposes just the first child.
 */
class MoreSettingItemModel : EditPanelItemModel() {

    /**
     * Treats a null enabledState as collapsed and flips it. Setting isLocked stops
     * expandGroupModelsIfNeeded from changing the group again after a user toggle.
     */
    val toggleAction: BindingCommand<Any?> = BindingCommand {
        enabledState.run {
            set(!(get() ?: false))
        }
        updateChildren()
        isLocked = true
    }

    /**
     * Keeps children2 in step whenever the base class changes the expand state.
     */
    override fun updateExpandState(isEnabled: Boolean, isLocked: Boolean): Boolean {
        val updated = super.updateExpandState(isEnabled, isLocked)
        updateChildren()
        return updated
    }

    /**
     * Auto-expands only a non-empty, collapsed group the user has not toggled, and does so by
     * reusing toggleAction, which also locks the group.
     */
    fun expandGroupModelsIfNeeded() {
        if (!children.get().isNullOrEmpty() && enabledState.get() != true && !isLocked) {
            logNoOp("expandGroupModelsIfNeeded: ${flagModel?.flag?.name}")
            toggleAction.execute()
        }
    }

    var children2 = ObservableField<List<EditPanelItemModel>>()

    override fun onInit() {
        super.onInit()
        registerFirstSeekbarProgressChanged()
        updateChildren()
    }

    // Enables or disables the remaining seek bars depending on the first one's progress
    private val progressCallback = object : Observable.OnPropertyChangedCallback() {
        // Fires on each progress2 change of the first child. A progress of 0f disables the
        // remaining seek bars, and any positive value enables them.
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            val items: List<EditPanelItemModel>? = children.get()
            if (items.isNullOrEmpty()) {
                return
            }
            val firstItem = items.firstOrNull() as? EffectSeekBarItemModel ?: return
            firstItem.progress2.get()?.let { notifyChildProgressEnabled(it > 0f) }
        }
    }

    fun hasChildren(): Boolean {
        val items: List<EditPanelItemModel>? = children.get()
        return !items.isNullOrEmpty()
    }

    fun getToggleLabel(): String {
        val res = if (enabledState.get() == true) {
            R.string.effect_eye_enhance_collapse
        } else {
            R.string.effect_eye_enhance_more_settings
        }
        return StringUtils.getString(res)
    }

    fun notifyChildProgressEnabled(enable: Boolean) {
        val items: List<EditPanelItemModel>? = children.get()
        if (items.isNullOrEmpty()) {
            return
        }
        Log.d(MoreSettingItemModel::class.java.simpleName, "notifyChildProgressEnabled: $enable")
        // Index 0 is the controlling seek bar and is skipped. A one-item list yields an empty
        // subList, so nothing changes.
        val seekbarItems = items
            .subList(1, items.size)
            .filterIsInstance<EffectSeekBarItemModel>()
        for (item in seekbarItems) {
            // Items with enabledOverride set to true keep their own enabled state.
            if (item.enabledOverride != true) {
                item.enabledField.set(enable)
            }
        }
    }

    fun registerFirstSeekbarProgressChanged() {
        Log.d(MoreSettingItemModel::class.simpleName, "registerFirstSeekbarProgressChanged: ${children.get()?.size}")
        val items: List<EditPanelItemModel>? = children.get()
        if (!items.isNullOrEmpty()) {
            val firstItem = items.firstOrNull() as? EffectSeekBarItemModel ?: return
            firstItem.progress2.addOnPropertyChangedCallback(progressCallback)
            // Applies the current progress at once, so the followers match before any change
            // arrives.
            firstItem.progress2.get()?.let { notifyChildProgressEnabled(it > 0f) }
        }
    }

    fun updateChildren() {
        logRaw("updateChildren: ${effectiveFlag?.name} - ${children.get()?.map { it.labelField.get() }}")
        // Expanded shows every child. Collapsed shows at most the first, or null when children is
        // null.
        if (enabledState.get() == true) {
            children2.set(children.get())
        } else {
            children2.set(children.get()?.take(1))
        }
    }
}
