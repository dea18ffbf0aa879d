package com.ixribex.cameraptp.ptp;

/* Stand-in for the wired (USB PTP) camera SDK: the USB vendor ids it supports. */

/**
 * USB vendor ids of the camera makers the wired SDK talks to.
 */
public final class PtpConstants {

    public static final int VENDOR_CANON = 0x04A9;     // 1193
    public static final int VENDOR_NIKON = 0x04B0;     // 1200
    public static final int VENDOR_FUJIFILM = 0x04CB;  // 1227
    public static final int VENDOR_PANASONIC = 0x04DA; // 1242
    public static final int VENDOR_SONY = 0x054C;      // 1356
    public static final int VENDOR_OLYMPUS = 0x07B4;   // 1972
    public static final int VENDOR_PENTAX = 0x0A17;    // 2583
    public static final int VENDOR_LEICA = 0x1A98;     // 6808
    public static final int VENDOR_RICOH = 0x25FB;     // 9723

    private static final int[] COMPATIBLE_VENDORS = {
            VENDOR_CANON, VENDOR_NIKON, VENDOR_FUJIFILM, VENDOR_PANASONIC, VENDOR_SONY,
            VENDOR_OLYMPUS, VENDOR_PENTAX, VENDOR_LEICA, VENDOR_RICOH,
    };

    private PtpConstants() {
    }

    /** True for a USB vendor id of a supported camera maker. */
    public static boolean isCompatibleVendor(int vendorId) {
        for (int id : COMPATIBLE_VENDORS) {
            if (id == vendorId) {
                return true;
            }
        }
        return false;
    }
}
