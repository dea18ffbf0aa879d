package app.config;

import app.media.LogUtil;

/**
 * Thread-safe helper to (pre)load the PixCook native library.
 * Double-checked locking keeps System.loadLibrary from running again once it has succeeded.
 */
public final class NativeLoader {
    public static final NativeLoader INSTANCE = new NativeLoader();

    public static final String TAG = "PixCookNativeLoader";

    public static final Object lock = new Object();

    public static volatile boolean loaded = false;

    /**
     * Loads the PixCook native library if it has not been loaded yet.
     */
    public void loadLibrary() {
        // Unlocked fast path; volatile makes another thread's successful load visible here.
        if (!loaded) {
            synchronized (lock) {
                if (!loaded) {
                    try {
                        LogUtil.warnTagged(TAG, "load PixCookNative library start");
                        System.loadLibrary("PixCookNative");
                        loaded = true;
                        LogUtil.warnTagged(TAG, "load PixCookNative library complete");
                    } catch (Throwable throwable) {
                        LogUtil.errorTagged(TAG, "load PixCookNative library failed", throwable);
                        loaded = false;
                    }
                }
            }
        }
    }

    /**
     * Loads the native library ahead of its first use.
     */
    public void preload() {
        LogUtil.warnTagged(TAG, "preload");
        loadLibrary();
    }

    /**
     * Loads the native library on the calling thread if needed, logging before and after.
     */
    public void awaitLoaded() {
        LogUtil.warnTagged(TAG, "waitUntilLoaded start");
        // Blocks while another thread holds the lock and is loading.
        loadLibrary();
        LogUtil.warnTagged(TAG, "waitUntilLoaded complete");
    }
}
