package com.pelvofen.pixcake.service.export;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ExportConsumeCallback {
    @Nullable
    Object onCompleted(@NonNull ExportTask exportTask, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object onConsumedCompletion(@Nullable ExportTask exportTask, boolean z, @NonNull Continuation<? super Unit> continuation);

    public static final class ExportConsumeCallbackDefaults {
        // 默认参数版本：未传入 z 时取 true
        public static Object onConsumedCompletion$default(ExportConsumeCallback callback, ExportTask exportTask, boolean z, Continuation continuation, int mask, Object handler) {
            // A non-null handler means a super call with default arguments, which is rejected.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onConsumedCompletion");
            }
            // Bit 2 of mask marks z as omitted. For example, mask 2 passes true whatever z holds.
            return callback.onConsumedCompletion(exportTask, (mask & 2) != 0 ? true : z, continuation);
        }
    }
}
