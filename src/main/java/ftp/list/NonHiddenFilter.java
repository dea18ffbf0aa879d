/*
 * A FileFilter that rejects hidden files after first consulting an optional delegate;
 * ListingFormatter uses it unless the 'a' option is given.
 */
package ftp.list;

import org.apache.ftpserver.ftplet.FtpFile;

public class NonHiddenFilter implements FileFilter {
    public final FileFilter delegate;

    public NonHiddenFilter() {
        this((FileFilter) null);
    }

    public NonHiddenFilter(FileFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean accept(FtpFile ftpFile) {
        FileFilter filter = this.delegate;
        if (filter != null && !filter.accept(ftpFile)) {
            return false;
        }
        // XOR with true negates isHidden(), so only non-hidden files pass.
        return true ^ ftpFile.isHidden();
    }
}
