/*
 * Empty class with no members beyond a no-argument constructor.
 */
package com.pelvofen.pixcake.service.export;

public final class ExportUtils {
    public ExportUtils() {
    }
}
