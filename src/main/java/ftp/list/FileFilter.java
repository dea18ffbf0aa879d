/*
 * A test deciding whether an FTP file is accepted, one file per call.
 */
package ftp.list;

import org.apache.ftpserver.ftplet.FtpFile;

public interface FileFilter {
    boolean accept(FtpFile ftpFile);
}
