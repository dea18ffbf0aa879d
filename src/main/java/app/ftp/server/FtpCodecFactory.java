/*
 * Pairs a decoder that splits inbound bytes into UTF-8 text lines with FtpResponseEncoder for
 * outbound replies; both are created once per factory, and every session gets those same
 * instances.
 */
package app.ftp.server;

import java.nio.charset.Charset;

import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolEncoder;
import org.apache.mina.filter.codec.textline.TextLineDecoder;

public class FtpCodecFactory implements ProtocolCodecFactory {

    public final ProtocolDecoder decoder;
    public final ProtocolEncoder encoder;

    public FtpCodecFactory() {
        Charset utf8 = Charset.forName("UTF-8");
        decoder = new TextLineDecoder(utf8);
        encoder = new FtpResponseEncoder();
    }

    /**
     * Ignores the session: every caller receives the one decoder built in the constructor.
     */
    public ProtocolDecoder getDecoder(IoSession session) throws Exception {
        return decoder;
    }

    public ProtocolEncoder getEncoder(IoSession session) throws Exception {
        return encoder;
    }

}
