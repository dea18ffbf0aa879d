/*
 * Gson type token that captures List<EffectMaterialEntity> despite generic erasure.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material

import com.google.gson.reflect.TypeToken
import com.pelvofen.core.model.entity.EffectMaterialEntity

class EffectMaterialEntityListToken : TypeToken<List<EffectMaterialEntity>>()
