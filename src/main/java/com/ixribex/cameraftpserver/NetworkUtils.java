package com.ixribex.cameraftpserver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Finds local addresses by matching interface names against fixed lists and returning the first
 * address that qualifies.
 */
public class NetworkUtils {

    private static final String TAG = CustomFtplet.class.getSimpleName();
    private static final List<String> WIFI_INTERFACES = List.of("wlan0", "wlan1");
    /**
     * The order of this list does not decide the result, since interfaces are walked in system
     * order and only checked for membership. "wlan1" is in both lists, so it can be reported as
     * either Wi-Fi or hotspot.
     */
    private static final List<String> HOTSPOT_INTERFACES = List.of("ap0", "wifi0", "wlan2", "wlan1", "eth0", "uap0", "swlan0");

    /**
     * Helper function to retrieve the IP address of the Hotspot interface.
     *
     * @param preferIPv4 If true, return an IPv4 address, otherwise an IPv6 address.
     * @return The IP address of the Hotspot interface, or null if not found.
     */
    public static String getHotspotIPAddress(boolean preferIPv4) {
        return getIPAddress(HOTSPOT_INTERFACES, preferIPv4, true);
    }

    /**
     * Returns the first non-loopback address of the requested family, from the first listed
     * interface that has one. Returns null when nothing matches or when the lookup throws.
     */
    private static String getIPAddress(List<String> interfaces, boolean preferIPv4, boolean isHotspot) {
        try {
            // Get a list of all network interfaces
            List<NetworkInterface> interfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaceList) {
                String interfaceName = intf.getName();

                // check interface name and skip other interface
                if(!interfaces.contains(interfaceName)){
                    TsLog.i(TAG, "skip interface: " + interfaceName);
                    continue;
                }
                TsLog.i(TAG, "Found interface: " + intf.getName());

                // Get a list of IP addresses associated with this interface
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    // Filter out loopback addresses
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();
                        // Check if the address is IPv4 or IPv6
                        boolean isIPv4 = sAddr.indexOf(':') < 0;
                        // The other family is never used as a fallback, so preferIPv4 is strict in
                        // both directions.
                        if (preferIPv4) {
                            if (isIPv4) {
                                TsLog.i(TAG, "interfaceName: " + intf.getName() + ", IPv4 Addresses: " + sAddr);
                                // IPv4 address found
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                // Link-local IPv6 carries a scope suffix, e.g. "fe80::1%wlan0" is
                                // returned as "fe80::1".
                                int delim = sAddr.indexOf('%');
                                // Remove the scope name suffix if present
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Return null if no IP address is found
        return null;
    }

    private static boolean isHotspotAddress(String address) {
        boolean result = address.startsWith("192.168.");
        return result;
    }

    /**
     * Helper function to retrieve the IP address of the Wifi interface.
     *
     * @param preferIPv4 If true, return an IPv4 address, otherwise an IPv6 address.
     * @return The IP address of the Wifi interface, or null if not found.
     */
    public static String getWifiIPAddress(boolean preferIPv4) {
        return getIPAddress(WIFI_INTERFACES, preferIPv4, false);
    }

    // for check hotspot is enabled
    private static WifiManager getWifiManager(Context context){
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE));
    }

    // for check hotspot is enabled
    @SuppressLint("DiscouragedPrivateApi")
    public static boolean isApEnabled(Context context) {
        try {
            WifiManager wifiManager = getWifiManager(context);
            // isWifiApEnabled is reached by reflection. If it is missing, inaccessible or throws,
            // the catch returns false, so false means disabled or unknown.
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifiManager);
        } catch (Exception ignored) {
            TsLog.e(TAG, "Error checking if AP is enabled");
            return false;
        }
    }

}
