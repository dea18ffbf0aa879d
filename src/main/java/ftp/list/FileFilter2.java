package ftp.list;

import org.apache.ftpserver.ftplet.FtpFile;

public interface FileFilter2 {
    boolean accept(FtpFile ftpFile);
}
