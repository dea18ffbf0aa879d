/*
 * JNI wrapper for an animation object addressed by the long handle from
 * nativeCreateGLAnimationPtr, which every other method takes first. The data setters each take a
 * rate, and the plain animation setter also takes start and end centres and an end zoom;
 * nativeUpdateAnimation returns a boolean.
 */
package com.pelvofen.effect.render.jni;

import com.pelvofen.core.model.jni.TSPoint2f;

import androidx.annotation.NonNull;

public final class NativeGLAnimation {
    public final native long nativeCreateGLAnimationPtr();

    public final native void nativeDestroyGLAnimationPtr(
            long ptr
    );

    public final native void nativeSetGLSurface(
            long ptr
    );

    /**
     * Takes a second raw handle for the transform rather than an object.
     */
    public final native void nativeSetGLTransform(
            long ptr,
            long transformPtr
    );

    public final native void nativeStopAnimation(
            long ptr
    );

    public final native boolean nativeUpdateAnimation(
            long ptr
    );

    public final native void nativeUpdateAnimationData(
            long ptr,
            float rate,
            @NonNull TSPoint2f startCenter,
            @NonNull TSPoint2f endCenter,
            float endZoom
    );

    public final native void nativeUpdateACMLoadingAnimationData(
            long ptr,
            float rate
    );

    public final native void nativeUpdateMaskHideAnimationData(
            long ptr,
            float rate
    );

}
