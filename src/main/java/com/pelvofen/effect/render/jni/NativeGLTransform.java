/*
 * JNI wrapper for a view transform held natively and addressed by the long handle from
 * nativeCreateGLTransformPtr; every other method takes that handle first. It is configured with
 * DPI, view size, original image size and zoom limits. It is then changed by translation and by
 * scaling about a point, and queried for scales, regions of interest and point mappings between
 * image and scene coordinates. Regions come back as integer TSRoi2i or float TSRect2f values,
 * depending on the call.
 */
package com.pelvofen.effect.render.jni;

import com.pelvofen.core.model.jni.TSPoint2f;
import com.pelvofen.core.model.jni.TSPoint2i;
import com.pelvofen.core.model.jni.TSRect2f;
import com.pelvofen.core.model.jni.TSRectPoints;
import com.pelvofen.core.model.jni.TSRoi2i;
import com.pelvofen.core.model.jni.TSSize2f;
import com.pelvofen.core.model.jni.TSSize2i;

import androidx.annotation.NonNull;

public final class NativeGLTransform {
    public final native long nativeCreateGLTransformPtr();

    public final native void nativeDestroyGLTransformPtr(
            long ptr
    );

    public final native boolean nativeCheckTransformChanged(long ptr);

    public final native void nativeReset(long ptr);

    public final native void nativeRestorePreTransformState(
            long ptr
    );

    public final native void nativeTranslate(
            long ptr,
            float offsetX,
            float offsetY
    );

    /**
     * Scales by the given factor about the given position.
     */
    public final native void nativeScaleByPoint(
            long ptr,
            @NonNull TSPoint2f position,
            float scale
    );

    @NonNull
    public final native TSRectPoints nativeGetTransformRoi(
            long ptr,
            @NonNull TSRoi2i roi
    );

    @NonNull
    public final native TSRect2f nativeGetScissorRectWithTrans(
            long ptr
    );

    /**
     * Pairs with nativeCustomMapFromSceneToImage for the reverse direction; both take and return a
     * TSPoint2f.
     */
    @NonNull
    public final native TSPoint2f nativeCustomMapFromImageToScene(
            long ptr,
            @NonNull TSPoint2f src
    );

    @NonNull
    public final native TSPoint2f nativeCustomMapFromSceneToImage(
            long ptr,
            @NonNull TSPoint2f src
    );

    public final native void nativeSetDpi(
            long ptr,
            float dpi
    );

    public final native float nativeGetDpi(long ptr);

    public final native void nativeSetViewSize(
            long ptr,
            float width,
            float height
    );

    @NonNull
    public final native TSSize2f nativeGetViewSize(long ptr);

    public final native void nativeSetOriginalImageSize(
            long ptr,
            @NonNull TSSize2i imageSize
    );

    public final native float nativeGetSceneScale(long ptr);

    public final native float nativeGetInitFitScale(long ptr);

    public final native float nativeGetAccumulatedPinchScale(long ptr);

    /**
     * The boolean chooses between the preview and the non-preview region, and the result is an
     * integer TSRoi2i.
     */
    @NonNull
    public final native TSRoi2i nativeGetProcessRoi(
            long ptr,
            boolean preview
    );

    public final native void nativeAutoFit(long ptr);

    /**
     * Takes minimum and maximum sizes as two floats, minimum first.
     */
    public final native void nativeSetLimitZoomSize(
            long ptr,
            float minSize,
            float maxSize
    );

    public final native void nativeResetROI(long ptr);

    /**
     * Mind the argument types: a float direction, a size passed as TSPoint2i and angles passed as
     * TSRect2f; the call returns a boolean.
     */
    public final native boolean nativeEditRoi(
            long ptr,
            float direction,
            @NonNull TSPoint2i size,
            @NonNull TSRect2f angles
    );

    public final native float nativeGetMergeScaleFitRenderTarget(
            long ptr
    );

    public final native void nativeFetchSerializeTransformSize(long ptr);

    public final native boolean nativeCheckIsFitState(long ptr);

    public final native void nativeMakeRectWithAspectRatio(long ptr);

    public final native void nativeCalcPreviewRoi(
            long ptr,
            @NonNull TSRect2f roi,
            boolean update
    );

    /**
     * Unlike nativeCalcPreviewRoi, which takes an update flag and returns nothing, this call takes
     * a scale and returns an integer TSRoi2i.
     */
    @NonNull
    public final native TSRoi2i nativeCalcPreviewRoiOnImage(
            long ptr,
            @NonNull TSRect2f roi,
            float scale
    );

}
