/*
 * Receives lens correction state from the native refine service and only logs the code flag at
 * debug level; the processing and exists values are ignored.
 */
package com.pelvofen.effect.service

import android.util.Log
import com.pelvofen.effect.jni.NativeRefineService

class LensCorrectionLogger : NativeRefineService.LensCorrectionCallback {
    override fun LensCorrectionStateCallback(code: Boolean, processing: Boolean, exists: Boolean) {
        Log.d(
            "RefineService",
            "LensCorrectionCallback status: $code",
        )
    }
}
