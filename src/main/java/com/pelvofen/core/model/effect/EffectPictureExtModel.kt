package com.pelvofen.core.model.effect

/**
 * Read once when the file's class loads and kept as an int.
 */
val kDefaultBgRecognitionOption: Int = EffectBgRecognitionOption.defaultValue.value
