/*
 * Default-valued general-settings state; the sheet flag is a MutableStateFlow, so copies made with
 * copy() share one flow instance.
 */
package com.pelvofen.pixcake.ui.personal.viewmodel

import com.pelvofen.cache.PerformanceMode
import kotlinx.coroutines.flow.MutableStateFlow

data class GeneralSettingUiState(
    val performanceMode: PerformanceMode = PerformanceMode.FP16,
    val performanceModeSheetState: MutableStateFlow<Boolean> = MutableStateFlow(false),
    val pipelineCacheEnabled: Boolean = false
)
