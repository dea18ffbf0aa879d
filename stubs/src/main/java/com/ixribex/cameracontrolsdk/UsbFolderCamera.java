package com.ixribex.cameracontrolsdk;

/*
 * Stand-in for the wired (USB PTP) camera SDK's camera session: the Camera the SDK hands to
 * CameraListener.onCameraStarted. It talks to a FolderCameraDevice instead of a USB camera.
 */

import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixribex.cameraptp.ptp.Camera;
import com.ixribex.cameraptp.ptp.PtpCameraControl;
import com.ixribex.cameraptp.ptp.model.DataTypeValue;
import com.ixribex.camerawirelesscontrol.ptpip.ObjectInfo;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * One USB session with the folder camera. Requests are answered on the SDK's own thread, in the
 * order they were made. The camera reports itself as PTP/MTP (it can shoot and list its card);
 * new photos on the card come as {@link Camera.CameraListener#onObjectAdded}.
 */
final class UsbFolderCamera implements Camera {

    private final FolderCameraDevice device;
    private final Camera.CameraListener listener;
    private final ExecutorService sdkThread;
    private final HashMap<Integer, Integer> ratings = new HashMap<>();
    private CameraConnectMode mode = CameraConnectMode.PtpMtpMode;

    UsbFolderCamera(@NonNull FolderCameraDevice device, @NonNull Camera.CameraListener listener,
                    @NonNull ExecutorService sdkThread) {
        this.device = device;
        this.listener = listener;
        this.sdkThread = sdkThread;
    }

    void open() {
        device.startWatching((handle, file) -> sdkThread.execute(
                () -> listener.onObjectAdded(handle, FolderCameraDevice.objectFormat(file))));
    }

    void close() {
        device.stopWatching();
    }

    @Override
    public String getDeviceName() {
        return device.name;
    }

    @Override
    public String getDeviceInfo() {
        return getConnectedCameraInfo().toString();
    }

    @Override
    public String getCameraBuriedData() {
        return "";
    }

    @Override
    public ConnectedCameraInfo getConnectedCameraInfo() {
        ConnectedCameraInfo info = new ConnectedCameraInfo();
        info.deviceName = device.name;
        info.manufacture = device.name.split(" ")[0];
        info.vendorId = device.vendorId;
        info.productId = device.productId;
        return info;
    }

    @Override
    public CameraCapabilities getCameraCapabilities() {
        CameraCapabilities capabilities = new CameraCapabilities();
        capabilities.bSupportRating = true;
        capabilities.bSupportDeleteCameraObject = true;
        capabilities.bSupportReduceImage = true;
        return capabilities;
    }

    @Override
    public CameraConnectMode getCurrentCameraConnectMode() {
        return mode;
    }

    @Override
    public void getStoragesInfo(StorageInfoListener storageListener, String name) {
        sdkThread.execute(() -> {
            ArrayMap<Integer, String> storages = new ArrayMap<>();
            storages.put(FolderCameraDevice.STORAGE_ID, FolderCameraDevice.STORAGE_LABEL);
            storageListener.onStorageFound(FolderCameraDevice.STORAGE_ID, FolderCameraDevice.STORAGE_LABEL, name);
            storageListener.onStorageFoundDone(storages, name);
        });
    }

    @Override
    public void getImageHandles(StorageInfoListener storageListener, int storageId,
                                PtpCameraControl.CameraImageFormat format, String name) {
        sdkThread.execute(() -> storageListener.onImageHandlesReceived(storageId, handlesOf(storageId, format), name));
    }

    @Override
    public void getVideoHandles(StorageInfoListener storageListener, int storageId, String name) {
        // the card holds photos only
        sdkThread.execute(() -> storageListener.onVideoHandlesReceived(storageId, new int[0], name));
    }

    @Override
    public void changePtpMtpMode(boolean isMtp, SwitchToPtpMtpCallback callback) {
        mode = isMtp ? CameraConnectMode.MtpMode : CameraConnectMode.PtpMode;
        sdkThread.execute(() -> callback.onPtpMtpResultCallback(isMtp ? "mtp" : ""));
    }

    @Override
    public void getThumbImage(ImageListener imageListener, int objectHandle, ObjectInfo objectInfo,
                              Boolean bRequestGps, String name, String path) {
        sdkThread.execute(() -> {
            byte[] data = device.read(objectHandle);
            imageListener.onThumbImageReceived(objectHandle, device.objectInfo(objectHandle),
                    data == null ? null : ByteBuffer.wrap(data), data == null ? 0 : data.length, name, path);
        });
    }

    @Override
    public void getThumbImage(int objectHandle, ObjectInfo objectInfo, Boolean bRequestGps,
                              String name, String path, ThumbReceivedCallback callback) {
        sdkThread.execute(() -> {
            byte[] data = device.read(objectHandle);
            callback.onThumbImageReceived(objectHandle, device.objectInfo(objectHandle),
                    data == null ? null : ByteBuffer.wrap(data), data == null ? 0 : data.length, name, path);
        });
    }

    @Override
    public void getObjectInfo(ImageListener imageListener, int objectHandle, Boolean bGetGpsInfo,
                              boolean bRequestThumb, String manufacturerName, int bReduceRequest) {
        sdkThread.execute(() -> {
            ObjectInfo info = device.objectInfo(objectHandle);
            imageListener.onObjectInfoReceived(objectHandle, info, info == null ? null : info.filename);
        });
    }

    @Override
    public void getOriginImage(ImageListener imageListener, int objectHandle, String manufacturerName,
                               int bReduceRequest) {
        sdkThread.execute(() -> {
            byte[] data = device.read(objectHandle);
            File file = device.file(objectHandle);
            imageListener.onOriginImageReceived(objectHandle, device.objectInfo(objectHandle),
                    data == null ? null : ByteBuffer.wrap(data), data == null ? 0 : data.length,
                    file == null ? null : file.getPath());
        });
    }

    @Override
    public void getOriginImage(int objectHandle, String manufacturerName, int bReduceRequest,
                               ImageReceivedCallback callback) {
        sdkThread.execute(() -> {
            byte[] data = device.read(objectHandle);
            File file = device.file(objectHandle);
            callback.onOriginImageReceived(objectHandle, device.objectInfo(objectHandle),
                    data == null ? null : ByteBuffer.wrap(data), data == null ? 0 : data.length,
                    file == null ? null : file.getPath());
        });
    }

    @Override
    public void getObjectContentInfo(ImageListener imageListener, int objectHandle) {
        sdkThread.execute(() -> imageListener.onObjectContentInfoReceived(device.objectInfo(objectHandle), 0, 1,
                PtpCameraControl.ObjectContentType.rating));
    }

    @Override
    public void getOriginVideo(VideoListener videoListener, int objectHandle, String manufacturerName,
                               int bStartOrStop) {
        // no videos on the card: the request ends at once, unsuccessfully
        sdkThread.execute(() -> videoListener.onVideoEnd(objectHandle, null, false, manufacturerName));
    }

    @Override
    public void getOriginImageAndThumbImage(ImageListener imageListener, int objectHandle) {
        sdkThread.execute(() -> {
            byte[] data = device.read(objectHandle);
            ByteBuffer buffer = data == null ? null : ByteBuffer.wrap(data);
            int size = data == null ? 0 : data.length;
            imageListener.onOriginAndThumbImageReceived(objectHandle, device.objectInfo(objectHandle),
                    buffer, size, buffer == null ? null : buffer.duplicate(), size);
        });
    }

    @Override
    public void getOriginVideoAndThumbImage(VideoListener videoListener, ImageListener imageCallback,
                                            int objectHandle) {
        sdkThread.execute(() -> videoListener.onVideoEnd(objectHandle, null, false, null));
    }

    @Override
    public void getCanonAllRatingInSdcard(int storageId, PtpCameraControl.CameraImageFormat format,
                                          AllRatingCallback callback) {
        sdkThread.execute(() -> {
            HashMap<Integer, Integer> all = new HashMap<>();
            for (int handle : handlesOf(storageId, format)) {
                Integer rating = ratings.get(handle);
                all.put(handle, rating == null ? 0 : rating);
            }
            callback.onCanonAllRatingReceived(storageId, all);
        });
    }

    @Override
    public void setCameraRating(int objectHandle, int rating, ResultCallback callback) {
        sdkThread.execute(() -> {
            boolean known = device.file(objectHandle) != null;
            if (known) {
                ratings.put(objectHandle, rating);
            }
            callback.onResultCallback(known);
        });
    }

    @Override
    public void deleteCameraObject(int objectHandle, ResultCallback callback) {
        sdkThread.execute(() -> {
            boolean deleted = device.delete(objectHandle);
            callback.onResultCallback(deleted);
            if (deleted) {
                listener.onObjectRemoved(objectHandle);
            }
        });
    }

    @Override
    public void getReduceImage(int objectHandle, String manufacturerName, int bStartOrStop,
                               ImageReceivedCallback callback) {
        getOriginImage(objectHandle, manufacturerName, bStartOrStop, callback);
    }

    @Override
    public void capture() {
        // the new frame lands on the card and is reported by the card watcher (onObjectAdded)
        sdkThread.execute(device::capture);
    }

    @Override
    public void setProperty(PropertyId propertyId, DataTypeValue value) {
        sdkThread.execute(() -> listener.onPropertyReceived(propertyId,
                value.isString() ? value.stringValue : (Object) (int) value.value));
    }

    @Override
    public void clearPendingTasks() {
        // requests are answered as they come; none is left waiting
    }

    @Override
    public void startLiveView(LiveViewListener liveViewListener) {
        // the folder camera has no sensor to stream, so no live view frame ever arrives
    }

    @Override
    public void stopLiveView() {
        // no live view runs (see startLiveView)
    }

    @NonNull
    private int[] handlesOf(int storageId, @Nullable PtpCameraControl.CameraImageFormat format) {
        if (storageId != FolderCameraDevice.STORAGE_ID) {
            return new int[0];
        }
        List<Integer> picked = new ArrayList<>();
        for (int handle : device.handles()) {
            File file = device.file(handle);
            boolean jpg = file != null && FolderCameraDevice.objectFormat(file) != FolderCameraDevice.FORMAT_UNDEFINED;
            if (format == null || format == PtpCameraControl.CameraImageFormat.jpgAndRaw
                    || (format == PtpCameraControl.CameraImageFormat.jpgImage) == jpg) {
                picked.add(handle);
            }
        }
        int[] result = new int[picked.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = picked.get(i);
        }
        return result;
    }
}
