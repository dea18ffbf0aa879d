package okio

import java.io.IOException
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Condition

/**
 * Forwards calls to a delegate. Use this as a base class for a [Timeout] that can be
 * reconfigured to forward to another instance at runtime.
 */
open class ForwardingTimeout(
  @get:JvmName("delegate")
  var delegate: Timeout,
) : Timeout() {
  /**
   * Replaces the delegate and returns this wrapper for chaining. Every later call forwards to the
   * new delegate.
   */
  fun o(delegate: Timeout): ForwardingTimeout {
    this.delegate = delegate
    return this
  }

  /**
   * Setters change the delegate's state and return what the delegate returns. A later o() call
   * drops those settings with the old delegate.
   */
  override fun timeout(timeout: Long, unit: TimeUnit): Timeout = delegate.timeout(timeout, unit)

  override fun timeoutNanos(): Long = delegate.timeoutNanos()

  override fun hasDeadline(): Boolean = delegate.hasDeadline()

  override fun deadlineNanoTime(): Long = delegate.deadlineNanoTime()

  override fun deadlineNanoTime(deadlineNanoTime: Long): Timeout =
    delegate.deadlineNanoTime(deadlineNanoTime)

  override fun clearTimeout(): Timeout = delegate.clearTimeout()

  override fun clearDeadline(): Timeout = delegate.clearDeadline()

  @Throws(IOException::class)
  override fun throwIfReached() = delegate.throwIfReached()

  override fun waitUntilNotified(monitor: Any) = delegate.waitUntilNotified(monitor)

  override fun awaitSignal(condition: Condition) = delegate.awaitSignal(condition)

  override fun b() = delegate.b()
}
