package flagext

import com.pelvofen.core.model.effect.EffectFlagModel
import effect.ext.opacity

/** The flag's slider span as the engine reports it (its step count; 1/span is one step). */
fun EffectFlagModel.stepCount(): Float = opacity
