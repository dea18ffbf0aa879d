/*
 * Singleton JNI bridge with a single native call that takes a JSON parameter string and processor
 * preferences, and reports back through a status callback.
 */
package com.pelvofen.effect.jni;

import androidx.annotation.NonNull;

public final class NativeBatchService {
    @NonNull
    public static final NativeBatchService INSTANCE = new NativeBatchService();

    private NativeBatchService() {
    }

    /**
     * Passed to nativeSaveThumbImage; its only method delivers an int status.
     */
    public interface LoadThumbImageCallBack {
        void onThumbImageComplete(int status);
    }

    public final native void nativeSaveThumbImage(
        @NonNull String paramJson,
        @NonNull EngineService.ImgProcessorPreferences imgProcessorPreferences,
        @NonNull LoadThumbImageCallBack callback
    );
}
