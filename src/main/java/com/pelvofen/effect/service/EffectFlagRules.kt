package com.pelvofen.effect.service

import com.pelvofen.core.model.effect.EffectFlagModel
import com.pelvofen.effect.service.impl.looseEquals

/** The models a value set on [flagModel] goes to: the members of a combine flag, else itself. */
fun expandLinkedFlags(flagModel: EffectFlagModel): List<EffectFlagModel> = flagModel.expandCombine()

/** Whether a flag's value is sent to the renderer while its slider is still moving. */
fun isRealtimeApplyFlag(flagModel: EffectFlagModel): Boolean = flagModel.isRealTimeEnabled()

/** Colour-match ids are positive; 0 and -1 mean no colour match. */
fun isValidColorMatchId(id: Long): Boolean = id > 0L

/** Whether a model's value differs from its default value. */
fun EffectFlagModel.hasEffect(): Boolean =
    !looseEquals(valueObserver.get(), EffectEngine.getDefaultValue(this, null))

/** Whether the native preset of the current file counts the model's flag as edited. */
fun EffectFlagModel.isEdited(): Boolean = EffectEngine.shared.isFlagEdited(this, null)
