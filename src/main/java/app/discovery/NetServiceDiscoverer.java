/*
 * Finds cameras on the local network through Android's NsdManager DNS-SD browsing for the
 * "_ptp._tcp." service type, and reports them to a DiscovererListener. start() clears state and
 * begins browsing. Each newly found service name is resolved once, its TXT record keys pick a
 * vendor parser, and resolveAddress() fills in host and port. Resolved devices are kept in
 * discoveredDevices by service name so onServiceLost can report them, while pendingServices holds
 * names whose resolve is still in flight. The running flag gates the found, lost and resolved
 * callbacks, and lock makes the check-then-add steps on both maps atomic.
 */
package app.discovery;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Build;
import android.util.Log;

import app.camera.discovery.CameraDiscoverer;

import com.ixribex.camerawirelesscontrol.cameradiscovery.CameraDiscovererInfo;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetServiceDiscoverer extends CameraDiscoverer {

    private static final String LOG_TAG = "NetServiceDiscovery";
    /**
     * Compared exactly, trailing dot included, against getServiceType() in onServiceFound, so a
     * service reported with any other spelling is skipped.
     */
    private static final String SERVICE_TYPE = "_ptp._tcp.";

    private static final int CANON_VENDOR_ID = 0x04A9;  // Canon vendor ID(decimal 1193)
    private static final int NIKON_VENDOR_ID = 0x04B0;   // Nikon vendor ID(decimal 1200)

    /**
     * Set by start() and cleared by stop() or a failed start; compareAndSet makes each transition
     * happen once even when several threads call start() or stop().
     */
    private final AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Each map is concurrent on its own, but deciding whether a name is new means reading both
     * together, so those steps hold this lock.
     */
    private final Object lock = new Object();   // 统一锁对象

    /**
     * Resolved devices keyed by NSD service name; a name stays until the service is lost or
     * discovery stops, and while present it is not resolved again.
     */
    private final Map<String, CameraDiscovererInfo> discoveredDevices = new ConcurrentHashMap<>();
    /**
     * Names whose resolve request is in flight; a name is added just before resolveService and
     * removed on success, on failure, or when the call throws.
     */
    private final Set<String> pendingServices = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private NsdManager nsdManager;
    private NsdManager.DiscoveryListener discoveryListener;
    private NsdManager.ResolveListener resolveListener;

    public NetServiceDiscoverer(Context context, DiscovererListener discoverListener) {
        super(context, discoverListener);
        this.nsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        // The discovery listener is created once and reused across start/stop cycles; the resolve
        // listener made here is replaced before every resolve.
        createDiscoveryListener();
        createResolveListener();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isRunning() {
        return running.get();
    }

    @Override
    public void start() {
        // Only the caller that flips false to true proceeds; a second start() while running just
        // logs.
        if (running.compareAndSet(false, true)) {

            Log.i(LOG_TAG, "Starting search for mdns devices");
            try {
                // Clearing under the lock means a concurrent onServiceFound never sees one map
                // emptied and the other not.
                synchronized (lock) {
                    discoveredDevices.clear();
                    pendingServices.clear();
                }
                nsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, discoveryListener);
            } catch (IllegalArgumentException ignored) {
                SentryLogcatAdapter.e(LOG_TAG, "Invalid service type", ignored);
                // Resetting the flag lets a later start() try again after discoverServices
                // rejected the request.
                running.set(false);
            } catch (RuntimeException ignored) {
                SentryLogcatAdapter.e(LOG_TAG, "Discovery failed", ignored);
                running.set(false);
            }
        } else {
            Log.i(LOG_TAG, "already Started for search mdns devices");
        }
    }

    @Override
    public void stop() {
        // Only a running discoverer stops, so a repeated stop() never hands stopServiceDiscovery a
        // listener that is no longer registered.
        if (running.compareAndSet(true, false)) {
            Log.i(LOG_TAG, "Stopping search for mdns devices");
            try {
                nsdManager.stopServiceDiscovery(discoveryListener);
            } catch (IllegalArgumentException ignored) {
                SentryLogcatAdapter.e(LOG_TAG, "Discovery not active", ignored);
            } catch (RuntimeException ignored) {
                SentryLogcatAdapter.e(LOG_TAG, "Stop discovery failed", ignored);
            }
            // Both maps are emptied even when stopServiceDiscovery threw, so the next start()
            // begins with no known or pending names; no onLost is sent for devices dropped here.
            synchronized (lock) {
                pendingServices.clear();
            }
            discoveredDevices.clear();
        } else {
            Log.i(LOG_TAG, "already Stopped for search mdns devices");
        }
    }

    /**
     * Fills port and ipAddress from the resolved service. On API 34 and later getHostAddresses()
     * may list several addresses: a single entry is taken directly, otherwise each is probed with
     * isReachable (100 ms timeout, blocking the calling thread) and the first that answers wins.
     * If none answers, or the list is empty, ipAddress keeps its prior value. Older APIs offer
     * only getHost().
     */
    private void resolveAddress(NsdServiceInfo service, CameraDiscovererInfo info) {
        info.port = service.getPort();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            List<InetAddress> list = service.getHostAddresses();
            if (list.size() == 1) {
                InetAddress ipAddress = list.get(0);
                info.ipAddress = ipAddress.getHostAddress();
            } else {
                // Several addresses: take the first one that answers
                for (InetAddress ipAddress : list) {
                    try {
                        if (ipAddress.isReachable(100)) {
                            Log.d(LOG_TAG, "IP Address: " + ipAddress.getHostAddress());
                            info.ipAddress = ipAddress.getHostAddress();
                            break;
                        }
                    } catch (IOException ignored) {
                        SentryLogcatAdapter.e(LOG_TAG, "check " + ipAddress + " isReachable exception");
                    }
                }
            }
        } else {
            InetAddress ipAddress = service.getHost();
            info.ipAddress = ipAddress.getHostAddress();
        }
    }

    /**
     * One listener instance serves both discoverServices and stopServiceDiscovery, because
     * NsdManager matches a stop request to its start by this object.
     */
    private void createDiscoveryListener() {
        discoveryListener = new NsdManager.DiscoveryListener() {
            @Override
            public void onStartDiscoveryFailed(String serviceType, int errorCode) {
                SentryLogcatAdapter.e(LOG_TAG, "Discovery start failed: " + errorCode);
                // Clearing the flag allows start() to be called again.
                running.set(false);
                nsdManager.stopServiceDiscovery(this);
            }

            @Override
            public void onStopDiscoveryFailed(String serviceType, int errorCode) {
                SentryLogcatAdapter.e(LOG_TAG, "Discovery stop failed: " + errorCode);
            }

            @Override
            public void onDiscoveryStarted(String regType) {
                Log.d(LOG_TAG, "Discovery started");
            }

            @Override
            public void onDiscoveryStopped(String regType) {
                Log.d(LOG_TAG, "Discovery stopped");
            }

            @Override
            public void onServiceFound(NsdServiceInfo serviceInfo) {

                // Callbacks can still arrive after stop(); dropping them keeps stale services out
                // of the maps that stop() emptied.
                if (!running.get()) {
                    Log.d(LOG_TAG, "Ignoring service found after stop");
                    return;
                }
                Log.i(LOG_TAG, "Found service: " + serviceInfo.toString());

                if (serviceInfo.getServiceType().equals(SERVICE_TYPE)) {
                    String serviceName = serviceInfo.getServiceName();
                    synchronized (lock) {
                        // A name already resolved or with a resolve in flight is skipped, so
                        // repeated sightings of one service trigger a single resolve.
                        if (!discoveredDevices.containsKey(serviceName) &&
                                !pendingServices.contains(serviceName)) {
                            pendingServices.add(serviceName);
                            try {
                                // NsdManager rejects a resolve listener that is still in use, so a
                                // fresh one is built for each request and overlapping resolves
                                // each get their own.
                                createResolveListener();
                                nsdManager.resolveService(serviceInfo, resolveListener);
                            } catch (RuntimeException ignored) {
                                SentryLogcatAdapter.e(LOG_TAG, "Resolve failed for: " + serviceName, ignored);
                                // Removing the name lets a later onServiceFound for the same
                                // service retry the resolve.
                                pendingServices.remove(serviceName);
                            }
                        }
                    }
                }
            }

            @Override
            public void onServiceLost(NsdServiceInfo serviceInfo) {

                if (!running.get()) {
                    Log.d(LOG_TAG, "Ignoring service lost after stop");
                    return;
                }
                Log.i(LOG_TAG, "Removed service: " + serviceInfo);

                String serviceName = serviceInfo.getServiceName();
                synchronized (lock) {
                    // Only a service that finished resolving is reported as lost; a name still
                    // pending is only dropped from the pending set.
                    CameraDiscovererInfo info = discoveredDevices.remove(serviceName);
                    if (info != null && listener != null) {
                        listener.onLost(NetServiceDiscoverer.this, info);
                    }
                    pendingServices.remove(serviceName);
                }
            }
        };
    }

    /**
     * Stores a new ResolveListener in the shared resolveListener field; the constructor calls this
     * once, and onServiceFound calls it under lock just before each resolveService.
     */
    private void createResolveListener() {
        resolveListener = new NsdManager.ResolveListener() {
            @Override
            public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
                String serviceName = serviceInfo.getServiceName();
                SentryLogcatAdapter.e(LOG_TAG, "Resolve failed for " + serviceName + ": " + errorCode);
                synchronized (lock) {
                    // Freeing the name lets the service be resolved again the next time it is
                    // found.
                    pendingServices.remove(serviceName);
                }
            }

            @Override
            public void onServiceResolved(NsdServiceInfo serviceInfo) {

                if (!running.get()) {
                    Log.d(LOG_TAG, "Ignoring service resolved after stop");
                    return;
                }
                String serviceName = serviceInfo.getServiceName();
                Log.d(LOG_TAG, "Service resolved: " + serviceName);
                synchronized (lock) {
                    // The name leaves the pending set first, so whatever happens below, a later
                    // sighting is not blocked by it.
                    pendingServices.remove(serviceName);
                    // A name already recorded is not reported to the listener a second time.
                    if (discoveredDevices.containsKey(serviceName)) {
                        SentryLogcatAdapter.w(LOG_TAG, "Service already added: " + serviceName);
                        return;
                    }
                }

                CameraDiscovererInfo cameraInfo = new CameraDiscovererInfo();

                // Pick the vendor parser from the TXT record keys
                final Map<String, byte[]> attributes = serviceInfo.getAttributes();

                boolean isCanon = false;
                boolean isNikon = false;
                // The loop stops at the first key containing "canon.com" (selects
                // parseCanonRecords) or "guid" (selects parseNikonRecords), so when both kinds are
                // present the map's iteration order decides. With neither, no vendor fields are
                // set and only the address is filled in.
                for (String key : attributes.keySet()) {
                    if (key.contains("canon.com")) {
                        isCanon = true;
                        break;
                    } else if (key.contains("guid")) {
                        isNikon = true;
                        break;
                    }
                }
                if (isCanon) {
                    parseCanonRecords(serviceInfo, cameraInfo, attributes);
                } else if (isNikon) {
                    parseNikonRecords(serviceInfo, cameraInfo, attributes);
                }

                resolveAddress(serviceInfo, cameraInfo);

                if (!cameraInfo.ipAddress.isEmpty() && cameraInfo.port != 0) {
                    if (cameraInfo.ipAddress.startsWith("169.254.")) {
                        SentryLogcatAdapter.e(LOG_TAG, "IP address " + cameraInfo.ipAddress + " belongs to the APIPA range.");
                    } else {
                        // The listener hears of the device before it enters discoveredDevices, and
                        // the callback runs without holding the lock.
                        if (listener != null) {
                            listener.onDiscovered(NetServiceDiscoverer.this, cameraInfo);
                        }
                        synchronized (lock) {
                            discoveredDevices.put(serviceInfo.getServiceName(), cameraInfo);
                        }
                    }
                } else {
                    SentryLogcatAdapter.e(LOG_TAG, "IP address is empty or port is zero");
                }
            }
        };
    }

    /**
     * Sets the vendor id and copies four known TXT keys into the info. Unknown keys are ignored
     * and a null value reads as an empty string. The usbid value is hex, so "32B4" gives productId
     * 12980, and anything unparsable, including an empty value, gives 0. The service argument is
     * not read.
     */
    private void parseCanonRecords(NsdServiceInfo service, CameraDiscovererInfo info, final Map<String, byte[]> attributes) {
        info.vendorId = CANON_VENDOR_ID;

        for (Map.Entry<String, byte[]> entry : attributes.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue() == null ? "" : new String(entry.getValue(), StandardCharsets.UTF_8);
            Log.d(LOG_TAG, "txtRecord key: " + key + ", value: " + value);

            switch (key) {
                case "sid.canon.com":
                    info.guid = value;
                    break;
                case "nicname.canon.com":
                    info.friendName = value;
                    break;
                case "usbid.canon.com":
                    try {
                        info.productId = Integer.parseUnsignedInt(value, 16);
                    } catch (NumberFormatException e) {
                        info.productId = 0;
                        System.out.println("Invalid input");
                    }
                    break;
                case "snum.canon.com":
                    info.serialNum = value;
                    break;
            }
        }
    }

    /**
     * Takes the friendly name from the service name before its last underscore and adds the "Nikon
     * " prefix unless that text already holds the word in any case, so "Z 6_2A3F" becomes the
     * prefix plus "Z 6". A name with no underscore leaves friendName unset.
     */
    private void parseNikonRecords(NsdServiceInfo service, CameraDiscovererInfo info, final Map<String, byte[]> attributes) {
        String serviceName = service.getServiceName();

        int lastUnderscore = serviceName.lastIndexOf('_');
        if (lastUnderscore != -1) {
            String result = serviceName.substring(0, lastUnderscore);
            String lowCase = result.toLowerCase();

            if (!lowCase.contains("nikon")) {
                result = "Nikon " + result;
            }
            info.friendName = result;
        }

        info.vendorId = NIKON_VENDOR_ID;

        // The TXT keys guid, pid and seq fill guid, productId (hex, with invalid or empty giving
        // 0) and serialNum; other keys are ignored.
        for (Map.Entry<String, byte[]> entry : attributes.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue() == null ? "" : new String(entry.getValue(), StandardCharsets.UTF_8);
            Log.d(LOG_TAG, "txtRecord key: " + key + ", value: " + value);

            switch (key) {
                case "guid":
                    info.guid = value;
                    break;
                case "pid":
                    try {
                        info.productId = Integer.parseUnsignedInt(value, 16);
                    } catch (NumberFormatException e) {
                        info.productId = 0;
                        System.out.println("Invalid input");
                    }
                    break;
                case "seq":
                    info.serialNum = value;
                    break;
            }
        }
    }

}
