/*
 * Supplies two placeholder bitmaps, one for an image that failed to load and one for an image that
 * is too large. Each is kept as a PNG file in the app's cache directory. Both paths are fixed once
 * when the class initializes, so the application instance must be reachable before first use. Each
 * create method first tries to load its file. Only when that gives null does it inflate the
 * matching layout, draw it off-screen at screen width by 148 dp and write the result back, so
 * later calls read it from disk.
 */
package com.pelvofen.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.pelvofen.framework.BaseApplication;
import com.pelvofen.framework.ext.ResourceExtKt;

import java.io.File;
import java.io.IOException;

import app.media.BitmapFileUtil;
import org.jetbrains.annotations.NotNull;

public final class ErrorImages {
    @NotNull
    public static final String loadImageFailPath;
    @NotNull
    public static final String loadImageToLargePath;

    static {
        // getExternalCacheDir may return null; the internal cache directory is used then.
        File externalCacheDir = BaseApplication.Companion.getApplication().getExternalCacheDir();
        loadImageFailPath = (externalCacheDir != null ? externalCacheDir.getAbsolutePath() : BaseApplication.Companion.getApplication().getCacheDir().getAbsolutePath()) + "/load_image_fail.png";
        // The cache directory is read again for the second path, so each path falls back to the
        // internal cache on its own.
        externalCacheDir = BaseApplication.Companion.getApplication().getExternalCacheDir();
        loadImageToLargePath = (externalCacheDir != null ? externalCacheDir.getAbsolutePath() : BaseApplication.Companion.getApplication().getCacheDir().getAbsolutePath()) + "/load_image_to_large.png";
    }

    @NotNull
    public static final Bitmap createLoadImageFailBitmap() throws IOException {
        final String path = loadImageFailPath;
        Bitmap bitmap = BitmapFileUtil.loadBitmap(path);
        if (bitmap != null) {
            return bitmap;
        }

        // Not cached yet: render the layout off-screen and store it
        View view = LayoutInflater.from(BaseApplication.Companion.getApplication()).inflate(R.layout.layout_load_image_fail, null);
        // Both sizes are EXACTLY, so the bitmap size never depends on content: width ScreenUtils.getScreenWidth()
        // pixels, height 148 dp in pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ResourceExtKt.dpToPxInt(148), View.MeasureSpec.EXACTLY));
        // Measuring alone does not position the children; without this layout pass, draw would not
        // place them on the canvas.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // ARGB_8888 stores 4 bytes per pixel, so a 1080×444 view, for example, needs 1,918,080
        // bytes.
        bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // The bitmap is saved after drawing, so the next call returns through the loadBitmap
        // branch above.
        BitmapFileUtil.saveBitmap(bitmap, path);
        return bitmap;
    }

    @NotNull
    public static final String getLoadImageFailPath() {
        return loadImageFailPath;
    }

    @NotNull
    public static final String getLoadImageToLargePath() {
        return loadImageToLargePath;
    }

    @NotNull
    public static final Bitmap createLoadImageToLargeBitmap() throws IOException {
        final String path = loadImageToLargePath;
        Bitmap bitmap = BitmapFileUtil.loadBitmap(path);
        if (bitmap != null) {
            return bitmap;
        }

        // Not cached yet: render the layout off-screen and store it
        View view = LayoutInflater.from(BaseApplication.Companion.getApplication()).inflate(R.layout.layout_load_image_to_large, null);
        // These are the same exact width and height specs as the load-fail bitmap, so both
        // placeholders come out the same size.
        view.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ResourceExtKt.dpToPxInt(148), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        BitmapFileUtil.saveBitmap(bitmap, path);
        return bitmap;
    }
}
