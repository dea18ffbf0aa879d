/*
 * Declares the callbacks for FTP session events: client connect and disconnect by socket address,
 * login by user, and upload start, upload end and delete by user and file name.
 */
package com.ixribex.cameraftpserver;

import java.net.InetSocketAddress;

public interface TsFtp {
    public interface TsFtpListener{
        void onConnect(InetSocketAddress address);
        void onLogin(String user);
        void onDisconnect(InetSocketAddress address);
        void onUploadStart(String user, String fileName);
        void onUploadEnd(String user, String fileName);
        void onDeleteFile(String user, String fileName);
    }
}
