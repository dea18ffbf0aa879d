package ftp.list;

import org.apache.ftpserver.ftplet.FtpFile;

public class NonHiddenFilter implements FileFilter2 {
    public final FileFilter2 delegate;

    public NonHiddenFilter() {
        this((FileFilter2) null);
    }

    public NonHiddenFilter(FileFilter2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean accept(FtpFile ftpFile) {
        FileFilter2 filter = this.delegate;
        if (filter != null && !filter.accept(ftpFile)) {
            return false;
        }
        // XOR with true negates, so hidden files are rejected once the delegate has accepted them.
        return true ^ ftpFile.isHidden();
    }
}
