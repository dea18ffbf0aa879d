package ftp.list;

import org.apache.ftpserver.ftplet.FtpFile;

import org.apache.ftpserver.util.RegularExpr;

public class NameFilter implements FileFilter2 {
    public final RegularExpr nameMatcher;
    public final FileFilter2 delegate;

    /**
     * Without a delegate, only the name pattern decides.
     */
    public NameFilter(String pattern) {
        this(pattern, (FileFilter2) null);
    }

    public NameFilter(String pattern, FileFilter2 delegate) {
        this.nameMatcher = new RegularExpr(pattern);
        this.delegate = delegate;
    }

    @Override
    public boolean accept(FtpFile ftpFile) {
        // The delegate is checked first; the pattern is matched only if the delegate accepts.
        FileFilter2 filter = this.delegate;
        if (filter != null && !filter.accept(ftpFile)) {
            return false;
        }
        return this.nameMatcher.isMatch(ftpFile.getName());
    }
}
