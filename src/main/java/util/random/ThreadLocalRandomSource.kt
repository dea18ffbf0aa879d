/*
 * Adapts ThreadLocalRandom to Kotlin's Random, which the suppressed visibility checks allow it to
 * subclass. Each call looks up the generator for the current thread, so one instance can be shared
 * across threads.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package util.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import kotlin.random.AbstractPlatformRandom

internal class ThreadLocalRandomSource : AbstractPlatformRandom() {
    /**
     * Calling current() on every access means no generator is ever cached across threads.
     */
    override val impl: Random
        get() = ThreadLocalRandom.current()

    override fun nextDouble(until: Double): Double =
        ThreadLocalRandom.current().nextDouble(until)
    override fun nextLong(until: Long): Long =
        ThreadLocalRandom.current().nextLong(until)
    /**
     * If from is not less than until, ThreadLocalRandom throws IllegalArgumentException.
     */
    override fun nextInt(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)
    override fun nextLong(from: Long, until: Long): Long =
        ThreadLocalRandom.current().nextLong(from, until)
}
