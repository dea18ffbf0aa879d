/*
 * Final class with only a stabilityVersion constant of 0 and no behavior.
 */
package com.pelvofen.pixcake.ui.edit.vm.image;

@SuppressWarnings("all")
public final class ImageFilterDefaults {
    public static final int stabilityVersion = 0;
}
