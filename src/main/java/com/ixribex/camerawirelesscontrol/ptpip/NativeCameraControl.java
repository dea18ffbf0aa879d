/*
 * Java-side handle for one camera control session held in native code. The constructor asks native
 * code to create the session for a discovered camera's vendor, product, IP and port, and each
 * public operation forwards that native handle to the matching native method. A handle of -1 means
 * no native object is available; disconnect deletes the native object and sets the handle to -1,
 * after which operations only log and return a default. Native code also calls the public
 * on-prefixed methods, which parse object-info JSON into ObjectInfo and forward it to the
 * CameraControlListener or the PTP/MTP mode callback. Thumbnail and image requests are wrapped so
 * clients receive a parsed ObjectInfo instead of raw JSON.
 */
package com.ixribex.camerawirelesscontrol.ptpip;

import android.util.Log;

import com.ixribex.camerawirelesscontrol.TsCameraWirelessManager;
import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo;

import io.sentry.android.core.SentryLogcatAdapter;

public class NativeCameraControl {
    static {
        System.loadLibrary("camerawirelesscontrol");
    }
    private static final String TAG = "NativeCameraControl";

    /**
     * Opaque native session value returned by createCameraControl; -1 means no native session
     * exists, which is the state disconnect leaves behind.
     */
    private long mNativeHandle;
    /**
     * May be null, in which case every listener-bound native event is dropped; it is final, so it
     * stays fixed for the object's lifetime.
     */
    private final CameraControlListener mListener;
    private TsCameraWirelessManager.PtpMtpModeChangeCallback mPtpMtpCallback = null;

    public NativeCameraControl(CameraDiscovererInfo diss_info, CameraControlListener listener) {
        mListener = listener;
        // The returned value is stored without checking; only -1 is treated as absent by the
        // guards in every operation.
        mNativeHandle = createCameraControl(diss_info.vendorId, diss_info.productId, diss_info.ipAddress, diss_info.port);
    }

    public void connect() {
        if (mNativeHandle != -1) {
            cameraConnect(mNativeHandle);
        } else {
            Log.i(TAG, "native handle is null when connect");
        }
    }

    public void disconnect() {
        if (mNativeHandle != -1) {
            // The session is disconnected before the native object is deleted. The handle is then
            // cleared so later calls never pass the deleted value again, and a second disconnect
            // only logs.
            cameraDisconnect(mNativeHandle);
            deleteCameraControl(mNativeHandle);

            mNativeHandle = -1;
        } else {
            Log.i(TAG, "native handle is null when disconnect");
        }
    }

    public boolean isSupportCapture() {
        if (mNativeHandle != -1) {
            return captureIsSupport(mNativeHandle);
        } else {
            Log.i(TAG, "native handle is null when check supported capture");
        }

        // Also false when no session exists, so this result cannot tell an unsupported camera from
        // a closed session.
        return false;
    }

    public void capture() {
        if (mNativeHandle != -1) {
            triggerCapture(mNativeHandle);
        } else {
            Log.i(TAG, "native handle is null when capture");
        }
    }

    public TsCameraWirelessManager.CameraCapabilities getCapabilities() {
        if (mNativeHandle != -1) {
            return getCapabilities(mNativeHandle);
        } else {
            Log.i(TAG, "native handle is null when getCapabilities");
        }

        // Null when no session exists, so callers must handle a null capabilities object.
        return null;
    }

    public void getStoragesInfo(TsCameraWirelessManager.StorageInfoCallback callback) {
        if (mNativeHandle != -1) {
            // With no session the callback is never invoked, so a caller waiting on it gets no
            // answer. The same holds for every other callback-based operation here.
            getStoragesInfo(mNativeHandle, callback);
        } else {
            Log.i(TAG, "native handle is null when get storages info");
        }
    }

