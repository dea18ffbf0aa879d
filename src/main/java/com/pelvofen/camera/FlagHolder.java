/*
 * Keeps one static boolean shared by the whole process; the singleton's getter and setter both
 * read and write that field.
 */
package com.pelvofen.camera;

import androidx.annotation.NonNull;

public final class FlagHolder {
    @NonNull
    public static final FlagHolder instance = new FlagHolder();
    public static boolean enabled;

    public final boolean getEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        FlagHolder.enabled = enabled;
    }
}
