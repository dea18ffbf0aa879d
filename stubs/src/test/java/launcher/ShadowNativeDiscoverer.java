/*
 * Stand-in for the native camera discovery of libcamerawirelesscontrol (a .so built for Android
 * ABIs only, not on these machines): the Java class NativeDiscoverer runs, and its native methods
 * are answered here. The camera on the network is the FolderCameraDevice (the folder named by the
 * system property pixcake.camera.dir): a vendor's discovery that is started finds it when it is a
 * camera of that vendor, now or when its folder appears while the search runs, and reports it the
 * way the native side does, as a JSON description passed to NativeDiscoverer.onDeviceDiscovered
 * from the library's own thread.
 * Registered in src/test/resources/robolectric.properties.
 */
package launcher;

import com.ixribex.cameracontrolsdk.FolderCameraDevice;
import com.ixribex.camerawirelesscontrol.cameradiscovery.NativeDiscoverer;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Implements(NativeDiscoverer.class)
public class ShadowNativeDiscoverer {

    /** USB vendor ids the vendor-specific searches look for. */
    private static final int FUJIFILM = 0x04CB;
    private static final int SONY = 0x054C;
    private static final int RICOH = 0x05CA;
    /** Found on the network by DNS-SD (NetServiceDiscoverer), not by the native searches. */
    private static final int CANON = 0x04A9;
    private static final int NIKON = 0x04B0;
    /** Standard PTP/IP port. */
    private static final int PTPIP_PORT = 15740;

    @RealObject private NativeDiscoverer realDiscoverer;

    private final Set<String> running = new HashSet<>();
    /** The search threads still listening, by search. */
    private final Map<String, Thread> listening = new HashMap<>();

    @Implementation
    public void init() {
        running.clear();
    }

    @Implementation
    public void release() {
        running.clear();
    }

    @Implementation
    public void fujiStartDiscover() {
        start("fuji", FUJIFILM);
    }

    @Implementation
    public void fujiStopDiscover() {
        stop("fuji");
    }

    @Implementation
    public void sonyStartDiscover() {
        start("sony", SONY);
    }

    @Implementation
    public void sonyStopDiscover() {
        stop("sony");
    }

    @Implementation
    public void ricohStartDiscover() {
        start("ricoh", RICOH);
    }

    @Implementation
    public void ricohStopDiscover() {
        stop("ricoh");
    }

    /** The ixriBex search finds cameras of the makers no other search covers. */
    @Implementation
    public void ixriBexStartDiscover() {
        start("ixribex", 0);
    }

    @Implementation
    public void ixriBexStopDiscover() {
        stop("ixribex");
    }

    /** A search listens until it is stopped: a camera whose Wi-Fi comes on later is found then. */
    private synchronized void start(String search, int vendorId) {
        running.add(search);
        Thread listener = listening.get(search);
        if (listener != null && listener.isAlive()) {
            return;
        }
        Thread thread = new Thread(() -> {
            while (isRunning(search)) {
                FolderCameraDevice camera = FolderCameraDevice.find(FolderCameraDevice.LINK_WIFI);
                if (camera != null && searchedBy(vendorId, camera.vendorId)) {
                    realDiscoverer.onDeviceDiscovered(describe(camera));
                    return;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "camerawirelesscontrol-discovery");
        thread.setDaemon(true);
        listening.put(search, thread);
        thread.start();
    }

    private synchronized void stop(String search) {
        running.remove(search);
    }

    private synchronized boolean isRunning(String search) {
        return running.contains(search);
    }

    private static boolean searchedBy(int searchVendor, int cameraVendor) {
        if (searchVendor != 0) {
            return searchVendor == cameraVendor;
        }
        return cameraVendor != FUJIFILM && cameraVendor != SONY && cameraVendor != RICOH
                && cameraVendor != CANON && cameraVendor != NIKON;
    }

    /** The description the native side sends: CameraDiscovererInfo's JSON form. */
    static String describe(FolderCameraDevice camera) {
        try {
            return new JSONObject()
                    .put("vendorId", camera.vendorId)
                    .put("productId", camera.productId)
                    .put("guid", Integer.toHexString(camera.dir.getAbsolutePath().hashCode()))
                    .put("serialNum", "SN" + Integer.toHexString(camera.name.hashCode()))
                    .put("friendName", camera.name)
                    .put("ipAddress", InetAddress.getLoopbackAddress().getHostAddress())
                    .put("port", PTPIP_PORT)
                    .put("bCached", false)
                    .put("discoverTimestamp", System.currentTimeMillis())
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
