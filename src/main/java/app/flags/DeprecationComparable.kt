/*
 * Orders objects by deprecation level, and when the levels are equal it puts a deprecated object
 * before a non-deprecated one.
 */
package app.flags

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class DeprecationComparable : Comparable<DeprecationComparable> {

    abstract val deprecationLevel: DeprecationLevelValue

    abstract val isDeprecated: Boolean

    override fun compareTo(other: DeprecationComparable): Int {
        val lv = deprecationLevel
        val rv = other.deprecationLevel
        val c = lv.compareTo(rv)

        // On a level tie, the deprecated side sorts first: a deprecated left side gives -1 and a
        // deprecated right side gives 1.
        if (c == 0 && isDeprecated != other.isDeprecated) {
            return if (isDeprecated) -1 else 1
        }
        return c
    }
}