    public void getImageHandles(int storage_id, TsCameraWirelessManager.CameraImageFormat filter, TsCameraWirelessManager.ImageHandlesCallback callback) {
        if (mNativeHandle != -1) {
            // The filter enum reaches native code as its integer value from getValue.
            getImageHandles(mNativeHandle, storage_id, filter.getValue(), callback);
        } else {
            Log.i(TAG, "native handle is null when get image handles");
        }
    }

    public void getAllRatingInSdcard(int storage_id, TsCameraWirelessManager.CameraImageFormat filter, TsCameraWirelessManager.AllRatingCallback callback) {
        if (mNativeHandle != -1) {
            getAllRatingInSdcard(mNativeHandle, storage_id, filter.getValue(), callback);
        } else {
            Log.i(TAG, "native handle is null when get all rating");
        }
    }

    public TsCameraWirelessManager.CameraConnectMode getCurrentConnectMode() {
        if (mNativeHandle != -1) {
            int currentMode = getCurrentConnectMode(mNativeHandle);
            // map the native value onto the enum, unknown values fall back to kUnKnowMode
            for (TsCameraWirelessManager.CameraConnectMode mode : TsCameraWirelessManager.CameraConnectMode.values()) {
                if (mode.getValue() == currentMode) {
                    return mode;
                }
            }
            // kUnKnowMode is also the result when no session exists, so it does not distinguish an
            // unrecognised mode from a closed session.
            return TsCameraWirelessManager.CameraConnectMode.kUnKnowMode;
        } else {
            Log.i(TAG, "native handle is null when get storages info");
        }

        return TsCameraWirelessManager.CameraConnectMode.kUnKnowMode;
    }

    public void deleteCameraObject(int objectHandle, TsCameraWirelessManager.ResultCallback callback) {
        if (mNativeHandle != -1) {
            // The objectHandle is passed unchanged to native code as the object id, and the
            // outcome is delivered through the ResultCallback.
            deleteCameraObject(mNativeHandle, objectHandle, callback);
        } else {
            Log.i(TAG, "native handle is null when delete camera object");
        }
    }

    public void setCameraRating(int objectHandle, int rating, TsCameraWirelessManager.ResultCallback callback) {
        if (mNativeHandle != -1) {
            setCameraRating(mNativeHandle, objectHandle, rating, callback);
        } else {
            Log.i(TAG, "native handle is null when set camera rating");
        }
    }

    public void getThumb(int objectHandle, int isCompressed, ObjectInfo info, TsCameraWirelessManager.ThumbCallback callback) {
        if (mNativeHandle != -1) {
            // Object info travels to native code as JSON; a null info is passed as a null string.
            String objectInfoJson = null;
            if (info != null) {
                objectInfoJson = info.toJsonString();
            }

            // The native ThumbCallback receives raw JSON and is adapted here. When native code
            // reports null JSON, the client gets (null, null) even if thumbnail bytes were
            // delivered.
            getThumb(mNativeHandle, objectHandle, isCompressed, objectInfoJson, new ThumbCallback() {
                @Override
                public void onThumbnailReceived(String objectInfoJson, byte[] thumbData) {
                    if (objectInfoJson != null) {
                        ObjectInfo info = ObjectInfo.fromJsonString(objectInfoJson);
                        callback.onThumbnailReceived(info, thumbData);
                    } else {
                        callback.onThumbnailReceived(null, null);
                    }
                }
            });
        } else {
            Log.i(TAG, "native handle is null when get thumb");
        }
    }

    public void getImage(int objectHandle, int compressType, TsCameraWirelessManager.ImageCallback callback) {
        if (mNativeHandle != -1) {
            // If the native JSON fails to parse, the error is sent to Sentry through the logcat
            // adapter and the client gets a (null, null) result. Each path invokes the client
            // callback once.
            getImage(mNativeHandle, objectHandle, compressType, new ImageCallback() {
                @Override
                public void onImageReceived(String objectInfo, byte[] imageData) {
                    if (objectInfo != null) {
                        ObjectInfo info;
                        try {
                            info = ObjectInfo.fromJsonString(objectInfo);
                        } catch(Exception e) {
                            SentryLogcatAdapter.e(TAG, "Failed to parse object info JSON: " + e.getMessage());
                            callback.onImageReceived(null, null);
                            return;
                        }
                        callback.onImageReceived(info, imageData);
                    } else {
                        callback.onImageReceived(null, null);
                    }
                }
            });
        } else {
            Log.i(TAG, "native handle is null when get image");
        }
    }

