/*
 * Builds the item list for one color-match group and handles a click on the group. The constructor
 * fills items once through buildItems. buildItems either makes one entry per sample group (grouped
 * mode) or one entry per sample (ungrouped), and always puts an add-sample entry at index 0.
 * Clicks on entries go to the callbacks passed in.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.colormatch

import android.view.View
import androidx.databinding.ObservableField
import com.pelvofen.core.model.network.colormatch.ColorMatchGroupData
import kotlin.Function3 as ComposableFunction3
import kotlin.Function2 as CompositeKeyHashSetter
import kotlin.Function1 as ItemCallback
import y8.BindingCommand

class ColorMatchGroupItemModel(
    private val groupedMode: Boolean,
    val groupData: ColorMatchGroupData,
    private val onGroupClickListener: ItemCallback<Int, Unit>,
    private val onSampleGroupClickListener: CompositeKeyHashSetter<Boolean, Int, Unit>,
    private val onSampleItemClickListener: ComposableFunction3<View, Int, Boolean, Unit>? = null,
    private val onSampleAddClickListener: BindingCommand<View>,
) {

    /**
     * Filled once during construction from buildItems. Later calls to buildItems return a fresh
     * list and do not change this one.
     */
    val items = mutableListOf<Any>()

    init {
        items.addAll(buildItems())
    }

    fun buildItems(): List<Any> {
        // For two sample groups holding 3 and 2 samples, grouped mode yields 2 entries and
        // ungrouped mode yields 5, each plus the add entry.
        val items = if (groupedMode) {
            groupData.sampleGroupList?.map {
                // A grouped entry takes its initial id, colorMatchId and icon from the group's
                // first sample. It falls back to -1, -1 and an empty string when the group has no
                // samples.
                val inited = it.sampleList?.firstOrNull()
                ColorMatchSampleGroupItemModel(
                    true,
                    it.name,
                    it.sampleList ?: emptyList(),
                    inited?.id ?: -1,
                    inited?.colorMatchId ?: -1,
                    inited?.iconUri ?: "",
                    onSampleGroupClickListener,
                    onSampleItemClickListener,
                )
            } ?: emptyList()
        } else {
            // Ungrouped mode drops the group level: each sample becomes its own entry, wrapped in
            // a one-element list. Groups with a null sample list contribute nothing.
            groupData.sampleGroupList?.flatMap { child ->
                child.sampleList ?: emptyList()
            }?.map { sample ->
                ColorMatchSampleGroupItemModel(
                    false,
                    sample.name,
                    listOf(sample),
                    sample.id,
                    sample.colorMatchId,
                    sample.iconUri,
                    onSampleGroupClickListener,
                    onSampleItemClickListener,
                )
            } ?: emptyList()
        }
        // The add-sample entry always comes first.
        return items.toMutableList<Any>().apply { add(0, ColorMatchAddButtonItemModel(onSampleAddClickListener)) }
    }

    var checked = ObservableField(false)

    /**
     * Reports the group id to the listener first, then marks this group checked. Nothing here
     * clears checked on other groups.
     */
    val clickCommand = BindingCommand<Any> { ->
        onGroupClickListener.invoke(groupData.id)
        checked.set(true)
    }
}
