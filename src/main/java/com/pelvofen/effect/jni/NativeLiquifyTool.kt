/*
 * Wraps a native liquify painting tool whose handle is kept in the inherited ptr field, and
 * forwards each Kotlin call to a matching JNI function. createManualTool must run first, because
 * it is the only method that sets ptr. Every other method goes through nativeProxy, which logs and
 * skips the native call while ptr is 0. That is why many results are nullable. A usual sequence is
 * to create the tool, set the source texture, enable it with useTool, send touch begin, move and
 * end events, render into a view rectangle, and finally destroy it, which sets ptr back to 0.
 */
package com.pelvofen.effect.jni

import androidx.annotation.Keep
import com.pelvofen.core.model.jni.TSPoint2f
import com.pelvofen.core.model.jni.TSRect2i

@Keep
class NativeLiquifyTool() : NativeManualTool("NativeLiquifyTool") {

    //创建液化工具指针
    private external fun nativeCreateLiquifyPaintToolPtr(): Long

    /**
     * Frees the native tool; it is reached only through destroyManualToolPtr, which clears ptr
     * afterwards.
     */
    private external fun nativeDestroyLiquifyPaintToolPtr(ptr: Long)

    //设置原生纹理
    private external fun nativeSetSrcTexture(ptr: Long, input_tex_id: Int, width: Int, height: Int)

    //设置画笔尺寸
    private external fun nativeSetPaintSize(ptr: Long, size: Int)

    //启用工具
    private external fun nativeUseTool(ptr: Long)

    private external fun nativeExitTool(ptr: Long)

    //触屏事件回调
    private external fun nativeTouchBegin(ptr: Long, point: TSPoint2f)

    //触屏事件回调
    private external fun nativeTouchMove(ptr: Long, point: TSPoint2f)

    //触屏事件回调
    private external fun nativeTouchEnd(
        ptr: Long, point: TSPoint2f, reportHistory: Boolean
    ): String?

    private external fun nativeRenderToView(ptr: Long, rect: TSRect2i): Int
    /**
     * The native side may return null when there is no effect data to export.
     */
    private external fun nativeGetEffectData(ptr: Long): ByteArray?
    private external fun nativeSwitchSubTool(ptr: Long, tool: Int)
    private external fun nativeSetReverseWarpDirection(ptr: Long, valueP: Boolean)
    private external fun nativeSetDensity(ptr: Long, value: Int)
    private external fun nativeSetPressure(ptr: Long, value: Int)
    private external fun nativeSetSpeed(ptr: Long, value: Int)
    private external fun nativeSetPinEdges(ptr: Long, value: Int)
    private external fun nativeGetSpeed(ptr: Long): Int
    private external fun nativeBeginCompare(ptr: Long)
    private external fun nativeEndCompare(ptr: Long)
    private external fun nativeHasLiquifyEffect(ptr: Long): Boolean
    private external fun nativeClearEffect(ptr: Long, showME: Boolean): String


    private external fun nativeIsNeedTimer(ptr: Long): Boolean
    private external fun nativeInitMesh(ptr: Long, w: Int, h: Int)
    private external fun nativePopStepFromStack(ptr: Long, key: String?): Boolean
    private external fun nativeMoveResultNativeTextureToRefineService(ptr: Long): Boolean

    private external fun nativeResetStepToStart(ptr: Long, isInitJni: Boolean)
    private external fun nativeSetShowMask(ptr: Long, isShow: Boolean)
    private external fun nativeClearMask(ptr: Long)
    private external fun nativeIsMeshUpdate(ptr: Long): Boolean
    private external fun nativeSetInitLiquifyMesh(ptr: Long, callback: LiquifyLoadCallback)

    /**
     * The index argument is not passed to native code; the tool's one effect buffer is returned
     * whatever index is given.
     */
    override fun getEffectData(index: Int): ByteArray? {
        return nativeProxy { ptr ->
            nativeGetEffectData(ptr)
        }
    }

    override fun setPaintSize(size: Int) {
        nativeProxy { ptr ->
            nativeSetPaintSize(ptr, size)
        }
    }




    /**
     * Must be called before any other method: until ptr is non-zero, every proxied call logs and
     * returns null or does nothing.
     */
    override fun createManualTool() {
        ptr = nativeCreateLiquifyPaintToolPtr()
    }

    /**
     * The handle is released first and then zeroed, so later calls take the logged no-op path
     * instead of reaching a freed pointer. A second call just logs.
     */
    override fun destroyManualToolPtr() {
        nativeProxy { ptr ->
            nativeDestroyLiquifyPaintToolPtr(ptr)
        }
        ptr = 0L
    }

    override fun setSrcTexture(textureId: Int, width: Int, height: Int) {
        nativeProxy { ptr ->
            nativeSetSrcTexture(ptr, textureId, width, height)
        }
    }

