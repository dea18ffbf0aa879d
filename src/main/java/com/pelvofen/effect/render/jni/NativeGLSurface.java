/*
 * JNI bridge for rendering into an Android Surface. createGLSurfacePtr takes the Surface and
 * returns a long, yet no other method takes that value back, so every remaining call goes through
 * this same instance. Kotlin Function0<Unit> lambdas are handed to native code as the render and
 * post-render blocks, and image models are attached by width, optionally with a cache name. The
 * surface result texture id can be read and replaced.
 */
package com.pelvofen.effect.render.jni;

import android.view.Surface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NativeGLSurface {
    public final native long createGLSurfacePtr(
            @NonNull Surface paramView
    );

    public final native void destroyGLSurfacePtr();

    /**
     * The block is nullable, so null may be passed.
     */
    public final native void nativeRenderFunc(
            @Nullable Function0<Unit> renderBlock
    );

    public final native void displayOriginalImage(
            boolean display
    );

    public final native void releaseImageResource();

    public final native void attachPixCookImageModel(
            int width
    );

    public final native void attachPixCookImageModelFromCache(
            int width,
            @NonNull String magicName
    );

    public final native void reloadPixCookImageModel();

    public final native void updateShowRate(
            float rate
    );

    public final native void updatePreviewEffectVSOrgRate(
            float rate,
            boolean flag
    );

    public final native void releaseWindowType();

    public final native void renderToView();

    public final native void renderToViewSync();

    public final native void clearScreen();

    public final native void enablePreviewEffectMultiDisplay(
            boolean flag
    );

    public final native void enableRoiMask(
            boolean flag
    );

    public final native void setPostRenderFunc(
            @Nullable Function0<Unit> block
    );

    public final native void updateACMAnimationType(
            int animType
    );

    public final native int getSurfaceResultTextureId();

    public final native void setSurfaceResultTextureId(
            int textureId
    );

    public final native void setBoundsFrameScale(
            float frameScale
    );

    /**
     * Takes the transform as a raw long handle rather than as an object.
     */
    public final native void setGlTransform(
            long transformPtr
    );
}
