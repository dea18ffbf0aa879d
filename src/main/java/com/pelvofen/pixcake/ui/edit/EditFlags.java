/*
 * Two int flag constants on separate bits, so 0x01 | 0x02 gives 0x03.
 */
package com.pelvofen.pixcake.ui.edit;

@SuppressWarnings("all")
public final class EditFlags {
    public static final int MODE_ONE = 0x01;
    public static final int MODE_TWO = 0x02;
}
