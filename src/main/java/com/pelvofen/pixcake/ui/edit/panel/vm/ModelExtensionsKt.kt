/*
 * Links panel item models to the shared ObjectRegistry. The delegate looks up the instance of T on
 * every read. The activity extensions register single instances or clear the whole registry.
 */
package com.pelvofen.pixcake.ui.edit.panel.vm

import androidx.fragment.app.FragmentActivity
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

inline fun <reified T : Any> EditPanelItemModel.registeredProperty(): ReadOnlyProperty<EditPanelItemModel, T?> {
    return object : ReadOnlyProperty<EditPanelItemModel, T?> {
        override fun getValue(thisRef: EditPanelItemModel, property: KProperty<*>): T? {
            return ObjectRegistry.getInstance(T::class.java)
        }
    }
}

fun <T> FragmentActivity.registerInstance(
    clazz: Class<T>,
    instance: T,
) {
    ObjectRegistry.setInstance(clazz, instance)
}

fun FragmentActivity.clearInstances() {
    ObjectRegistry.clearInstances()
}
