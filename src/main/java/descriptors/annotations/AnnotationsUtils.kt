/*
 * Combines two annotation sets and returns the other one unchanged when either is empty.
 */
package descriptors.annotations

fun plus(first: Annotations, second: Annotations): Annotations {
    when {
        first.isEmpty -> return second
        second.isEmpty -> return first
        else -> return ConfigStore(first, second)
    }
}