    public void getReduceImage(int objectHandle, int reduceScale, TsCameraWirelessManager.ImageCallback callback) {
        if (mNativeHandle != -1) {
            // Same adaptation as getImage, except that the request carries a reduction scale
            // instead of a compression type.
            getReduceImage(mNativeHandle, objectHandle, reduceScale, new ImageCallback() {
                @Override
                public void onImageReceived(String objectInfo, byte[] imageData) {
                    if (objectInfo != null) {
                        ObjectInfo info;
                        try {
                            info = ObjectInfo.fromJsonString(objectInfo);
                        } catch(Exception e) {
                            SentryLogcatAdapter.e(TAG, "Failed to parse object info JSON: " + e.getMessage());
                            callback.onImageReceived(null, null);
                            return;
                        }
                        callback.onImageReceived(info, imageData);
                    } else {
                        callback.onImageReceived(null, null);
                    }
                }
            });
        } else {
            Log.i(TAG, "native handle is null when get reduce image");
        }
    }

    public void changeToPtpMtpMode(boolean ptpMtp) {
        if (mNativeHandle != -1) {
            changeToPtpMtpMode(mNativeHandle, ptpMtp);
        } else {
            Log.i(TAG, "native handle is null when change ptp mtp mode");
        }
    }

    public static native void cameraSetLogInfo(int type, String log);

    /**
     * Static, so it works without any session; the enum is reduced to its integer value for native
     * code.
     */
    public static void setLogInfo(TsCameraWirelessManager.WirelessLogType type, String log) {
        cameraSetLogInfo(type.getValue(), log);
    }

    /**
     * callback from native
     */
    public interface CameraControlListener {
        void onCameraControlConnect(int resultCode);
        void onCameraControlDisconnect(int resultCode);
        void onDataRequestBegin();
        void onDataRequestEnd();
        void onContentChange(int objectHandle, ObjectInfo objectInfo, int resultCode, TsCameraWirelessManager.ObjectContentType contentType);
        void onObjectRemoved(int objectHandle);
        void onDataReceived(int objectHandle, ObjectInfo objectInfo, byte[] data);
    }

    /**
     * Low-level callback that takes raw object-info JSON. It is handed to native code by getImage
     * and getReduceImage and adapted there to the client-facing ImageCallback.
     */
    public interface ImageCallback {
        void onImageReceived(String objectInfo, byte[] imageData);
    }

    /**
     * Raw-JSON counterpart used by getThumb, which adapts it to the client's ThumbCallback.
     */
    public interface ThumbCallback {
        void onThumbnailReceived(String objectInfo, byte[] thumbData);
    }

    /**
     * set client ptp mtp callback
     * @param callback ptp mtp callback
     */
    public void setPtpMtpChangeCallback(TsCameraWirelessManager.PtpMtpModeChangeCallback callback) {
        // Only one callback is kept: a new one replaces the old with a log line, and passing null
        // clears it.
        if (mPtpMtpCallback != null) {
            Log.i(TAG, "already have ptp mtp callback, replace now");
        }

        mPtpMtpCallback = callback;
    }

    /**
     * native callback when connect status change
     * @param event connect result
     */
    public void onCameraControlConnect(int event) {
        // Forwarded on whatever thread native code calls from; nothing here moves the call to
        // another thread.
        if (mListener != null) {
            mListener.onCameraControlConnect(event);
        }
    }

    /**
     * native callback when disconnect
     * @param event disconnect message
     */
    public void onCameraControlDisconnect(int event) {
        if (mListener != null) {
            mListener.onCameraControlDisconnect(event);
        }
    }

