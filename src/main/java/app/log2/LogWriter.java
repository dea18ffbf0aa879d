/*
 * Log sink lifecycle: open on a file, append lines, query its file and state, then close.
 */
package app.log2;

import java.io.File;

public abstract class LogWriter {
    public abstract void append(String line);

    public abstract boolean open(File file);

    public abstract File getFile();

    public abstract String getFileName();

    public abstract boolean isOpen();

    public abstract boolean close();
}
