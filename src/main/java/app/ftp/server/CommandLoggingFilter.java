package app.ftp.server;

import org.apache.mina.core.session.IoSession;

/**
 * IoFilter for logging received FTP commands.
 *
 */
public class CommandLoggingFilter extends org.apache.mina.filter.logging.LoggingFilter {

    /**
     * Despite its name, this flag controls masking of PASS commands, not whether commands are
     * logged.
     */
    public boolean logCommands = true;
     public final org.slf4j.Logger logger;

    public CommandLoggingFilter() {
        this(CommandLoggingFilter.class.getName());
    }

    public CommandLoggingFilter(Class<?> clazz) {
        this(clazz.getName());
    }

    public CommandLoggingFilter(String name) {
        super(name);
        logger = org.slf4j.LoggerFactory.getLogger(name);
    }

    /**
     * whether PASS commands are masked in the log
     *
     * @return is PASS masked
     */
    public boolean isLogCommands() {
        return logCommands;
    }

    @Override
    public void messageReceived(org.apache.mina.core.filterchain.IoFilter.NextFilter nextFilter, IoSession session,
            Object message) throws Exception {

        // Assumes a String message; any other type throws ClassCastException.
        String strcommand = (String) message;
        
        // Trims and uppercases first, e.g. "  pass secret" is logged as "PASS *****".
        if(logCommands && strcommand.trim().toUpperCase().startsWith("PASS ")) {
            strcommand = "PASS *****";
        }

        logger.info("RECEIVED: {}", strcommand);

        // The original message goes downstream unchanged; only the logged copy is masked.
        nextFilter.messageReceived(session, message);
    }

    /**
     * set whether PASS commands are masked in the log
     *
     * @param logCommands is PASS masked
     */
    public void setLogCommands(boolean logCommands) {
        this.logCommands = logCommands;
    }

}
