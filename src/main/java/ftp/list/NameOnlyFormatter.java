/*
 * Renders one file as its bare name followed by a carriage return and line feed.
 */
package ftp.list;

import org.apache.ftpserver.ftplet.FtpFile;

public class NameOnlyFormatter implements FileLineFormatter {
    public static final char[] NEWLINE = {'\r', '\n'};

    @Override
    public String format(FtpFile ftpFile) {
        StringBuilder builder = new StringBuilder();
        builder.append(ftpFile.getName());
        builder.append(NEWLINE);
        return builder.toString();
    }
}
