// Stand-in for the ad-conversion SDK's device-id supplier interface (obfuscated name kept; the
// SDK is not served here).
package b2;

public interface a_2 {
    String get();
}
