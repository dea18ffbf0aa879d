package com.ixribex.cameraptp.ptp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the wired (USB PTP) camera SDK's control class: the enums the app passes to a
 * {@link Camera} and the text helpers for property ids and values. It talks to no camera.
 */
public final class PtpCameraControl {

    private PtpCameraControl() {
    }

    /** Which images a handle query returns. */
    public enum CameraImageFormat {
        jpgImage(1),
        rawImage(2),
        jpgAndRaw(3);

        private final int value;

        CameraImageFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** What changed about an object on the card. */
    public enum ObjectContentType {
        unKnow(0),
        rating(1),
        protectStatus(2);

        private final int value;

        ObjectContentType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** Any value not listed maps to {@link #unKnow}. */
        @NonNull
        public static ObjectContentType fromInt(int value) {
            for (ObjectContentType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return unKnow;
        }
    }

    /** The property's name without the "Property" prefix, e.g. "ImageQuality". */
    @NonNull
    public static String getPropertyString(@Nullable Camera.PropertyId id) {
        if (id == null) {
            return "";
        }
        String name = id.name();
        return name.startsWith("Property") ? name.substring("Property".length()) : name;
    }

    /**
     * The display text of a property value. Image quality values are 0 = "JPG", 1 = "RAW" and
     * 2 = "RAW+JPG"; any other value, or any other property, is shown as its number.
     */
    @NonNull
    public static String getPropertyValueString(@Nullable Camera.PropertyId id, int value) {
        if (id == Camera.PropertyId.PropertyImageQuality) {
            switch (value) {
                case 0:
                    return "JPG";
                case 1:
                    return "RAW";
                case 2:
                    return "RAW+JPG";
                default:
                    break;
            }
        }
        return Integer.toString(value);
    }
}
