/*
 * Wraps a NativeGLSurface and forwards rendering, image-model and mask calls to it only while it
 * is bound. bindSurface creates the native surface and, unless told to skip, also creates
 * transform and animation handles, stores them in the shared CoordinateProcessor state and links
 * them to each other and to the surface. unbindSurface destroys the surface and both handles and
 * zeroes them. Most calls check `attached`, but image attachment and render callbacks check
 * `surfacePtr`, so they still run after releaseWindow.
 */
package com.pelvofen.effect.render.base

import android.content.res.Resources
import android.view.Surface
import com.pelvofen.effect.render.jni.NativeGLSurface

class GLSurfaceController(
    val nativeSurface: NativeGLSurface = NativeGLSurface()
) {

    /**
     * Nonzero from bindSurface until unbindSurface; only this class can change it.
     */
    var surfacePtr: Long = 0L
        private set
    /**
     * releaseWindow clears this while surfacePtr stays set.
     */
    var attached: Boolean = false

    fun bindSurface(surface: Surface, skipGLAnimationAndTransform: Boolean) {
        surfacePtr = nativeSurface.createGLSurfacePtr(surface)
        attached = true
        // When skipping, the CoordinateProcessor handles are left unchanged, and the surface gets
        // no transform and no frame scale.
        if (!skipGLAnimationAndTransform) {
            CoordinateProcessor.glTransformNativeHandle =
                CoordinateProcessor.glTransform.nativeCreateGLTransformPtr()
            // Re-applies the stored original image size now that a new transform handle exists;
            // does nothing when no size is stored.
            CoordinateProcessor.originalImageSize?.let { CoordinateProcessor.setOriginalImageSize(it) }
            CoordinateProcessor.glAnimationNativeHandle =
                CoordinateProcessor.glAnimation.nativeCreateGLAnimationPtr()
            // Needs the transform handle, so the transform must be created before this call.
            CoordinateProcessor.glAnimation.nativeSetGLTransform(
                CoordinateProcessor.glAnimationNativeHandle,
                CoordinateProcessor.glTransformNativeHandle
            )
            CoordinateProcessor.glAnimation.nativeSetGLSurface(CoordinateProcessor.glAnimationNativeHandle)
            nativeSurface.setGlTransform(CoordinateProcessor.glTransformNativeHandle)
            // Uses the system display density in pixels per dp.
            nativeSurface.setBoundsFrameScale(Resources.getSystem().displayMetrics.density)
        }
    }

    fun unbindSurface() {
        nativeSurface.destroyGLSurfacePtr()
        surfacePtr = 0L
        attached = false
        // Runs whatever skip flag bindSurface was given; zeroing the handles makes the handle
        // check in updateRoiMask fail afterwards.
        CoordinateProcessor.glTransform.nativeDestroyGLTransformPtr(CoordinateProcessor.glTransformNativeHandle)
        CoordinateProcessor.glTransformNativeHandle = 0L
        CoordinateProcessor.glAnimation.nativeDestroyGLAnimationPtr(CoordinateProcessor.glAnimationNativeHandle)
        CoordinateProcessor.glAnimationNativeHandle = 0L
    }

    fun reloadImageModel() {
        if (attached) {
            nativeSurface.reloadPixCookImageModel()
        }
    }

    fun releaseWindow() {
        nativeSurface.releaseWindowType()
        attached = false
    }


    /**
     * Returns 0 whenever the surface is not attached.
     */
    fun getResultTextureId(): Int {
        if (!attached) {
            return 0
        }
        return nativeSurface.getSurfaceResultTextureId()
    }

    fun setResultTextureId(textureId: Int) {
        if (!attached) {
            return
        }
        nativeSurface.setSurfaceResultTextureId(textureId)
    }

    /**
     * Checks surfacePtr rather than attached, so this still works after releaseWindow.
     */
    fun attachImageModel(res: Int) {
        if (surfacePtr != 0L) {
            nativeSurface.attachPixCookImageModel(res)
        }
    }

    fun attachImageModelFromCache(res: Int, cacheFilePath: String) {
        if (surfacePtr != 0L) {
            nativeSurface.attachPixCookImageModelFromCache(res, cacheFilePath)
        }
    }

    fun renderToView() {
        if (attached) {
            nativeSurface.renderToView()
        }
    }

    fun setShowRate(showRate: Float) {
        if (attached) {
            nativeSurface.updateShowRate(showRate)
        }
    }

    fun setMultiDisplayPreview(enable: Boolean) {
        if (attached) {
            nativeSurface.enablePreviewEffectMultiDisplay(enable)
        }
    }

    fun setAcmAnimationType(type: Int) {
        if (attached) {
            nativeSurface.updateACMAnimationType(type)
        }
    }

    fun releaseImage() {
        if (attached) {
            nativeSurface.releaseImageResource()
        }
    }

    fun runRenderFunc(func: (() -> Unit)?) {
        if (surfacePtr != 0L) {
            nativeSurface.nativeRenderFunc(func)
        }
    }

    fun setPostRenderFunc(func: (() -> Unit)?) {
        if (surfacePtr != 0L) {
            nativeSurface.setPostRenderFunc(func)
        }
    }

    fun showOriginalImage(enable: Boolean) {
        if (attached) {
            nativeSurface.displayOriginalImage(enable)
        }
    }

    fun setRoiMaskEnabled(enable: Boolean) {
        if (attached) {
            nativeSurface.enableRoiMask(enable)
        }
    }

    /**
     * With a nonzero animation handle, oppbRoiValid false and isACMEffect true, value drives the
     * mask-hide animation. Otherwise the mask is switched to oppbRoiValid: for example (true,
     * true) enables it, and (false, false) disables it.
     */
    fun updateRoiMask(oppbRoiValid: Boolean, isACMEffect: Boolean, value: Float) {
        if (attached) {
            if (CoordinateProcessor.glAnimationNativeHandle != 0L && !oppbRoiValid && isACMEffect) {
                CoordinateProcessor.glAnimation.nativeUpdateMaskHideAnimationData(
                    CoordinateProcessor.glAnimationNativeHandle,
                    value
                )
            } else {
                nativeSurface.enableRoiMask(oppbRoiValid)
            }
        }
    }
}
