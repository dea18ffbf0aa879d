package com.pelvofen.pixcake.service.export;

import com.pelvofen.core.model.database.entity.ExportItemEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ExportItemProcessor {
    @Nullable
    Object onItemFinished(@NonNull ExportItemEntity exportItemEntity, @NonNull ExportTask exportTask, @NonNull Continuation<? super Unit> continuation);

    /**
     * Unlike the other callbacks, this one does not suspend. Both the item and the Integer code
     * may be null.
     */
    void onItemError(@Nullable ExportItemEntity exportItemEntity, @NonNull ExportTask exportTask, @NonNull String str, @Nullable Integer num);

    /**
     * Here the task may be null, but the item may not.
     */
    @Nullable
    Object onItemStart(@NonNull ExportItemEntity exportItemEntity, @Nullable ExportTask exportTask, @NonNull Continuation<? super Unit> continuation);

    @Nullable
    Object onTaskStart(@NonNull ExportTask exportTask, @NonNull Continuation<? super Unit> continuation);
}
