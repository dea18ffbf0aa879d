/*
 * Turns one FtpFile into the text of its listing line; ListingFormatter concatenates these lines.
 */
package ftp.list;

import org.apache.ftpserver.ftplet.FtpFile;

public interface FileLineFormatter {
    String format(FtpFile ftpFile);
}
