/*
 * Wraps a list together with its reified generic type, and compares a KType with an object by
 * class or instance; type arguments are also compared when that object is a TypeList.
 */
package typelist

import com.drake.brv.reflect.TypeList
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

inline fun <reified T> List<T>.toTypeList(): TypeList<T> {
    return TypeList(typeOf<TypeList<T>>(), this)
}

fun KType.isTypeEqual(other: Any): Boolean {
    // The cast throws if the classifier is a type parameter rather than a class.
    val current = (classifier as KClass<*>).java
    return if (other is TypeList<*>) {
        current == other::class.java && this.arguments == other.type.arguments
    } else {
        current == other::class.java
    }
}

fun KType.isTypeInstance(other: Any): Boolean {
    val current = (classifier as KClass<*>).java
    return if (other is TypeList<*>) {
        current.isInstance(other) && this.arguments == other.type.arguments
    } else {
        current.isInstance(other)
    }
}
