/*
 * Keeps camera help and connection-failure page URLs in an MMKV store with the id "CameraCache".
 * Each property reads its key and falls back to the URL from the current environment when nothing
 * has been stored, and its setter saves the new URL under the same key. The keys carry no user
 * suffix, so all users share these values.
 */
package app.prefs

import com.pelvofen.common.defines.Environment

object CameraCache : CacheProxy() {
    override fun mmkvId() = "CameraCache"

    const val wireGuideUrlKey = "WIRE_GUIDE_URL"
    const val wirelessGuideUrlKey = "WIRELESS_GUIDE_URL"
    const val commonConnectFailUrlKey = "COMMON_CONNECT_FAIL_URL"
    const val sonyConnectFailUrlKey = "SONY_CONNECT_FAIL_URL"
    const val fujiConnectFailUrlKey = "FUJI_CONNECT_FAIL_URL"

    /**
     * Until the setter has run, the getter returns the current environment's URL, so changing the
     * environment changes what is returned. Once a value is written, the stored value is returned
     * instead.
     */
    var wireGuideUrl: String
        get() = readString(wireGuideUrlKey, Environment.current().cameraWireGuideUrl())
        set(url) {
            write(wireGuideUrlKey, url)
        }

    var wirelessGuideUrl: String
        get() = readString(wirelessGuideUrlKey, Environment.current().cameraWirelessGuideUrl())
        set(url) {
            write(wirelessGuideUrlKey, url)
        }

    var commonConnectFailUrl: String
        get() = readString(commonConnectFailUrlKey, Environment.current().cameraCommonConnectFailUrl())
        set(url) {
            write(commonConnectFailUrlKey, url)
        }

    var sonyConnectFailUrl: String
        get() = readString(sonyConnectFailUrlKey, Environment.current().cameraSonyConnectFailUrl())
        set(url) {
            write(sonyConnectFailUrlKey, url)
        }

    var fujiConnectFailUrl: String
        get() = readString(fujiConnectFailUrlKey, Environment.current().cameraFujiConnectFailUrl())
        set(url) {
            write(fujiConnectFailUrlKey, url)
        }


}
