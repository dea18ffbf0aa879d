/*
 * A FileFilter that accepts a file only if the optional delegate accepts it and the file's name
 * matches a wildcard pattern, which is compiled once into a RegularExpr at construction.
 */
package ftp.list;

import org.apache.ftpserver.ftplet.FtpFile;

import org.apache.ftpserver.util.RegularExpr;

public class NameFilter implements FileFilter {
    public final RegularExpr nameMatcher;
    public final FileFilter delegate;

    public NameFilter(String pattern) {
        this(pattern, (FileFilter) null);
    }

    public NameFilter(String pattern, FileFilter delegate) {
        this.nameMatcher = new RegularExpr(pattern);
        this.delegate = delegate;
    }

    @Override
    public boolean accept(FtpFile ftpFile) {
        FileFilter filter = this.delegate;
        // The delegate is checked first, so a rejection there skips the name match.
        if (filter != null && !filter.accept(ftpFile)) {
            return false;
        }
        return this.nameMatcher.isMatch(ftpFile.getName());
    }
}
