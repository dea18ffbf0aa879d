package model

import com.pelvofen.cache.debug.DebugType

/**
 * All debug switches, kept as one JSON document ("keyDebugInfo"). Entries keep the order in which
 * they were registered.
 */
class ConfigStore {
    /** The entries by type; null until the first entry is registered. */
    var items: LinkedHashMap<DebugType, DebugConfigModel>? = null

    /** Set once every default entry has been registered and saved. */
    var initialized: Boolean = false

    /** [items] under the name the debug kit uses. */
    var configs: MutableMap<DebugType, DebugConfigModel>?
        get() = items
        set(value) {
            items = value?.let { LinkedHashMap(it) }
        }
}
