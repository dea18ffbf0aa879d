package ftp.list;

import org.apache.ftpserver.ftplet.FtpFile;

import util.NameMatcher;

public class NameFilter implements FileFilter2 {
    public final NameMatcher nameMatcher;
    public final FileFilter2 delegate;

    /**
     * Without a delegate, only the name pattern decides.
     */
    public NameFilter(String pattern) {
        this(pattern, (FileFilter2) null);
    }

    public NameFilter(String pattern, FileFilter2 delegate) {
        this.nameMatcher = new NameMatcher(pattern);
        this.delegate = delegate;
    }

    @Override
    public boolean accept(FtpFile ftpFile) {
        // The delegate is checked first; the pattern is matched only if the delegate accepts.
        FileFilter2 filter = this.delegate;
        if (filter != null && !filter.accept(ftpFile)) {
            return false;
        }
        return this.nameMatcher.matches(ftpFile.getName());
    }
}
