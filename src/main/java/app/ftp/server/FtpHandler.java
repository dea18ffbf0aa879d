/*
 * Connects MINA's transport callbacks to an ftpserver FtpHandler listener. Incoming messages
 * become DefaultFtpRequest objects built from their string form, outgoing ones are cast to
 * FtpReply, and lifecycle, idle and exception events pass through with only the session wrapped.
 * Nothing is remembered in a wrapper between calls, since each callback builds its own.
 */
package app.ftp.server;

import org.apache.ftpserver.impl.DefaultFtpRequest;
import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;

import org.apache.ftpserver.ftplet.FtpReply;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.logging.MdcInjectionFilter;

/**
 * Forwards MINA session events to the org.apache.ftpserver.impl.FtpHandler, wrapping the raw IoSession in a new
 * FtpSession on every callback.
 */
public class FtpHandler extends org.apache.mina.core.service.IoHandlerAdapter {

    /**
     * Not final: setListener can swap it, and each callback reads the field anew, so events after
     * a swap go to the new listener.
     */
    public org.apache.ftpserver.impl.FtpHandler listener;
    public final FtpServerContext serverContext;

    public FtpHandler(FtpServerContext serverContext, org.apache.ftpserver.impl.FtpHandler listener) {
        this.serverContext = serverContext;
        this.listener = listener;
    }

    @Override
    public void exceptionCaught(IoSession session, Throwable cause) throws Exception {
        FtpIoSession mySession = new FtpIoSession(session, serverContext);
        listener.exceptionCaught(mySession, cause);
    }

    public org.apache.ftpserver.impl.FtpHandler getListener() {
        return listener;
    }

    @Override
    public void messageReceived(IoSession session, Object message) throws Exception {
        FtpIoSession mySession = new FtpIoSession(session, serverContext);
        // Expects the decoder's output, a line of text; because toString is used, any message type
        // is accepted and its string form becomes the request line.
        DefaultFtpRequest request = new DefaultFtpRequest(message.toString());
        listener.messageReceived(mySession, request);
    }

    @Override
    public void messageSent(IoSession session, Object message) throws Exception {
        FtpIoSession mySession = new FtpIoSession(session, serverContext);
        // Every outbound message must be an FtpReply; any other type fails here with
        // ClassCastException before the listener sees it.
        listener.messageSent(mySession, (FtpReply) message);
    }

    @Override
    public void sessionCreated(IoSession session) throws Exception {
        FtpIoSession mySession = new FtpIoSession(session, serverContext);
        listener.sessionCreated(mySession);
    }

    @Override
    public void sessionOpened(IoSession session) throws Exception {
        FtpIoSession mySession = new FtpIoSession(session, serverContext);
        // Puts the session id into the session's MDC properties before the listener's open
        // handling runs, so log lines written during it can carry the id when an
        // MdcInjectionFilter is in the chain.
        MdcInjectionFilter.setProperty(session, "session", mySession.getSessionId().toString());
        listener.sessionOpened(mySession);
    }

    @Override
    public void sessionIdle(IoSession session, IdleStatus status) throws Exception {
        FtpIoSession mySession = new FtpIoSession(session, serverContext);
        listener.sessionIdle(mySession, status);
    }

    @Override
    public void sessionClosed(IoSession session) throws Exception {
        FtpIoSession mySession = new FtpIoSession(session, serverContext);
        listener.sessionClosed(mySession);
    }

    public void setListener(org.apache.ftpserver.impl.FtpHandler listener) {
        this.listener = listener;
    }

}
