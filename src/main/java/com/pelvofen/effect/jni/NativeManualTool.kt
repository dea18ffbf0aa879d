/*
 * Base class for manual tools that drive a native object through a raw handle stored in ptr.
 * Subclasses create and destroy that handle and route each native call through nativeProxy, which
 * treats 0 as "no tool".
 */
package com.pelvofen.effect.jni

import androidx.annotation.Keep
import app.media.LogUtil
import com.pelvofen.core.model.jni.TSPoint2f
import com.pelvofen.core.model.jni.TSRect2i

@Keep
abstract class NativeManualTool( val tag:String){
    /**
     * A value of 0 means no native object. Subclasses assign this field in createManualTool and
     * reset it in destroyManualToolPtr.
     */
    var ptr: Long = 0
    /**
     * This runs action with the handle only when it is non-zero. Otherwise it logs under tag and
     * returns null. Because R may itself be nullable, a null result does not show whether the tool
     * was missing.
     */
    inline fun <R> nativeProxy(action: (Long) -> R): R? {
        if (ptr == 0L) {
            LogUtil.debugTagged(tag, "ptr是空的，可能未正确初始化或已被释放")
            return null
        }
        return action.invoke(ptr)
    }
    abstract fun createManualTool()
    abstract fun destroyManualToolPtr()
    abstract fun setSrcTexture(textureId: Int, width: Int, height: Int)
    abstract fun useTool()
    abstract fun touchBegin(point: TSPoint2f)
    abstract fun touchMove(point: TSPoint2f)
    /**
     * reportHistory defaults to true, so callers record history unless they opt out.
     */
    abstract fun touchEnd(point: TSPoint2f, reportHistory: Boolean=true): String?
    abstract fun renderToView(rect: TSRect2i): Int?
    abstract fun beginCompare()
    abstract fun endCompare()
    abstract fun hasManualEffect(): Boolean?
    abstract fun clearEffect(showME: Boolean=true): String?
    abstract fun getEffectData(index: Int): ByteArray?
    abstract fun setPaintSize(size: Int)
    abstract fun popStepFromStack(key: String): Boolean?
    abstract fun moveResultNativeTextureToRefineService(): Boolean
    /**
     * isInitJni defaults to false when callers omit it.
     */
    abstract fun resetStepToStart(isInitJni: Boolean=false)
}
