/*
 * Routes a category-menu selection: non-schema entry refreshes the menu on the main thread; schema
 * entry counts local presets to pick the next screen.
 */
package com.pelvofen.pixcake.ui.edit

import com.pelvofen.core.database.DBHelper
import com.pelvofen.framework.ext.collectFlowNoLife
import com.pelvofen.pixcake.service.PresetService
import com.pelvofen.pixcake.ui.edit.panel.EffectTabItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.withContext

internal suspend fun applyCategoryMenuItem(
    activity: EditActivity,
    item: EffectTabItem,
    isFromSchema: Boolean
) {
    if (!isFromSchema) {
        // 非schema入口
        withContext(Dispatchers.Main) { refreshCategoryMenu(activity) }
        return
    }
    // schema入口，先查本地数量
    val count = DBHelper.presetDao.countPresets()
    // With at least one preset the category opens directly; with none, only the first combined
    // init emission triggers showing the list.
    if (count > 0) {
        withContext(Dispatchers.Main) { openPresetCategory(activity, item) }
    } else {
        collectFlowNoLife(
            activity,
            PresetService.getCombinedInitFlow().take(1)
        ) { showPresetList(activity, item) }
    }
}
