package com.pelvofen.pixcake.service.export;

import annotation.NonNull2;
import annotation.Nullable2;

public interface ExportUiListener {
    @Nullable2
    ExportTask getCurrentTask();

    void onUiStateChanged(@NonNull2 ExportUIState exportUIState, int i, int i2, int i3);

    /**
     * getCurrentTask may return null, and setCurrentTask accepts null.
     */
    void setCurrentTask(@Nullable2 ExportTask exportTask);
}
