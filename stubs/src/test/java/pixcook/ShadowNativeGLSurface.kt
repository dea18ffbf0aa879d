/*
 * Stand-in for the PixCook renderer's GL preview surface, NativeGLSurface (libPixCookNative): a
 * surface handle that is never 0 and the result texture id it is given; drawing does nothing (the
 * preview has no GL under Robolectric).
 */
package pixcook

import android.view.Surface
import com.pelvofen.effect.render.jni.NativeGLSurface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(NativeGLSurface::class)
class ShadowNativeGLSurface {

    private var resultTextureId = 0

    @Implementation
    protected fun createGLSurfacePtr(paramView: Surface): Long = Images.newHandle()

    @Implementation
    protected fun getSurfaceResultTextureId(): Int = resultTextureId

    @Implementation
    protected fun setSurfaceResultTextureId(textureId: Int) {
        resultTextureId = textureId
    }
}
