/*
 * JNI bridge whose methods configure a circle drawn over a source texture: radius, texture id and
 * size, bounds and centre points, density, paint and resize switches, and a transform handle,
 * followed by nativeRenderToView. No method takes or returns a pointer, so the create, configure,
 * render and destroy calls all go through the same instance.
 */
package com.pelvofen.effect.jni;

import com.pelvofen.core.model.jni.TSPoint2f;
import com.pelvofen.core.model.jni.TSRect2f;
import com.pelvofen.core.model.jni.TSSize2f;

import androidx.annotation.NonNull;

public final class NativePaintCircle {
    public final native void nativeCreatePaintCircle();

    public final native void nativeDestroyPaintCircle();

    public final native void nativeSetParam(
            @NonNull TSRect2f tsRect2f,
            int mode,
            int eventId
    );

    public final native void nativeSetCircleRadius(
            float radius
    );

    public final native void nativeEnableChangeSize();

    public final native void nativeDisableChangeSize();

    public final native void nativeSetSrcTextureID(
            int textureId
    );

    public final native void nativeRenderToView();

    public final native void nativeSetTextureSize(
            @NonNull TSSize2f tsSize2f
    );

    public final native void nativeSetBoundsCenter(
            @NonNull TSPoint2f tsPoint2f
    );

    public final native void nativeSetEnablePaint(
            boolean enabled
    );

    public final native void nativeSetCenterPosition(
            @NonNull TSPoint2f tsPoint2f
    );

    public final native void nativeSetPositionToBoundsCenter();

    public final native void nativeSetDensity(float density);

    /**
     * Takes the transform as a raw long handle rather than as an object.
     */
    public final native void nativeSetGLTransform(
            long glTransform
    );
}
