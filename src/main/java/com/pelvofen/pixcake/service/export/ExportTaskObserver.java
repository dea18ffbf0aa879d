package com.pelvofen.pixcake.service.export;

import annotation.NonNull2;

public interface ExportTaskObserver {
    /**
     * The int is the progress for the given task. Its range is not fixed here.
     */
    void onProgress(@NonNull2 ExportTask exportTask, int i);

    void onQueueEmpty();

    void onTaskStateChanged(@NonNull2 ExportTask exportTask);
}
