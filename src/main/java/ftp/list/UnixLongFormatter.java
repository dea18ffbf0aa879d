/*
 * Renders one file as an ls -l style line: a ten-character permission field, link count, owner,
 * group, a right-aligned size, the last-modified date from DateUtils.getUnixDate and the name,
 * ending in CR LF.
 */
package ftp.list;

import java.util.Arrays;

import org.apache.ftpserver.ftplet.FtpFile;

import org.apache.ftpserver.util.DateUtils;

public class UnixLongFormatter implements FileLineFormatter {
    public static final char SPACE = ' ';
    public static final char[] NEWLINE = {'\r', '\n'};

    @Override
    public String format(FtpFile ftpFile) {
        StringBuilder builder = new StringBuilder();
        // Three spaces follow the permission field, and single spaces separate the other columns.
        builder.append(formatPermissions(ftpFile));
        builder.append(SPACE);
        builder.append(SPACE);
        builder.append(SPACE);
        builder.append(String.valueOf(ftpFile.getLinkCount()));
        builder.append(SPACE);
        builder.append(ftpFile.getOwnerName());
        builder.append(SPACE);
        builder.append(ftpFile.getGroupName());
        builder.append(SPACE);
        builder.append(formatSize(ftpFile));
        builder.append(SPACE);
        builder.append(formatDate(ftpFile));
        builder.append(SPACE);
        builder.append(ftpFile.getName());
        builder.append(NEWLINE);
        return builder.toString();
    }

    public final String formatDate(FtpFile ftpFile) {
        return DateUtils.getUnixDate(ftpFile.getLastModified());
    }

    // Right-aligns the size in a 12 character column
    public final String formatSize(FtpFile ftpFile) {
        String size;
        // Directories and anything else that is not a file report a size of 0.
        if (ftpFile.isFile()) {
            size = String.valueOf(ftpFile.getSize());
        } else {
            size = String.valueOf(0);
        }
        // A size longer than 12 characters is returned unpadded and pushes later columns right;
        // otherwise, for example, "1234" gets 8 leading spaces.
        if (size.length() > 12) {
            return size;
        }
        return "            ".substring(0, 12 - size.length()) + size;
    }

    /**
     * Only the first four positions are set: 'd' for directories, then read, write and an execute
     * slot that is 'x' only for directories, while the rest stay '-'; a readable, writable file
     * yields "-rw-------".
     */
    public final char[] formatPermissions(FtpFile ftpFile) {
        char[] permissions = new char[10];
        Arrays.fill(permissions, '-');
        char executeFlag = 'd';
        permissions[0] = ftpFile.isDirectory() ? 'd' : '-';
        permissions[1] = ftpFile.isReadable() ? 'r' : '-';
        permissions[2] = ftpFile.isWritable() ? 'w' : '-';
        executeFlag = ftpFile.isDirectory() ? 'x' : '-';
        permissions[3] = executeFlag;
        return permissions;
    }
}
