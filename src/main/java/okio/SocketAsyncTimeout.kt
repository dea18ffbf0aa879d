/*
 * Timeout for one socket: when the deadline passes it closes the socket, so blocked reads or
 * writes fail, and timeouts surface as SocketTimeoutException.
 */
package okio

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

internal class SocketAsyncTimeout(private val socket: Socket) : AsyncTimeout() {

    /**
     * Keeps the given exception as the cause, if there is one.
     */
    override fun newTimedOutException(cause: IOException?): IOException {
        return SocketTimeoutException("timeout").apply {
            if (cause != null) {
                initCause(cause)
            }
        }
    }

    override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            k0_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            // Other AssertionErrors are rethrown; those with isAndroidGetsocknameError set are
            // only logged, like ordinary close failures.
            if (!e.isAndroidGetsocknameError) throw e
            k0_2.a().log(Level.WARNING, "Failed to close timed out socket $socket", e)
        }
    }
}
