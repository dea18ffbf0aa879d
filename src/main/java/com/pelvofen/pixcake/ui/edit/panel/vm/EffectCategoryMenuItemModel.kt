/*
 * Menu item model that passes its effect categories straight to EffectMenuItemModel.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import com.pelvofen.core.model.effect.EffectCategory

class EffectCategoryMenuItemModel(items: List<EffectCategory>) : EffectMenuItemModel(items)
