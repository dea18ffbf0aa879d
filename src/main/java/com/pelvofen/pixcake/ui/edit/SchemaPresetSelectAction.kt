/*
 * Passes one tab item to EditActivity.onSchemaPresetSelected on the caller's own dispatcher,
 * unlike SchemaPresetMainAction, which switches to the main dispatcher.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem
import kotlinx.coroutines.CoroutineScope

internal class SchemaPresetSelectAction(
    private val activity: EditActivity,
    private val item: EffectTabItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        EditActivity.onSchemaPresetSelected(activity, item)
    }
}
