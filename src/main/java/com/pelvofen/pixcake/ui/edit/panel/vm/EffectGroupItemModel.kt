package com.pelvofen.pixcake.ui.edit.panel.vm

/**
 * Group header row in a panel list (for example one makeup part); its children are shown under it
 * while the group is expanded.
 */
open class EffectGroupItemModel : EditPanelItemModel()
