package com.ixribex.cameracontrolsdk;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixribex.cameraptp.ptp.Camera;
import com.ixribex.cameraptp.util.TsLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the wired (USB PTP) camera SDK's entry point. It keeps the listener, log settings
 * and {@link Camera.CameraConfig} the app hands it. {@link #initialize} opens a session with the
 * attached camera, which on these machines is the {@link FolderCameraDevice} (a folder named by
 * the system property {@value FolderCameraDevice#DIR_PROPERTY}): the listener hears
 * {@link Camera.CameraListener#onCameraStarted} with the session, or
 * {@link Camera.CameraListener#onNoCameraFound}. {@link #shutdown} closes the session and reports
 * {@link Camera.CameraListener#onCameraStopped}. Callbacks run on the SDK's own thread.
 */
public final class TsCameraManager {

    /** Holder of the process-wide instance. */
    public static final class Singleton {
        private static volatile TsCameraManager instance;

        private Singleton() {
        }

        @NonNull
        public static TsCameraManager getInstance(@NonNull Context context) {
            TsCameraManager local = instance;
            if (local == null) {
                synchronized (Singleton.class) {
                    local = instance;
                    if (local == null) {
                        local = new TsCameraManager(context.getApplicationContext());
                        instance = local;
                    }
                }
            }
            return local;
        }
    }

    private final Context context;
    private final ExecutorService sdkThread = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "TsCameraManager");
        thread.setDaemon(true);
        return thread;
    });
    @Nullable
    private UsbFolderCamera session;
    @Nullable
    private Camera.CameraListener cameraListener;
    @NonNull
    private Camera.CameraConfig cameraConfig = new Camera.CameraConfig();
    private int logLevel = 0;
    @Nullable
    private String logPath;
    private boolean initialized;

    private TsCameraManager(@NonNull Context context) {
        this.context = context;
    }

    public void setCameraListener(@Nullable Camera.CameraListener listener) {
        this.cameraListener = listener;
    }

    /** Log level (0 off) and the folder the SDK would write its log files to. */
    public void setLogInfo(int level, @Nullable String path) {
        this.logLevel = level;
        this.logPath = path;
    }

    @NonNull
    public Camera.CameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public void setCameraConfig(@NonNull Camera.CameraConfig config) {
        this.cameraConfig = config;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Opens a session with the attached camera and reports the outcome to the listener. An open
     * session is kept (the camera is already started).
     */
    public void initialize(@NonNull Context context, @Nullable Intent intent) {
        initialized = true;
        final Camera.CameraListener listener = cameraListener;
        if (listener == null || session != null) {
            return;
        }
        FolderCameraDevice device = FolderCameraDevice.find(FolderCameraDevice.LINK_USB);
        if (device == null) {
            sdkThread.execute(listener::onNoCameraFound);
            return;
        }
        if (logLevel > 0) {
            TsLog.i("TsCameraManager", "camera found: " + device.name + " (" + device.dir + ")");
        }
        UsbFolderCamera camera = new UsbFolderCamera(device, listener, sdkThread);
        session = camera;
        sdkThread.execute(() -> {
            listener.onCameraStarted(camera, device.name, 0, 0, camera.getCurrentCameraConnectMode());
            camera.open();
        });
    }

    /** Closes the session; the listener and config are kept for the next {@link #initialize}. */
    public void shutdown() {
        initialized = false;
        UsbFolderCamera camera = session;
        session = null;
        final Camera.CameraListener listener = cameraListener;
        if (camera != null) {
            camera.close();
            if (listener != null) {
                sdkThread.execute(() -> listener.onCameraStopped(camera));
            }
        }
    }
}