    override fun useTool() {
        nativeProxy { ptr ->
            nativeUseTool(ptr)
        }
    }

    fun exitTool() {
        nativeProxy { ptr ->
            nativeExitTool(ptr)
        }
    }

    override fun touchBegin(point: TSPoint2f) {
        nativeProxy { ptr ->
            nativeTouchBegin(ptr, point)
        }
    }

    override fun touchMove(point: TSPoint2f) {
        nativeProxy { ptr ->
            nativeTouchMove(ptr, point)
        }
    }

    /**
     * Null means either that ptr was 0 or that the native side returned null.
     */
    override fun touchEnd(point: TSPoint2f, reportHistory: Boolean): String? {
        return nativeProxy { ptr ->
            nativeTouchEnd(ptr, point, reportHistory)
        }
    }

    /**
     * The rendered value is boxed as Int? so that a missing native tool can be reported as null.
     */
    override fun renderToView(rect: TSRect2i): Int? {
        return nativeProxy { ptr ->
            nativeRenderToView(ptr, rect)
        }
    }

    fun switchSubTool(tool: Int) {
        nativeProxy { ptr ->
            nativeSwitchSubTool(ptr, tool)
        }
    }

    fun setReverseWarpDirection(valueP: Boolean) {
        nativeProxy { ptr ->
            nativeSetReverseWarpDirection(ptr, valueP)
        }
    }

    fun setDensity(value: Int) {
        nativeProxy { ptr ->
            nativeSetDensity(ptr, value)
        }
    }

    fun setPressure(value: Int) {
        nativeProxy { ptr ->
            nativeSetPressure(ptr, value)
        }
    }

    fun setSpeed(value: Int) {
        nativeProxy { ptr ->
            nativeSetSpeed(ptr, value)
        }
    }

    /**
     * Returns null while no native tool exists, not a default speed.
     */
    fun getSpeed(): Int? {
        return nativeProxy { ptr ->
            nativeGetSpeed(ptr)
        }
    }

    override fun beginCompare() {
        nativeProxy { ptr ->
            nativeBeginCompare(ptr)
        }
    }

    override fun endCompare() {
        nativeProxy { ptr ->
            nativeEndCompare(ptr)
        }
    }

    /**
     * A null result means there is no native tool, which callers can tell apart from false (no
     * liquify effect applied).
     */
    override fun hasManualEffect(): Boolean? {
        return nativeProxy { ptr ->
            nativeHasLiquifyEffect(ptr)
        }
    }

    override fun clearEffect(showME: Boolean): String? {
        return nativeProxy { ptr ->
            nativeClearEffect(ptr, showME)
        }
    }


    fun isNeedTimer(): Boolean? {
        return nativeProxy { ptr ->
            nativeIsNeedTimer(ptr)
        }
    }

    fun setPinEdges(value: Int) {
        nativeProxy { ptr ->
            nativeSetPinEdges(ptr, value)
        }
    }


    fun initMesh(w: Int, h: Int) {
        nativeProxy { ptr ->
            nativeInitMesh(ptr, w, h)
        }
    }

    /**
     * The non-null key is passed to a native parameter that is declared nullable.
     */
    override fun popStepFromStack(key: String): Boolean? {
        return nativeProxy { ptr ->
            nativePopStepFromStack(ptr, key)
        }
    }

    /**
     * Comparing with true turns both a missing tool (null) and a native false into false, which
     * meets the non-null return type.
     */
    override fun moveResultNativeTextureToRefineService(): Boolean {
        return nativeProxy { ptr ->
            nativeMoveResultNativeTextureToRefineService(ptr)
        }==true
    }

    override fun resetStepToStart(isInitJni: Boolean) {
        nativeProxy { ptr ->
            nativeResetStepToStart(ptr, isInitJni)
        }
    }

    fun setShowMask(isShow: Boolean) {
        nativeProxy { ptr ->
            nativeSetShowMask(ptr, isShow)
        }
    }

    fun clearMask() {
        nativeProxy { ptr ->
            nativeClearMask(ptr)
        }
    }

    fun isMeshUpdate(): Boolean? {
        return nativeProxy { ptr ->
            nativeIsMeshUpdate(ptr)
        }
    }

    /**
     * Kept so that native code can look up and call onLiquifyLoadComplete by name.
     */
    @Keep
    interface LiquifyLoadCallback {
        fun onLiquifyLoadComplete()
    }
    /**
     * If ptr is 0, the callback is never registered, so onLiquifyLoadComplete will not fire
     * through this path.
     */
    fun setInitMeshLiquifyMesh(callback: LiquifyLoadCallback) {
        nativeProxy { ptr ->
            nativeSetInitLiquifyMesh(ptr, callback)
        }
    }

}
