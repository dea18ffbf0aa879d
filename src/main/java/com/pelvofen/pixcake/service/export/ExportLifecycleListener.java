package com.pelvofen.pixcake.service.export;

import com.pelvofen.core.model.database.entity.ExportItemEntity;
import com.pelvofen.core.model.database.entity.FileEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Suspending hooks for an export task. Each returns Object so it can suspend through the
 * Continuation.
 */
public interface ExportLifecycleListener {
    @Nullable
    Object onCancelled(@NonNull ExportTask exportTask, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object onFilesSaved(@NonNull ExportTask exportTask, @NonNull List<FileEntity> list, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object onFinished(@NonNull ExportTask exportTask, boolean z, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object onItemSaved(@NonNull ExportItemEntity exportItemEntity, @NonNull ExportTask exportTask, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object onItemUpdate(@NonNull ExportItemEntity exportItemEntity, @NonNull ExportTask exportTask, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object onStart(@NonNull ExportTask exportTask, @NonNull Continuation<? super Unit> continuation);

    public static final class ExportLifecycleListenerDefaults {
        // 默认参数版本：未传入 z 时取 false
        public static Object onFinished$default(ExportLifecycleListener listener, ExportTask exportTask, boolean z, Continuation continuation, int mask, Object handler) {
            // A non-null handler means a super call with default arguments, which is rejected.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFinished");
            }
            // Bit 2 of mask marks z as omitted, and then false is passed. This is the opposite of
            // the default in onConsumedCompletion, where an omitted z becomes true.
            return listener.onFinished(exportTask, (mask & 2) != 0 ? false : z, continuation);
        }
    }
}
