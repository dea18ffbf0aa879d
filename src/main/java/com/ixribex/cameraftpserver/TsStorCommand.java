/*
 * Replaces Apache FtpServer's STOR handling so that an upload to a name that already exists is
 * received but thrown away, leaving the existing file untouched. execute looks the name up through
 * the session's file system view and hands the request to one of two handlers with the same reply
 * sequence. That sequence is 501 without an argument, 503 without PORT or PASV, 550 for an
 * unresolvable or read-only file, then 150, 425 if the data connection cannot open, 426 or 551 on
 * transfer errors, and 226 on success. Each handler resets the session and closes the data
 * connection in a finally block on every exit.
 */
package com.ixribex.cameraftpserver;

import org.apache.ftpserver.command.impl.STOR;

import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;

import org.apache.ftpserver.impl.FtpIoSession;
import org.apache.ftpserver.impl.FtpServerContext;
import org.apache.ftpserver.impl.IODataConnectionFactory;
import org.apache.ftpserver.impl.LocalizedDataTransferFtpReply;
import org.apache.ftpserver.impl.LocalizedFtpReply;
import org.apache.ftpserver.impl.ServerDataConnectionFactory;
import org.apache.ftpserver.impl.ServerFtpStatistics;

import org.apache.ftpserver.ftplet.DataConnection;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.FtpFile;
import org.apache.ftpserver.ftplet.FtpReply;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TsStorCommand extends STOR {

    /**
     * The discarding handler's debug and info entries are logged under STOR's logger name, while
     * the writing handler logs through TsLog.
     */
    private final Logger LOG = LoggerFactory.getLogger(STOR.class);
    private final String TAG = TsStorCommand.class.getSimpleName();

    /**
     * A missing argument, a failed lookup or a null lookup leaves ftpFile null and goes to the
     * writing handler, which then answers 501 or 550 itself.
     */
    @Override
    public void execute(final FtpIoSession session,
               final FtpServerContext context,
               final FtpRequest request) throws IOException, FtpException {

        // get filename
        String fileName = request.getArgument();
        FtpFile ftpFile = null;
        if (fileName != null) {
            try {
                ftpFile = session.getFileSystemView().getFile(fileName);
            } catch (Exception ex) {
                LOG.debug("Exception getting file object", ex);
            }
        }
        // Only a name that resolves to an existing file is diverted. The client still gets the
        // same 150 and 226 replies as for a stored upload.
        if(ftpFile != null && ftpFile.doesExist()) {
            TsLog.i(TAG, "file " + fileName + " is exist, skip");
            // Returning here keeps the writing handler from also running for this request.
            tsStorExecuteWithoutWrite(session, context, request);
            return;
        }
        tsStorExecuteWrite(session, context, request);
    }

    // Receives the upload and discards its data
    public void tsStorExecuteWithoutWrite(final FtpIoSession session,
                                          final FtpServerContext context,
                                          final FtpRequest request) throws IOException, FtpException {
        // The try covers every early return, so the finally below always runs.
        try {
            long skipLen = session.getFileOffset();

            // argument check
            String fileName = request.getArgument();
            // STOR without an argument gets 501 before any data connection is touched.
            if (fileName == null) {
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_501_SYNTAX_ERROR_IN_PARAMETERS_OR_ARGUMENTS,
                        "STOR", null, null));
                return;
            }

            // get data connection - error check
            // 227 Entering Passive Mode (h1,h2,h3,h4,p1,p2) is sent in respond to PASV command
            // this sets the passive mode for data connection. If the client sends a command
            // for data transfer without PORT or PASV command then it is error.
            ServerDataConnectionFactory dataConnection = session.getDataConnection();
            // Only an IODataConnectionFactory whose getInetAddress() is null is rejected with 503; any other type passes this
            // check.
            if ((dataConnection instanceof IODataConnectionFactory)
                    && (((IODataConnectionFactory) dataConnection).getInetAddress() == null)) {
                session.write(new DefaultFtpReply(FtpReply.REPLY_503_BAD_SEQUENCE_OF_COMMANDS,
                        "PORT or PASV must be issued first"));
                return;
            }

            // get the file object from FTP File System
            FtpFile file = null;
            try {
                file = session.getFileSystemView().getFile(fileName);
            } catch (Exception ex) {
                LOG.debug("Exception getting file object", ex);
            }
            // getFile either threw, which was already logged at debug level, or returned null;
            // both cases answer 550 with the STOR.invalid message.
            if (file == null) {
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_550_REQUESTED_ACTION_NOT_TAKEN,
                        "STOR.invalid", fileName, file));
                return;
            }

            // Writability is checked even though nothing is written, so an existing read-only file
            // gets 550 instead of having its upload discarded.
            String fileAbsolutePath = file.getAbsolutePath();

            // check permission
            if(!file.isWritable()) {
                // permission denied!
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_550_REQUESTED_ACTION_NOT_TAKEN,
                        "STOR.permission", fileAbsolutePath, file));
                return;
            }

            // send the 150 reply and wait up to 10 seconds for it to be written
            session.write(LocalizedFtpReply.translate(session, request, context,
                    FtpReply.REPLY_150_FILE_STATUS_OKAY, "STOR", fileAbsolutePath)).awaitUninterruptibly(10000);

            // transfer data
            long transSz = 0L;
            // Set once an error reply has been sent, so 226 follows only a clean transfer.
            boolean failure = false;
            DataConnection dataConn;
            try {
                // If opening fails, the client gets 425 and nothing is read; the outer finally
                // still closes the data connection.
                dataConn = session.getDataConnection().openConnection();
            }
            catch (Exception ex) {
                LOG.debug("Exception getting the input data stream", ex);
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_425_CANT_OPEN_DATA_CONNECTION, "STOR", fileAbsolutePath, file));
                return;
            }

            try {
                // Every byte is read from the client and dropped by NullOutputStream, yet transSz
                // counts them all. A 5000000-byte upload therefore records 5000000 in the upload
                // statistics and in the 226 reply, although nothing is stored.
                transSz = dataConn.transferFromClient(session.getFtpletSession(), new NullOutputStream());

                LOG.info("File {} received but not saved as it does not match the allowed pattern.", fileAbsolutePath);
                ((ServerFtpStatistics)context.getFtpStatistics()).setUpload(session, file, transSz);
            }
            catch (SocketException ex) {
                // SocketException extends IOException, so its catch must come first for a dropped
                // connection to get 426 rather than 551.
                LOG.debug("Socket exception during data transfer", ex);
                failure = true;
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_426_CONNECTION_CLOSED_TRANSFER_ABORTED, "STOR", fileAbsolutePath, file));
            }
            catch (IOException ex) {
                LOG.debug("IOException during data transfer", ex);
                failure = true;
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_551_REQUESTED_ACTION_ABORTED_PAGE_TYPE_UNKNOWN, "STOR", fileAbsolutePath, file));
            }

            if (!failure) {
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_226_CLOSING_DATA_CONNECTION, "STOR", fileAbsolutePath, file, transSz));
            }
        } finally {
            // Runs on every exit, early returns included. It clears per-command session state such
            // as the stored file offset and releases the data connection before the next command.
            session.resetState();
            session.getDataConnection().closeDataConnection();
        }
    }

    /**
     * Accepts every write and drops it; flush and close keep OutputStream's empty defaults. The
     * private constructor limits creation to code inside TsStorCommand.
     */
    public static class NullOutputStream extends OutputStream {
        private NullOutputStream() {}
        @Override
        public void write(byte[] b) throws IOException {}
        @Override
        public void write(int b) throws IOException {}
        @Override
        public void write(byte[] b, int off, int len) throws IOException {}
    }

    /**
     * Writes the upload, passing session.getFileOffset() to createOutputStream as the starting offset.
     */
    public void tsStorExecuteWrite(final FtpIoSession session,
               final FtpServerContext context,
               final FtpRequest request) throws IOException, FtpException {
        try {
            // This is the offset from an earlier REST command, or 0 when none was given.
            // createOutputStream receives it as the start position, so after REST 1024 the stream
            // is requested at offset 1024.
            long skipLen = session.getFileOffset();

            // argument check
            String fileName = request.getArgument();
            // Same reply order as the discarding handler; only the output sink and the logging
            // differ.
            if (fileName == null) {
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_501_SYNTAX_ERROR_IN_PARAMETERS_OR_ARGUMENTS,
                        "STOR", null, null));
                return;
            }

            // get data connection - error check
            // 227 Entering Passive Mode (h1,h2,h3,h4,p1,p2) is sent in respond to PASV command
            // this sets the passive mode for data connection. If the client sends a command
            // for data transfer without PORT or PASV command then it is error.
            ServerDataConnectionFactory dataConnection = session.getDataConnection();
            // A factory of any other type is not checked here and goes on to the 150 reply.
            if ((dataConnection instanceof IODataConnectionFactory)
                    && (((IODataConnectionFactory) dataConnection).getInetAddress() == null)) {
                session.write(new DefaultFtpReply(FtpReply.REPLY_503_BAD_SEQUENCE_OF_COMMANDS,
                        "PORT or PASV must be issued first"));
                return;
            }

            // get the file object from FTP File System
            FtpFile file = null;
            try {
                file = session.getFileSystemView().getFile(fileName);
            } catch (Exception ex) {
                // Lookup errors are logged through TsLog at warning level, and the resulting null
                // file leads to 550 below.
                TsLog.w(TAG, "Exception getting file object " + ex);
            }
            if (file == null) {
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_550_REQUESTED_ACTION_NOT_TAKEN,
                        "STOR.invalid", fileName, file));
                return;
            }

            String fileAbsolutePath = file.getAbsolutePath();

            // check permission
            if(!file.isWritable()) {
                // permission denied!
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_550_REQUESTED_ACTION_NOT_TAKEN,
                        "STOR.permission", fileAbsolutePath, file));
                return;
            }

            // send the 150 reply and wait up to 10 seconds for it to be written
            session.write(LocalizedFtpReply.translate(session, request, context,
                    FtpReply.REPLY_150_FILE_STATUS_OKAY, "STOR", fileAbsolutePath)).awaitUninterruptibly(10000);

            // transfer data
            long transSz = 0L;
            // Gates the final 226 so that no success reply follows a 426 or 551.
            boolean failure = false;
            DataConnection dataConn;
            try {
                // A failed open answers 425 before any output stream is created, so the file is
                // not touched.
                dataConn = session.getDataConnection().openConnection();
            }
            catch (Exception ex) {
                TsLog.w(TAG,"Exception getting the input data stream " + ex);
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_425_CANT_OPEN_DATA_CONNECTION, "STOR", fileAbsolutePath, file));
                return;
            }

            // Declared before the try so the finally can close it whichever step fails.
            OutputStream os = null;
            try {
                // If createOutputStream throws an IOException, the client gets 551 and no data is
                // read.
                os = file.createOutputStream(skipLen);
                transSz = dataConn.transferFromClient(session.getFtpletSession(), os);

                // attempt to close the output stream so that errors in
                // closing it will return an error to the client
                if(os != null) {
                    // Closing inside the try lets an error while closing reach the client as 551.
                    // The IoUtils.close in the finally then closes the stream a second time and
                    // ignores any error.
                    os.close();
                }

                ((ServerFtpStatistics)context.getFtpStatistics()).setUpload(session, file, transSz);
            }
            catch (SocketException ex) {
                // Caught before IOException because SocketException extends it; a dropped
                // connection replies 426.
                TsLog.w(TAG, "Socket exception during data transfer " + ex);
                failure = true;
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_426_CONNECTION_CLOSED_TRANSFER_ABORTED, "STOR", fileAbsolutePath, file));
            }
            catch (IOException ex) {
                TsLog.w(TAG, "IOException during data transfer " + ex);
                failure = true;
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_551_REQUESTED_ACTION_ABORTED_PAGE_TYPE_UNKNOWN, "STOR", fileAbsolutePath, file));
            }
            finally {
                // make sure we really close the output stream
                org.apache.ftpserver.util.IoUtils.close(os);
            }

            // 226 carries transSz, the byte count passed to the output stream, and is sent after
            // the upload statistics are updated.
            if (!failure) {
                session.write(LocalizedDataTransferFtpReply.translate(session, request, context,
                        FtpReply.REPLY_226_CLOSING_DATA_CONNECTION, "STOR", fileAbsolutePath, file, transSz));
            }
        } finally {
            // Same cleanup as the discarding handler: the offset and other per-command state are
            // cleared and the data connection is closed on every exit.
            session.resetState();
            session.getDataConnection().closeDataConnection();
        }
    }
}
