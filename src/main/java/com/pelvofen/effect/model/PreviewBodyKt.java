/*
 * Compile-time int constants: preview error codes numbered one to four, and image processor
 * priorities from -4 to 16.
 */
package com.pelvofen.effect.model;

public final class PreviewBodyKt {
    public static final int kPreviewErrorCode_Unknown = 1;

    public static final int kPreviewErrorCode_FileChanged = 2;

    public static final int kPreviewErrorCode_Network = 3;

    public static final int kPreviewErrorCode_WriteFile = 4;

    /**
     * Priorities run -4, 0, 4, 8 and 16, so each named step above normal doubles the previous one.
     */
    public static final int kImgProcessorPriorityLow = -4;
    // 通常理解的正常 0
    public static final int kImgProcessorPriorityNormal = 0;
    public static final int kImgProcessorPriorityHigh = 4;
    public static final int kImgProcessorPriorityVeryHigh = 8;
    public static final int kImgProcessorPriorityVeryVeryHigh = 16;

}
