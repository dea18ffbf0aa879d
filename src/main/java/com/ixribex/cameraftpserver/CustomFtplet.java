/*
 * Bridges Apache FtpServer ftplet hooks to a TsFtp.TsFtpListener. Every override calls the
 * listener first, then returns what DefaultFtplet returns for the same hook, so the server's
 * normal handling goes on. If the listener throws, the hook exits before that return. The listener
 * is stored without a null check and used in every hook.
 */
package com.ixribex.cameraftpserver;

import java.io.IOException;

import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.FtpletResult;

/**
 * Passes the camera's FTP session events to a {@link TsFtp.TsFtpListener}: connect, login,
 * upload start and end, delete and disconnect. File names are given as paths inside the server's
 * home folder (e.g. "/DCIM/DSC0001.JPG").
 */
public class CustomFtplet extends DefaultFtplet {

    private static final String TAG = CustomFtplet.class.getSimpleName();

    private final TsFtp.TsFtpListener listener;

    public CustomFtplet(TsFtp.TsFtpListener listener) {
        this.listener = listener;
    }

    @Override
    public FtpletResult onConnect(FtpSession session) throws FtpException, IOException {
        TsLog.i(TAG, "connect " + session.getClientAddress());
        listener.onConnect(session.getClientAddress());
        return super.onConnect(session);
    }

    @Override
    public FtpletResult onDisconnect(FtpSession session) throws FtpException, IOException {
        TsLog.i(TAG, "disconnect " + session.getClientAddress());
        listener.onDisconnect(session.getClientAddress());
        return super.onDisconnect(session);
    }

    @Override
    public FtpletResult onLogin(FtpSession session, FtpRequest request) throws FtpException, IOException {
        listener.onLogin(userOf(session));
        return super.onLogin(session, request);
    }

    @Override
    public FtpletResult onUploadStart(FtpSession session, FtpRequest request) throws FtpException, IOException {
        listener.onUploadStart(userOf(session), pathOf(session, request));
        return super.onUploadStart(session, request);
    }

    @Override
    public FtpletResult onUploadEnd(FtpSession session, FtpRequest request) throws FtpException, IOException {
        // Called once the upload has ended; the path is resolved again from the same request
        // argument as at its start.
        listener.onUploadEnd(userOf(session), pathOf(session, request));
        return super.onUploadEnd(session, request);
    }

    @Override
    public FtpletResult onDeleteEnd(FtpSession session, FtpRequest request) throws FtpException, IOException {
        listener.onDeleteFile(userOf(session), pathOf(session, request));
        return super.onDeleteEnd(session, request);
    }

    private static String userOf(FtpSession session) {
        // Before a login the session may have no user, so the name passed on is then null.
        return session.getUser() == null ? null : session.getUser().getName();
    }

    private static String pathOf(FtpSession session, FtpRequest request) throws FtpException {
        // The argument is resolved through the session's file system view, so a relative name
        // follows the current folder: with the current folder /DCIM and the argument DSC0001.JPG,
        // the listener gets /DCIM/DSC0001.JPG.
        return session.getFileSystemView().getFile(request.getArgument()).getAbsolutePath();
    }
}
