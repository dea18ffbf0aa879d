/*
 * Writes log lines to a file through a buffered writer, one line per call, flushing each so it
 * reaches the file at once. open() creates missing parent directories and the file, then opens the
 * writer appending to existing content. It calls onFileCreated only when the file had to be
 * created. Any failure during open closes the logger and returns false. close() releases the
 * writer and clears the file state, after which isOpen reports false.
 */
package app.log2;

import io.sentry.instrumentation.file.SentryFileWriter;

import java.io.BufferedWriter;
import java.io.File;

public class FileLogger extends LogWriter {

    public File file;
    public BufferedWriter writer;
    public String fileName;

    @Override
    public void append(String line) {
        try {
            writer.write(line);
            writer.newLine();
            writer.flush();
        } catch (Exception e) {
            log.Logger2.getInstance().log("append log failed: " + e.getMessage());
        }
    }

    @Override
    public boolean open(File file) {
        boolean firstCreated = false;
        fileName = file.getName();
        this.file = file;
        //file/dir not exist
        if (!this.file.exists()) {
            try {
                firstCreated = true;
                File dir = this.file.getParentFile();
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                this.file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
                close();
                return false;
            }

        }


        try {
            this.writer = new BufferedWriter(new SentryFileWriter(this.file, true));
            if (firstCreated) {
                onFileCreated(this.file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            close();
            return false;
        }
        return true;
    }

    /**
     * Empty hook for subclasses; it runs after the writer is open, so it may write into the new
     * file.
     */
    public void onFileCreated(File file) {

    }

    @Override
    public File getFile() {
        return this.file;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean isOpen() {
        // Also false if the file was deleted after opening, even while the writer is still held.
        return this.writer != null && file.exists();
    }

    @Override
    public boolean close() {
        if (this.writer != null) {
            try {
                this.writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.writer = null;
        this.fileName = null;
        this.file = null;
        return true;
    }


}
