package com.pelvofen.pixcake.ui.edit.panel.vm

/**
 * One process-wide map from class to instance. The map is not synchronized.
 */
object ObjectRegistry {

    private var instances = mutableMapOf<Class<*>, ValueHolder>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getInstance(clazz: Class<T>): T? {
        // An exact class key wins. Otherwise the first stored value that is an instance of clazz
        // is returned, in insertion order.
        return if (instances.containsKey(clazz)) {
            instances[clazz]?.value as T?
        } else {
            // 遍历查找是否有该类型的子类实例
            instances.values.find { clazz.isInstance(it.value) }?.value as T?
        }
    }

    private fun <T> putEntry(clazz: Class<T>, holder: ValueHolder) {
        instances.containsKey(clazz)
        // Registering the same class again replaces the earlier instance.
        instances[clazz] = holder
    }

    fun <T> setInstance(clazz: Class<T>, instance: T) {
        // A null instance fails this cast.
        val holder = ValueHolder(instance as Any)
        putEntry(clazz, holder)
    }

    fun removeInstance(clazz: Class<*>) {
        instances.remove(clazz)
    }

    fun clearInstances() {
        instances.clear()
    }
}

/** Classes each owner (usually an activity) registered, so the owner can drop exactly those. */
private val ownerRegistrations = java.util.WeakHashMap<Any, MutableSet<Class<*>>>()

/** Registers [instance] as the provider of [clazz] for panel item models, on behalf of [owner]. */
fun <T> registerItemModelProvider(owner: Any, clazz: Class<T>, instance: T) {
    ObjectRegistry.setInstance(clazz, instance)
    ownerRegistrations.getOrPut(owner) { mutableSetOf() }.add(clazz)
}

/** Removes every provider [owner] registered. */
fun clearItemModelProviders(owner: Any) {
    ownerRegistrations.remove(owner)?.forEach { ObjectRegistry.removeInstance(it) }
}
