package com.pelvofen.pixcake.service.export;

import com.pelvofen.core.model.database.entity.ExportItemEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import annotation.NonNull2;
import annotation.Nullable2;

public interface ExportItemProcessor {
    @Nullable2
    Object onItemFinished(@NonNull2 ExportItemEntity exportItemEntity, @NonNull2 ExportTask exportTask, @NonNull2 Continuation<? super Unit> continuation);

    /**
     * Unlike the other callbacks, this one does not suspend. Both the item and the Integer code
     * may be null.
     */
    void onItemError(@Nullable2 ExportItemEntity exportItemEntity, @NonNull2 ExportTask exportTask, @NonNull2 String str, @Nullable2 Integer num);

    /**
     * Here the task may be null, but the item may not.
     */
    @Nullable2
    Object onItemStart(@NonNull2 ExportItemEntity exportItemEntity, @Nullable2 ExportTask exportTask, @NonNull2 Continuation<? super Unit> continuation);

    @Nullable2
    Object onTaskStart(@NonNull2 ExportTask exportTask, @NonNull2 Continuation<? super Unit> continuation);
}
