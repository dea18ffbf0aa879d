/*
 * Writes each outbound message as the UTF-8 bytes of its toString text.
 */
package app.ftp.server;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolEncoderAdapter;
import org.apache.mina.filter.codec.ProtocolEncoderOutput;

public class FtpResponseEncoder extends ProtocolEncoderAdapter {

    /**
     * Kept only for its charset; encode takes a fresh encoder each call because a CharsetEncoder
     * holds state and must not be shared across threads.
     */
    public static final CharsetEncoder UTF8_ENCODER;
    static {
        Charset utf8 = Charset.forName("UTF-8");
        UTF8_ENCODER = utf8.newEncoder();
    }

    public void encode(IoSession session, Object message, ProtocolEncoderOutput out) throws Exception {
        try {
            String strMessage = message.toString();
            IoBuffer buffer = IoBuffer.allocate(strMessage.length()).setAutoExpand(true);
            buffer.putString(strMessage, UTF8_ENCODER.charset().newEncoder());
            // Flip sets the limit to the bytes written and rewinds to zero, so exactly the encoded
            // text is sent.
            buffer.flip();
            out.write(buffer);
        } catch (Throwable e) {
            throw e;
        }
    }

}
