/*
 * Stand-in for the native PTP/IP camera control of libcamerawirelesscontrol (a .so built for
 * Android ABIs only, not on these machines): the Java class NativeCameraControl runs, and its
 * native methods are answered here by a session with the FolderCameraDevice (the folder named by
 * the system property pixcake.camera.dir), the camera that ShadowNativeDiscoverer announces.
 * Answers and events come from the library's own thread, as the native side's do: a connect is
 * reported through onCameraControlConnect (0 = OK, 52 = timeout when no such camera answers),
 * a photo that appears on the card is sent as onDataRequestBegin, onDataReceived, onDataRequestEnd.
 * Registered in src/test/resources/robolectric.properties.
 */
package launcher;

import com.ixribex.cameracontrolsdk.FolderCameraDevice;
import com.ixribex.camerawirelesscontrol.TsCameraWirelessManager;
import com.ixribex.camerawirelesscontrol.ptpip.NativeCameraControl;
import com.ixribex.camerawirelesscontrol.ptpip.ObjectInfo;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

@Implements(NativeCameraControl.class)
public class ShadowNativeCameraControl {

    private static final int OK = 0;
    private static final int CONNECT_TIMEOUT = 52;
    /** TsCameraWirelessManager.CameraConnectMode.kPtpMtpMode */
    private static final int PTP_MTP_MODE = 1;

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Session> sessions = new ConcurrentHashMap<>();

    /** One control object of the native side: the camera it was made for and its thread. */
    private static final class Session {
        final int vendorId;
        final String ip;
        final FolderCameraDevice camera;
        final ExecutorService thread = Executors.newSingleThreadExecutor(runnable -> {
            Thread t = new Thread(runnable, "camerawirelesscontrol-ptpip");
            t.setDaemon(true);
            return t;
        });
        final Map<Integer, Integer> ratings = new HashMap<>();
        boolean connected;

        Session(int vendorId, String ip, FolderCameraDevice camera) {
            this.vendorId = vendorId;
            this.ip = ip;
            this.camera = camera;
        }

        /** The camera is the one asked for, and it listens at the given address. */
        boolean answers() {
            return camera != null && camera.isPresent() && camera.vendorId == vendorId
                    && InetAddress.getLoopbackAddress().getHostAddress().equals(ip);
        }
    }

    @RealObject private NativeCameraControl realControl;

    @Resetter
    public static void reset() {
        for (Session session : sessions.values()) {
            if (session.camera != null) {
                session.camera.stopWatching();
            }
            session.thread.shutdownNow();
        }
        sessions.clear();
    }

    @Implementation
    public static void cameraSetLogInfo(int type, String log) {
        // the stand-in writes no log files
    }

    @Implementation
    public long createCameraControl(int vendorId, int productId, String ip, int port) {
        long handle = nextHandle.getAndIncrement();
        sessions.put(handle, new Session(vendorId, ip, FolderCameraDevice.find(FolderCameraDevice.LINK_WIFI)));
        return handle;
    }

    @Implementation
    public void deleteCameraControl(long handle) {
        Session session = sessions.remove(handle);
        if (session != null) {
            session.thread.shutdown();
        }
    }

    @Implementation
    public void cameraConnect(long handle) {
        Session session = sessions.get(handle);
        if (session == null) {
            return;
        }
        session.thread.execute(() -> {
            if (!session.answers()) {
                realControl.onCameraControlConnect(CONNECT_TIMEOUT);
                return;
            }
            session.connected = true;
            session.camera.handles();
            realControl.onCameraControlConnect(OK);
            session.camera.startWatching((objectHandle, file) -> session.thread.execute(() -> {
                realControl.onDataRequestBegin();
                realControl.onDataReceived(objectHandle, json(session.camera.objectInfo(objectHandle)),
                        session.camera.read(objectHandle));
                realControl.onDataRequestEnd();
            }));
        });
    }

    /** Asked for by the app: ends the session without a disconnect event. */
    @Implementation
    public void cameraDisconnect(long handle) {
        Session session = sessions.get(handle);
        if (session != null && session.connected) {
            session.connected = false;
            session.camera.stopWatching();
        }
    }

    @Implementation
    public boolean captureIsSupport(long handle) {
        Session session = sessions.get(handle);
        return session != null && session.connected;
    }

    @Implementation
    public void triggerCapture(long handle) {
        Session session = connected(handle);
        if (session != null) {
            session.thread.execute(session.camera::capture);
        }
    }

    @Implementation
    public TsCameraWirelessManager.CameraCapabilities getCapabilities(long handle) {
        TsCameraWirelessManager.CameraCapabilities capabilities = new TsCameraWirelessManager.CameraCapabilities();
        boolean connected = connected(handle) != null;
        capabilities.setSupportRating(connected);
        capabilities.setSupportReduceImage(connected);
        capabilities.setSupportDeleteCameraObject(connected);
        return capabilities;
    }

