/*
 * Gson type token that captures List<EffectMaterialGroupEntity> for deserialization.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm.material

import com.google.gson.reflect.TypeToken
import com.pelvofen.core.model.entity.EffectMaterialGroupEntity

class EffectMaterialGroupListToken : TypeToken<List<EffectMaterialGroupEntity>>()
