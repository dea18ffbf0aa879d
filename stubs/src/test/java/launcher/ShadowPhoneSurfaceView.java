/*
 * Stand-in for the phone's compositor as a SurfaceView meets it: once the view is laid out with a
 * size, the compositor makes the view's surface (a buffer queue of that size, which it reads) and
 * its holder's callbacks hear surfaceCreated, with the holder handing out that Surface; then, and
 * on each new size, surfaceChanged with the size, as a phone tells them. Robolectric's own shadow,
 * which this one extends, does neither (its holder is a fake with no surface), so the editor's
 * canvas never bound its surface nor learnt its size. Once a surface shows, the display hands out
 * frames at its own pace, as the clock moves (Robolectric's choreographer paused): a view that
 * draws each frame for as long as its surface lives (the editor's canvas) asks for the next frame
 * from within each one, which Robolectric's unpaused choreographer runs at once, without end.
 * Each frame, as a phone's frame draws the windows on screen, the shown views of each window compute
 * their scroll (View.computeScroll, which a phone's draw calls and Robolectric's windows, never
 * drawn, don't): a fling that advances there (the straighten ruler's) moves on and ends.
 * Registered in src/test/resources/robolectric.properties.
 */
package launcher;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.ImageReader;
import android.view.Choreographer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@Implements(SurfaceView.class)
public class ShadowPhoneSurfaceView extends ShadowSurfaceView {
    @RealObject private SurfaceView view;

    /** The holder of the view's surface: the fake's callbacks, and the Surface once the compositor made it, with its size. */
    public static class PhoneSurfaceHolder extends FakeSurfaceHolder {
        private ImageReader buffers;
        private final Rect frame = new Rect();

        @Override
        public Surface getSurface() {
            return buffers == null ? null : buffers.getSurface();
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(frame);
        }
    }

    private static final Map<Surface, PhoneSurfaceHolder> surfaces = Collections.synchronizedMap(new WeakHashMap<>());

    /** The current size of a surface this compositor made (what a renderer drawing into it reads), or null for another. */
    public static Rect frameOf(Surface surface) {
        PhoneSurfaceHolder holder = surfaces.get(surface);
        return holder == null ? null : holder.getSurfaceFrame();
    }

    private final PhoneSurfaceHolder holder = new PhoneSurfaceHolder();

    /** Set while this view's surface shows and its frames run (until the view leaves its window). */
    private boolean framing;

    private final Choreographer.FrameCallback frame = new Choreographer.FrameCallback() {
        @Override
        public void doFrame(long frameTimeNanos) {
            if (!view.isAttachedToWindow()) {
                framing = false;
                return;
            }
            for (View window : new ArrayList<>(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"))) {
                computeScroll(window);
            }
            Choreographer.getInstance().postFrameCallback(this);
        }
    };

    /** What a frame's draw does for each shown view before drawing it. */
    private static void computeScroll(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        view.computeScroll();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) computeScroll(group.getChildAt(i));
        }
    }

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    @Override
    public FakeSurfaceHolder getFakeSurfaceHolder() {
        return holder;
    }

    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        boolean resized = right - left != view.getWidth() || bottom - top != view.getHeight();
        boolean changed = reflector(SurfaceViewReflector.class, view).setFrame(left, top, right, bottom);
        if (resized && right > left && bottom > top) {
            holder.frame.set(0, 0, right - left, bottom - top);
            if (holder.buffers == null) {
                holder.buffers = ImageReader.newInstance(right - left, bottom - top, PixelFormat.RGBA_8888, 2);
                surfaces.put(holder.buffers.getSurface(), holder);
                ShadowChoreographer.setPaused(true);
                for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) callback.surfaceCreated(holder);
            }
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, right - left, bottom - top);
        }
        if (holder.buffers != null && !framing) {
            framing = true;
            Choreographer.getInstance().postFrameCallback(frame);
        }
        return changed;
    }

    @ForType(SurfaceView.class)
    interface SurfaceViewReflector {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);
    }
}
