package com.ixribex.cameraptp.ptp.model;

/* Stand-in for the wired (USB PTP) camera SDK's property value model. */

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * The allowed values of a PTP property: either a range (min, max, step) or an enumeration.
 */
public final class DescriptionValue {
    /** PTP form flag: no form. */
    public static final int FORM_NONE = 0;
    /** PTP form flag: range. */
    public static final int FORM_RANGE = 1;
    /** PTP form flag: enumeration. */
    public static final int FORM_ENUM = 2;

    public int formFlag = FORM_NONE;
    public long minValue = 0L;
    public long maxValue = 0L;
    public long stepSize = 0L;
    @NonNull
    public final List<DataTypeValue> values = new ArrayList<>();

    public boolean isRange() {
        return formFlag == FORM_RANGE;
    }

    public boolean isEnumeration() {
        return formFlag == FORM_ENUM;
    }
}
