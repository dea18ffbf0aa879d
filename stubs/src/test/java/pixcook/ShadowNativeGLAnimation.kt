/*
 * Stand-in for the PixCook renderer's preview animations, NativeGLAnimation (libPixCookNative): an
 * animation handle that is never 0; with nothing drawn, no animation is ever running, so updating
 * reports false and the rest does nothing.
 */
package pixcook

import com.pelvofen.effect.render.jni.NativeGLAnimation
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(NativeGLAnimation::class)
class ShadowNativeGLAnimation {

    @Implementation
    protected fun nativeCreateGLAnimationPtr(): Long = Images.newHandle()
}
