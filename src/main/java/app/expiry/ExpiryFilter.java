package app.expiry;

import java.io.File;

/**
 * Decides whether a file has expired and may be removed.
 */
public interface ExpiryFilter {

    boolean accept(File file);
}
