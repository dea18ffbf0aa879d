/*
 * Runs the schema preset selection for one tab item on the main dispatcher, so a caller on any
 * thread can invoke it. The Unit argument is ignored.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SchemaPresetMainAction(
    private val activity: EditActivity,
    private val item: EffectTabItem,
) : suspend (Unit) -> Unit {
    override suspend fun invoke(unit: Unit) {
        withContext(Dispatchers.Main) {
            EditActivity.onSchemaPresetSelected(activity, item)
        }
    }
}
