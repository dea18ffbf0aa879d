package com.ixribex.cameracontrolsdk;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixribex.cameraptp.ptp.Camera;
import com.ixribex.cameraptp.util.TsLog;

/**
 * Stand-in for the wired (USB PTP) camera SDK's entry point. It keeps the listener, log settings
 * and {@link Camera.CameraConfig} the app hands it, and on {@link #initialize} looks for an
 * attached USB device of the still-image class. The PTP protocol itself is not part of this
 * stand-in, so a found device is reported through
 * {@link Camera.CameraListener#onCameraStartFailed} (reason {@code ConnectFailedNotOpen}) and no
 * device through {@link Camera.CameraListener#onNoCameraFound}. Callbacks run on the main thread.
 */
public final class TsCameraManager {

    /** USB interface class of PTP still-image devices. */
    private static final int USB_CLASS_STILL_IMAGE = 6;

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
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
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
     * Looks for a USB still-image device, preferring the one in {@code intent}'s
     * {@link UsbManager#EXTRA_DEVICE}, and reports the outcome to the listener.
     */
    public void initialize(@NonNull Context context, @Nullable Intent intent) {
        initialized = true;
        UsbDevice device = findCamera(intent);
        final Camera.CameraListener listener = cameraListener;
        if (listener == null) {
            return;
        }
        if (device == null) {
            mainHandler.post(listener::onNoCameraFound);
            return;
        }
        final String name = device.getProductName() != null ? device.getProductName() : device.getDeviceName();
        if (logLevel > 0) {
            TsLog.i("TsCameraManager", "USB camera found: " + name + " (no PTP transport in this build)");
        }
        mainHandler.post(() -> listener.onCameraStartFailed(
                Camera.ConnectFailedReason.ConnectFailedNotOpen,
                name,
                "vendor=" + device.getVendorId() + " product=" + device.getProductId(),
                Camera.ConnectFailedReason.ConnectFailedNotOpen.getValue(),
                0,
                Camera.CameraConnectMode.UnKnow));
    }

    /** Forgets the session; the listener and config are kept for the next {@link #initialize}. */
    public void shutdown() {
        initialized = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Nullable
    private UsbDevice findCamera(@Nullable Intent intent) {
        if (intent != null) {
            UsbDevice fromIntent = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (fromIntent != null && isStillImage(fromIntent)) {
                return fromIntent;
            }
        }
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null) {
            return null;
        }
        for (UsbDevice device : manager.getDeviceList().values()) {
            if (isStillImage(device)) {
                return device;
            }
        }
        return null;
    }

    private static boolean isStillImage(@NonNull UsbDevice device) {
        if (device.getDeviceClass() == USB_CLASS_STILL_IMAGE) {
            return true;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == USB_CLASS_STILL_IMAGE) {
                return true;
            }
        }
        return false;
    }
}
