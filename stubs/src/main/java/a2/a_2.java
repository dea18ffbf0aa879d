// Stand-in for the ad-conversion (attribution) SDK's configuration class, kept under the
// obfuscated name the app uses (the SDK is not served here). It only holds the settings.
package a2;

public class a_2 {
    private final boolean[] switches = new boolean[4];
    private b2.b_2 oaidSupplier;
    private b2.a_2 deviceIdSupplier;

    public a_2 g(boolean enabled) { switches[0] = enabled; return this; }
    public a_2 j(boolean enabled) { switches[1] = enabled; return this; }
    public a_2 l(boolean enabled) { switches[2] = enabled; return this; }
    public a_2 k(boolean enabled) { switches[3] = enabled; return this; }
    public a_2 i(b2.b_2 supplier) { oaidSupplier = supplier; return this; }
    public a_2 h(b2.a_2 supplier) { deviceIdSupplier = supplier; return this; }

    public b2.b_2 getOaidSupplier() { return oaidSupplier; }
    public b2.a_2 getDeviceIdSupplier() { return deviceIdSupplier; }
}
