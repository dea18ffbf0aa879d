package store

import app.prefs.EditCache
import app.prefs.ExportCache
import com.pelvofen.pxwidget.alert.widget.CommonPopupWindow.CommonPopupEntity

/** Editor settings that persist between sessions. */
object EditStore {
    /** Forgets the preset filter chosen in the editor's preset menu. */
    fun resetMenuState() = EditCache.saveEditPreset(null, null)
}

/** Export settings that persist between sessions. */
typealias ExportStore = ExportCache

/** Per-project editor state. */
object ProjectStore {
    /** Sets the editor's pending import list and tethered preset condition (null clears each). */
    fun clearEditState(importItems: String?, tetherCondition: CommonPopupEntity?) {
        EditCache.setEditImportItems(importItems)
        EditCache.setTetherPresetCondition(tetherCondition)
    }

    /** The saved image filter (JSON) of project [projectId]; "" when none. */
    fun getFilterCondition(projectId: Long?): String = EditCache.getImageFilterType(projectId)
}
