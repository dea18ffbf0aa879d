/*
 * Holds one discovered camera's identity and network endpoint as plain public fields. A record can
 * be built empty, copied from another record, or parsed from a JSON string whose keys match the
 * field names. Copies share the same String and Instant references, and both types are immutable.
 * Equality and hashing use only vendor id, IP address, friendly name, serial number and GUID. Two
 * records that differ only in product id, port, cache flag or timestamp therefore compare equal
 * and hash alike.
 */
package com.ixribex.camerawirelesscontrol.cameradiscovery;

import java.time.Instant;
import java.util.Objects;

import org.json.JSONObject;

public class CameraDiscovererInfo {
    // 标准 PTP/IP 默认控制端口的常量值
    private static final int PTPIP_DEFAULT_PORT = 15740;

    // public variables 
    public int vendorId = 0;
    public int productId = 0;
    public String guid = "";
    public String serialNum = "";
    public String friendName = "";
    public String ipAddress = "";
    public int port = PTPIP_DEFAULT_PORT;
    /**
     * Defaults to construction time; fromJsonString, the copy constructor and assign overwrite it.
     */
    public Instant discoverTimestamp = Instant.now();

    // private variables
    private boolean bCached = false;

    public CameraDiscovererInfo() {
    }

    // copy constructor
    public CameraDiscovererInfo(CameraDiscovererInfo other) {
        vendorId = other.vendorId;
        productId = other.productId;
        guid = other.guid;
        serialNum = other.serialNum;
        friendName = other.friendName;
        ipAddress = other.ipAddress;
        port = other.port;
        bCached = other.bCached;
        discoverTimestamp = other.discoverTimestamp;
    }

    /**
     * Every key except "port" is required: a missing or mistyped key throws inside the try, the
     * stack trace is printed and null is returned, so callers must check for null. A missing port
     * falls back to 15740. "discoverTimestamp" is read as epoch milliseconds, so 1000 becomes one
     * second past the epoch.
     */
    public static CameraDiscovererInfo fromJsonString(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            CameraDiscovererInfo info = new CameraDiscovererInfo();
            info.vendorId = json.getInt("vendorId");
            info.productId = json.getInt("productId");
            info.guid = json.getString("guid");
            info.serialNum = json.getString("serialNum");
            info.friendName = json.getString("friendName");
            info.ipAddress = json.getString("ipAddress");
            info.port = json.optInt("port", PTPIP_DEFAULT_PORT);
            info.bCached = json.getBoolean("bCached");
            info.discoverTimestamp = Instant.ofEpochMilli(json.getLong("discoverTimestamp"));
            return info;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // assign function
    public CameraDiscovererInfo assign(CameraDiscovererInfo other) {
        // Skips self-assignment and returns this so calls can be chained.
        if (this != other) {
            vendorId = other.vendorId;
            productId = other.productId;
            guid = other.guid;
            serialNum = other.serialNum;
            friendName = other.friendName;
            ipAddress = other.ipAddress;
            port = other.port;
            bCached = other.bCached;
            discoverTimestamp = other.discoverTimestamp;
        }
        return this;
    }

    // get description of this object
    public String description() {
        // Starts with a newline and puts each field on its own indented line, which suits
        // appending the text after a log prefix.
        return "\n" +
                " VendorId: " + vendorId + "\n" +
                " ProductId: " + productId + "\n" +
                " GUID: " + guid + "\n" +
                " SerialNumber: " + serialNum + "\n" +
                " FriendName: " + friendName + "\n" +
                " IP: " + ipAddress + "\n" +
                " Port: " + port + "\n" +
                " Cached: " + bCached + "\n" +
                " DiscoverTimestamp: " + discoverTimestamp.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraDiscovererInfo)) return false;
        CameraDiscovererInfo that = (CameraDiscovererInfo) o;

        return vendorId == that.vendorId &&
                Objects.equals(ipAddress, that.ipAddress) &&
                Objects.equals(friendName, that.friendName) &&
                Objects.equals(serialNum, that.serialNum) &&
                Objects.equals(guid, that.guid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(vendorId, ipAddress, friendName, serialNum, guid);
    }
}
