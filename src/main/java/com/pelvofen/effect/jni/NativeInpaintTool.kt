/*
 * Wraps a native inpaint tool for Kotlin callers. createManualTool stores the handle returned by
 * native code in the inherited ptr, and the other methods pass that handle and their arguments to
 * a matching external function. Each of those methods first checks ptr against 0L; if it is 0L, it
 * logs and returns nothing, false or null instead of calling native code. This makes calls made
 * before creation or after destruction into no-ops. destroyManualToolPtr frees the native object
 * and sets ptr back to 0L, so later calls hit those guards. exitTool hands an InpaintExitCallback
 * to native code, and completion is reported through onInpaintExitComplete.
 */
package com.pelvofen.effect.jni

import androidx.annotation.Keep
import app.media.LogUtil
import com.pelvofen.core.model.jni.TSPoint2f
import com.pelvofen.core.model.jni.TSRect2i

/**
 * 修补工具Native包装类。
 */
@Keep
class NativeInpaintTool :
    NativeManualTool("NativeInpaintTool") {
    /**
     * Keep stops code shrinking from renaming or removing this interface and its method, so they
     * can still be found by name from native code.
     */
    @Keep
    interface InpaintExitCallback {
        fun onInpaintExitComplete()
    }

    /**
     * The returned Long is an opaque native handle, and 0L is treated everywhere in this class as
     * no object.
     */
    private external fun nativeCreateNativeInpaintToolPtr(): Long
    private external fun nativeBeginCompare(ptr: Long)
    private external fun nativeEndCompare(ptr: Long)
    /**
     * resetStepToStart passes its isSaveUserSetting flag into this isSkipped parameter.
     */
    private external fun nativeResetStepToStart(ptr: Long, isSkipped: Boolean)
    private external fun nativeSetPaintSize(ptr: Long, size: Int)
    private external fun nativeUseTool(ptr: Long)
    private external fun nativeMoveResultNativeTextureToRefineService(ptr: Long): Boolean
    private external fun nativeHasInpaintEffect(ptr: Long): Boolean
    private external fun nativeGetEffectData(ptr: Long, index: Int): ByteArray?
    private external fun nativeSetSrcTexture(ptr: Long, textureId: Int, width: Int, height: Int)
    private external fun nativeRenderToView(ptr: Long, rect: TSRect2i): Int
    private external fun nativeClearEffect(ptr: Long, isSkipped: Boolean): String
    private external fun nativeTouchBegin(ptr: Long, point: TSPoint2f)
    private external fun nativeTouchMove(ptr: Long, point: TSPoint2f)
    private external fun nativeTouchEnd(ptr: Long, point: TSPoint2f, isHandled: Boolean): String
    private external fun nativePopStepFromStack(ptr: Long, stepType: String): Boolean
    
    //把内部的画刷模糊半径实时进行设置
    private external fun nativeSetPaintBlurRadius(ptr: Long, blurSize:Int)

    private external fun nativeDestroyInpaintToolPtr(ptr: Long)
    /**
     * Receives the callback object itself, so it can be called after this method has already
     * returned.
     */
    private external fun nativeExitTool(ptr: Long, exitCallback: InpaintExitCallback)

    /**
     * Overwrites ptr without freeing any earlier handle, so call destroyManualToolPtr before
     * creating again.
     */
    override fun createManualTool() {
        ptr = nativeCreateNativeInpaintToolPtr()
    }

    override fun beginCompare() {
        // 0L means the tool was never created or has been destroyed, so the native call is skipped
        // to avoid passing an invalid handle.
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return
        }
        nativeBeginCompare(ptr)
    }

    override fun endCompare() {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return
        }
        nativeEndCompare(ptr)
    }

    override fun resetStepToStart(isSaveUserSetting: Boolean) {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return
        }
        nativeResetStepToStart(ptr, isSaveUserSetting)
    }

    override fun setPaintSize(penSize: Int) {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return
        }
        nativeSetPaintSize(ptr, penSize)
    }
    
    /**
     * Unlike the overrides, this is specific to the inpaint tool and updates the brush blur radius
     * on the live native object.
     */
    fun setPaintBlurRadius( paint: Int) {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return
        }
        nativeSetPaintBlurRadius(ptr, paint)
    }

    override fun useTool() {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return
        }
        nativeUseTool(ptr)
    }

    override fun moveResultNativeTextureToRefineService(): Boolean {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return false
        }
        return nativeMoveResultNativeTextureToRefineService(ptr)
    }

    /**
     * The nullable result separates no native object (null) from a native answer of true or false.
     */
    override fun hasManualEffect(): Boolean? {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return null
        }
        return nativeHasInpaintEffect(ptr)
    }

    override fun getEffectData(index: Int): ByteArray? {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return null
        }
        return nativeGetEffectData(ptr, index)
    }

    override fun setSrcTexture(textureId: Int, width: Int, height: Int) {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return
        }
        nativeSetSrcTexture(ptr, textureId, width, height)
    }

    /**
     * Null only when there is no handle; otherwise it is whatever Int the native render returns.
     */
    override fun renderToView(rect: TSRect2i): Int? {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return null;
        }
        return nativeRenderToView(ptr, rect)
    }

    /**
     * The String returned from native code goes straight to the caller; null here means only that
     * the handle is missing.
     */
    override fun clearEffect(isSkipped: Boolean): String?  {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return null
        }
        return nativeClearEffect(ptr, isSkipped)
    }

    override fun touchBegin(point: TSPoint2f) {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return
        }
        nativeTouchBegin(ptr, point)
    }

    override fun touchMove(point: TSPoint2f) {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return
        }
        nativeTouchMove(ptr, point)
    }

    /**
     * As with clearEffect, null signals a missing handle rather than a native result.
     */
    override fun touchEnd(point: TSPoint2f, isHandled: Boolean): String? {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return null
        }
        return nativeTouchEnd(ptr, point, isHandled)
    }

    override fun popStepFromStack(key: String): Boolean {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return false
        }
        return nativePopStepFromStack(ptr, key) ?: false
    }

    override fun destroyManualToolPtr() {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
        } else {
            nativeDestroyInpaintToolPtr(ptr)
        }
        // ptr is reset even when it was already 0L, so repeated calls do nothing and no call can
        // reach a freed handle.
        ptr = 0L
    }

    fun exitTool(exitCallback: InpaintExitCallback): Boolean {
        if (ptr == 0L) {
            LogUtil.debug(tag, "ptr是空的，可能未正确初始化或已被释放")
            return false
        }
        nativeExitTool(ptr, exitCallback)
        // True only means the native exit call was issued; actual completion is signalled later
        // through onInpaintExitComplete.
        return true
    }
}