    /**
     * native callback when data request begin
     */
    public void onDataRequestBegin() {
        if (mListener != null) {
            mListener.onDataRequestBegin();
        }
    }

    /**
     * native callback when data request end
     */
    public void onDataRequestEnd() {
        if (mListener != null) {
            mListener.onDataRequestEnd();
        }
    }

    /**
     * native callback when change ptp mtp mode
     * @param ptpMode ptp mode
     */
    public void onPtpMtpModeChanged(boolean ptpMode) {
        // Mode changes that arrive with no callback registered are logged and then lost.
        if (mPtpMtpCallback != null) {
            mPtpMtpCallback.onModeChanged(ptpMode);
        } else {
            Log.i(TAG, "client can not set ptp mtp callback");
        }
    }

    /**
     * native callback when camera content change
     * @param objectHandle object handle
     * @param objectInfoJson object info json
     * @param event camera content change
     * @param type camera content change type
     */
    public void onContentChange(int objectHandle, String objectInfoJson, int event, int type) {
        // Null JSON gives a null ObjectInfo rather than an error, so listeners must accept a null
        // objectInfo. The integer type is converted through ObjectContentType.fromInt before
        // forwarding.
        ObjectInfo info = null;
        if (objectInfoJson != null) {
            info = ObjectInfo.fromJsonString(objectInfoJson);
        }

        if (mListener != null) {
            mListener.onContentChange(objectHandle, info, event, TsCameraWirelessManager.ObjectContentType.fromInt(type));
        }
    }

    /**
     * native callback when camera object removed
     * @param objectHandle object handle
     */
    public void onObjectRemoved(int objectHandle) {
        if (mListener != null) {
            mListener.onObjectRemoved(objectHandle);
        }
    }

    /**
     * native callback when receive camera data
     * @param type data type
     * @param objectInfoJson object info json
     * @param imageData camera data
     */
    public void onDataReceived(int type, String objectInfoJson, byte[] imageData) {
        // Handles JSON the same way as onContentChange, passing a null ObjectInfo when no JSON is
        // supplied.
        ObjectInfo info = null;
        if (objectInfoJson != null) {
            info = ObjectInfo.fromJsonString(objectInfoJson);
        }

        if (mListener != null) {
            mListener.onDataReceived(type, info, imageData);
        }
    }

    // native region
    public native long createCameraControl(int vendor_id, int product_id, String ip, int port);
    /**
     * Each native method here takes the value produced by createCameraControl as its first
     * argument. After deleteCameraControl the wrappers never pass that value again, because
     * disconnect resets the handle to -1.
     */
    public native void deleteCameraControl(long handle);

    public native void cameraConnect(long handle);
    public native void cameraDisconnect(long handle);
    public native boolean captureIsSupport(long handle);
    public native void triggerCapture(long handle);
    public native TsCameraWirelessManager.CameraCapabilities getCapabilities(long handle);
    public native void getStoragesInfo(long handle, TsCameraWirelessManager.StorageInfoCallback callback);
    public native void getImageHandles(long handle, int storage_id, int format, TsCameraWirelessManager.ImageHandlesCallback callback);
    public native void getAllRatingInSdcard(long handle, int storage_id, int format, TsCameraWirelessManager.AllRatingCallback callback);
    public native int getCurrentConnectMode(long handle);
    public native void deleteCameraObject(long handle, int id, TsCameraWirelessManager.ResultCallback callback);
    public native void setCameraRating(long handle, int id, int rating, TsCameraWirelessManager.ResultCallback callback);
    public native void getThumb(long handle, int objectHandle, int isCompressed, String objectInfoJson, ThumbCallback callback);
    public native void getReduceImage(long handle, int objectHandle, int reduceScale, ImageCallback callback);
    public native void getImage(long handle, int objectHandle, int compressType, ImageCallback callback);
    public native void changeToPtpMtpMode(long handle, boolean ptpMtp);
}
