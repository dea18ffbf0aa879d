/*
 * Builds the text of a directory listing. The directory from ListArguments is resolved through the
 * FileSystemView, entries are filtered by hidden status and name pattern, and each accepted entry
 * is rendered by the given FileLineFormatter. Directories come first and files follow, each group
 * keeping the order of the resolved list.
 */
package ftp.list;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.ftpserver.ftplet.FileSystemView;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpFile;

public class ListingFormatter {
    public String formatListing(ListArguments listArguments, FileSystemView fileSystemView, FileLineFormatter formatter) throws IOException {
        String directory = listArguments.getDirectory();
        StringBuilder builder = new StringBuilder();
        List<? extends FtpFile> files = resolveFiles(fileSystemView, directory);
        // A null list means the lookup failed with an FtpException, and the result is then an
        // empty string rather than an error.
        if (files != null) {
            // Hidden files are only listed with the "a" option
            FileFilter filter = listArguments.hasOption('a') ? null : new NonHiddenFilter();
            // The NameFilter wraps the hidden-file filter, so with both active an entry must pass
            // both; with 'a' and no pattern the filter is null and every entry passes.
            if (listArguments.getPattern() != null) {
                filter = new NameFilter(listArguments.getPattern(), filter);
            }
            builder.append(formatFiles(files, filter, formatter));
        }
        return builder.toString();
    }

    /**
     * A plain file is wrapped in a one-element list so it is listed like a directory holding one
     * entry; an FtpException during the lookup yields null.
     */
    public final List<? extends FtpFile> resolveFiles(FileSystemView fileSystemView, String path) {
        List<? extends FtpFile> list;
        try {
            FtpFile file = fileSystemView.getFile(path);
            if (file.isFile()) {
                List<FtpFile> single = new ArrayList<>();
                single.add(file);
                list = single;
            } else {
                list = file.listFiles();
            }
            return list;
        } catch (FtpException ignored) {
            return null;
        }
    }

    // Directories are listed before files
    public final String formatFiles(List<? extends FtpFile> list, FileFilter filter, FileLineFormatter formatter) {
        // The list is walked twice, once per kind, and the filter runs on every entry in both
        // passes.
        return formatFilesOfType(list, filter, formatter, true) + formatFilesOfType(list, filter, formatter, false);
    }

    /**
     * Null entries are skipped and a null filter accepts everything; for [sub/, b.txt, .hidden]
     * without 'a', the true pass emits sub/ and the false pass emits b.txt.
     */
    public final String formatFilesOfType(List<? extends FtpFile> list, FileFilter filter, FileLineFormatter formatter, boolean directories) {
        StringBuilder builder = new StringBuilder();
        for (FtpFile file : list) {
            if (file != null && (filter == null || filter.accept(file))) {
                if (file.isDirectory() == directories) {
                    builder.append(formatter.format(file));
                }
            }
        }
        return builder.toString();
    }
}
