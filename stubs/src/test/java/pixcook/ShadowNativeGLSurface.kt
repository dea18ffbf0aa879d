/*
 * Stand-in for the PixCook renderer's GL preview surface, NativeGLSurface (libPixCookNative): a
 * surface handle that is never 0 and the result texture id it is given; the view transform it is
 * given draws into its window, so the transform's view is the window's size (read from the phone's
 * compositor, launcher.ShadowPhoneSurfaceView, as the renderer reads its native window's); drawing
 * does nothing (the preview has no GL under Robolectric).
 */
package pixcook

import android.view.Surface
import launcher.ShadowPhoneSurfaceView
import com.pelvofen.effect.render.jni.NativeGLSurface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(NativeGLSurface::class)
class ShadowNativeGLSurface {

    private var resultTextureId = 0
    private var window: Surface? = null

    @Implementation
    protected fun createGLSurfacePtr(paramView: Surface): Long = Images.newHandle().also { window = paramView }

    @Implementation
    protected fun setGlTransform(transformPtr: Long) {
        val window = window ?: return
        ShadowNativeGLTransform.drawInto(transformPtr) { ShadowPhoneSurfaceView.frameOf(window) }
    }

    @Implementation
    protected fun getSurfaceResultTextureId(): Int = resultTextureId

    @Implementation
    protected fun setSurfaceResultTextureId(textureId: Int) {
        resultTextureId = textureId
    }
}
