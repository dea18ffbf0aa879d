package com.pelvofen.pixcake.service.export;

import androidx.annotation.NonNull;

public interface ExportTaskObserver {
    /**
     * The int is the progress for the given task. Its range is not fixed here.
     */
    void onProgress(@NonNull ExportTask exportTask, int i);

    void onQueueEmpty();

    void onTaskStateChanged(@NonNull ExportTask exportTask);
}