    @Implementation
    public int getCurrentConnectMode(long handle) {
        return connected(handle) != null ? PTP_MTP_MODE : 0;
    }

    @Implementation
    public void getStoragesInfo(long handle, TsCameraWirelessManager.StorageInfoCallback callback) {
        Session session = connected(handle);
        if (session == null) {
            return;
        }
        session.thread.execute(() -> {
            Map<Integer, String> storages = new HashMap<>();
            storages.put(FolderCameraDevice.STORAGE_ID, FolderCameraDevice.STORAGE_LABEL);
            callback.onStorageInfoReceived(storages);
        });
    }

    @Implementation
    public void getImageHandles(long handle, int storageId, int format,
                                TsCameraWirelessManager.ImageHandlesCallback callback) {
        Session session = connected(handle);
        if (session == null) {
            return;
        }
        session.thread.execute(() -> callback.onImageHandlesReceived(handlesOf(session, storageId, format)));
    }

    @Implementation
    public void getAllRatingInSdcard(long handle, int storageId, int format,
                                     TsCameraWirelessManager.AllRatingCallback callback) {
        Session session = connected(handle);
        if (session == null) {
            return;
        }
        session.thread.execute(() -> {
            Map<Integer, Integer> all = new HashMap<>();
            for (Integer objectHandle : handlesOf(session, storageId, format)) {
                Integer rating = session.ratings.get(objectHandle);
                all.put(objectHandle, rating == null ? 0 : rating);
            }
            callback.onRatingReceived(all);
        });
    }

    @Implementation
    public void deleteCameraObject(long handle, int objectHandle, TsCameraWirelessManager.ResultCallback callback) {
        Session session = connected(handle);
        if (session == null) {
            return;
        }
        session.thread.execute(() -> {
            boolean deleted = session.camera.delete(objectHandle);
            callback.onResultCallback(deleted);
            if (deleted) {
                realControl.onObjectRemoved(objectHandle);
            }
        });
    }

    @Implementation
    public void setCameraRating(long handle, int objectHandle, int rating,
                                TsCameraWirelessManager.ResultCallback callback) {
        Session session = connected(handle);
        if (session == null) {
            return;
        }
        session.thread.execute(() -> {
            boolean known = session.camera.file(objectHandle) != null;
            if (known) {
                session.ratings.put(objectHandle, rating);
            }
            callback.onResultCallback(known);
        });
    }

    @Implementation
    public void getThumb(long handle, int objectHandle, int isCompressed, String objectInfoJson,
                         NativeCameraControl.ThumbCallback callback) {
        Session session = connected(handle);
        if (session == null) {
            return;
        }
        session.thread.execute(() -> callback.onThumbnailReceived(
                json(session.camera.objectInfo(objectHandle)), session.camera.read(objectHandle)));
    }

    @Implementation
    public void getReduceImage(long handle, int objectHandle, int reduceScale, NativeCameraControl.ImageCallback callback) {
        getImage(handle, objectHandle, reduceScale, callback);
    }

    @Implementation
    public void getImage(long handle, int objectHandle, int compressType, NativeCameraControl.ImageCallback callback) {
        Session session = connected(handle);
        if (session == null) {
            return;
        }
        session.thread.execute(() -> callback.onImageReceived(
                json(session.camera.objectInfo(objectHandle)), session.camera.read(objectHandle)));
    }

    @Implementation
    public void changeToPtpMtpMode(long handle, boolean ptpMtp) {
        Session session = connected(handle);
        if (session == null) {
            return;
        }
        session.thread.execute(() -> realControl.onPtpMtpModeChanged(ptpMtp));
    }

    private static Session connected(long handle) {
        Session session = sessions.get(handle);
        return session != null && session.connected ? session : null;
    }

    private static ArrayList<Integer> handlesOf(Session session, int storageId, int format) {
        ArrayList<Integer> handles = new ArrayList<>();
        if (storageId != FolderCameraDevice.STORAGE_ID) {
            return handles;
        }
        for (int objectHandle : session.camera.handles()) {
            boolean jpg = FolderCameraDevice.objectFormat(session.camera.file(objectHandle))
                    != FolderCameraDevice.FORMAT_UNDEFINED;
            // format: 1 JPG, 2 RAW, 3 both
            if ((format & (jpg ? 1 : 2)) != 0) {
                handles.add(objectHandle);
            }
        }
        return handles;
    }

    private static String json(ObjectInfo info) {
        return info == null ? null : info.toJsonString();
    }
}
