/*
 * Wraps one untyped value and converts it by runtime type, with unmatched types reading as false
 * or 0.
 */
package app.json

class DynamicValue(@JvmField var value: Any?) {
    fun asBoolean(): Boolean = when (val v = value) {
        is Boolean -> v
        is Int -> v != 0
        is String -> v == "true" || v == "1"
        else -> false
    }

    fun asInt(): Int = when (val v = value) {
        is Int -> v
        is Boolean -> if (v) 1 else 0
        is String -> v.toIntOrNull() ?: 0
        else -> 0
    }

    fun getValue(): Any? = value

    /**
     * Unlike asBoolean, a String such as "true" yields false here.
     */
    fun isTruthy(): Boolean = when (val v = value) {
        is Boolean -> v
        is Int -> v != 0
        else -> false
    }

    /**
     * Only a Boolean value is reset to false; values of other types stay unchanged.
     */
    fun resetBoolean() {
        when (value) {
            is Boolean -> value = false
        }
    }

    fun setValue(v: Any?) {
        value = v
    }
}
