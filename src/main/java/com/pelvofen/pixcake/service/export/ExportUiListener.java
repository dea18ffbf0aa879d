package com.pelvofen.pixcake.service.export;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ExportUiListener {
    @Nullable
    ExportTask getCurrentTask();

    void onUiStateChanged(@NonNull ExportUIState exportUIState, int i, int i2, int i3);

    /**
     * getCurrentTask may return null, and setCurrentTask accepts null.
     */
    void setCurrentTask(@Nullable ExportTask exportTask);
}
