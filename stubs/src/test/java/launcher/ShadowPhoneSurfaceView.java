/*
 * Stand-in for the phone's compositor as a SurfaceView meets it: once the view is laid out at a
 * new size, its holder's callbacks hear surfaceChanged with that size, as a phone tells them when
 * it makes the view's surface. Robolectric's own shadow, which this one extends, never does (its
 * holder is a fake with no surface), so the editor's canvas never learnt its size.
 * Registered in src/test/resources/robolectric.properties.
 */
package launcher;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.PixelFormat;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(SurfaceView.class)
public class ShadowPhoneSurfaceView extends ShadowSurfaceView {
    @RealObject private SurfaceView view;

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean resized = right - left != view.getWidth() || bottom - top != view.getHeight();
        boolean changed = reflector(SurfaceViewReflector.class, view).setFrame(left, top, right, bottom);
        if (resized && right > left && bottom > top) {
            getFakeSurfaceHolder().emitSurfaceChanged(PixelFormat.RGBA_8888, right - left, bottom - top);
        }
        return changed;
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
