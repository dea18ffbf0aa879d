package config

import app.common.AppConfig

object FeatureConfig {
    /** Whether presets open in the preset panel (else in the preset page). */
    fun usePresetPanel(): Boolean = AppConfig.isPresetPanelEnabled
}
