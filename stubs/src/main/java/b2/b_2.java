// Stand-in for the ad-conversion SDK's OAID supplier interface (obfuscated name kept; the SDK is
// not served here).
package b2;

public interface b_2 {
    String get();
}
