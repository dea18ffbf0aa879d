/*
 * Holds the general settings screen state, the performance mode and the pipeline cache switch, in
 * one StateFlow. At init it reads the saved mode. If that mode is GPU and GPU is unsupported, it
 * replaces it with FP16 and saves the change. The mode picker works by index into
 * getAvailableModes, which never includes GPU, so labels, checked states, the selected index and
 * updatePerformanceMode all index the same list. Opening and closing the sheet places a new
 * MutableStateFlow into the state each time.
 */
package com.pelvofen.pixcake.ui.personal.viewmodel
import app.extension.getAppString
import app.log.logNoOp

import com.skydoves.bindables.BindingViewModel
import com.pelvofen.cache.PerformanceMode
import com.pelvofen.cache.debug.DebugPrefs
import com.pelvofen.cache.debug.DebugType
import com.pelvofen.cache.debug.getDebugItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.prefs.AppPrefs

class GeneralSettingViewModel :
    BindingViewModel() {
    private val TAG = "GeneralSettingViewModel"

    private val state = MutableStateFlow(GeneralSettingUiState())
    val uiState: StateFlow<GeneralSettingUiState> = state.asStateFlow()

    init {
        var currentMode = AppPrefs.performanceMode
        // The fallback is saved too, so later reads of AppPrefs match the state.
        if (currentMode == PerformanceMode.GPU && !PerformanceMode.isGpuSupported()) {
            currentMode = PerformanceMode.FP16
            AppPrefs.performanceMode = currentMode
        }

        state.update { currentState ->
            currentState.copy(
                performanceMode = currentMode,
                pipelineCacheEnabled = DebugPrefs.isPipelineEnabled(AppPrefs)
            )
        }
    }

    // 获取可选的性能模式列表（不含 GPU）
    fun getAvailableModes(): List<PerformanceMode> {
        return PerformanceMode.entries.filter { mode ->
            mode != PerformanceMode.GPU
        }
    }

    // 获取选中的索引
    fun getSelectedIndex(): Int {
        // GPU kept on a supported device is not in the list. indexOfFirst then returns -1, and
        // index 0 is reported.
        val index = getAvailableModes().indexOfFirst { it == state.value.performanceMode }
        return if (index >= 0) index else 0
    }

    // 获取复选框状态
    fun getCheckedStates(): List<Boolean> {
        // Every option is enabled: one true per available mode.
        return getAvailableModes().map { true }
    }

    fun updatePerformanceMode(index: Int) {
        logNoOp("$TAG updatePerformanceMode: $index")
        val modes = getAvailableModes()
        // An out-of-range index returns quietly, with no change.
        val selectedMode = modes.getOrNull(index) ?: return

        // 如果选择的模式和当前模式相同，不进行操作
        if (state.value.performanceMode == selectedMode) {
            // Choosing the current mode again also leaves the sheet open.
            return
        }

        logNoOp("$TAG updatePerformanceMode: $selectedMode")
        // 保存性能模式到全局 preferences
        AppPrefs.performanceMode = selectedMode

        // 更新 uiState
        state.update {
            // A real change closes the sheet along with it.
            it.copy(
                performanceMode = selectedMode,
                performanceModeSheetState = MutableStateFlow(false)
            )
        }
    }

    // 显示性能模式对话框
    fun showDialog() {
        state.update {
            // The old flow is replaced rather than given a new value, so observers must follow
            // uiState to see the change.
            it.copy(performanceModeSheetState = MutableStateFlow(true))
        }
    }


    // 关闭性能模式对话框
    fun dismissDialog() {
        state.update {
            it.copy(performanceModeSheetState = MutableStateFlow(false))
        }
    }

    // 获取性能模式选项列表（多语言）
    fun getModeLabels(): List<String> {
        return getAvailableModes().map { mode ->
            getAppString(mode.stringResId)
        }
    }

    fun updatePipelineCache(enabled: Boolean) {
        logNoOp("$TAG updatePipelineCache: $enabled")

        val preferences = AppPrefs
        // Only the pipeline item is changed and put back, and then the whole settings object is
        // saved. If items is null, the set is skipped but the save still runs.
        val currentSettings = DebugPrefs.loadDebugSettings(preferences)
        val pipelineItem = currentSettings.getDebugItem(DebugType.pipeline)
        pipelineItem.enabled = enabled
        currentSettings.items?.set(DebugType.pipeline, pipelineItem)

        DebugPrefs.saveDebugSettings(preferences, currentSettings)
        // The value is read back from preferences, so the state shows what was stored rather than
        // the requested value.
        state.update {
            it.copy(pipelineCacheEnabled = DebugPrefs.isPipelineEnabled(AppPrefs))
        }
    }
}
