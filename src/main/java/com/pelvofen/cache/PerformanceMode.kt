package com.pelvofen.cache

import androidx.annotation.StringRes
import com.pelvofen.common.R
import com.pelvofen.effect.jni.EngineService

/**
 * How the render engine runs: its default precision, half precision (FP16), or on the GPU. Stored
 * by ordinal in AppPrefs, so the order of the entries must not change.
 */
enum class PerformanceMode(@StringRes val stringResId: Int) {
    DEFAULT(R.string.performance_mode_default),
    FP16(R.string.performance_mode_fp16),
    GPU(R.string.performance_mode_gpu);

    companion object {
        /** Whether the render engine can run on this device's GPU. */
        @JvmStatic
        fun isGpuSupported(): Boolean = EngineService.nativeIsSupportGPU()
    }
}
