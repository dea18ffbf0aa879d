package com.ixribex.cameraptp.ptp.model;

/* Stand-in for the wired (USB PTP) camera SDK's property value model. */

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A PTP property value together with its PTP data type code (0x0001 INT8 ... 0x000A UINT128,
 * 0xFFFF STR). Numbers are kept in a long; strings in {@link #stringValue}.
 */
public final class DataTypeValue {
    /** PTP data type code of a string value. */
    public static final int TYPE_STRING = 0xFFFF;

    public final int type;
    public final long value;
    @Nullable
    public final String stringValue;

    private DataTypeValue(int type, long value, @Nullable String stringValue) {
        this.type = type;
        this.value = value;
        this.stringValue = stringValue;
    }

    /** A numeric value of PTP data type {@code type}. */
    @NonNull
    public static DataTypeValue create(int type, long value) {
        return new DataTypeValue(type, value, null);
    }

    /** A string value (data type {@link #TYPE_STRING}). */
    @NonNull
    public static DataTypeValue string(@Nullable String value) {
        return new DataTypeValue(TYPE_STRING, 0L, value);
    }

    public boolean isString() {
        return type == TYPE_STRING;
    }

    @NonNull
    @Override
    public String toString() {
        return isString() ? String.valueOf(stringValue) : Long.toString(value);
    }
}
