package com.pelvofen.effect.jni;

import annotations.NonNull2;

/**
 * Singleton: the private constructor leaves INSTANCE as the only instance through which the native
 * call is made.
 */
public final class NativeBatchService {
    @NonNull2
    public static final NativeBatchService INSTANCE = new NativeBatchService();

    private NativeBatchService() {
    }

    public interface LoadThumbImageCallBack {
        void onThumbImageComplete(int status);
    }

    /**
     * Completion is reported through the callback's int status, not through a return value.
     */
    public final native void nativeSaveThumbImage(
        @NonNull2 String paramJson,
        @NonNull2 EngineService.ImgProcessorPreferences imgProcessorPreferences,
        @NonNull2 LoadThumbImageCallBack callback
    );
}
