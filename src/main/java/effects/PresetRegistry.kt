package effects

/** The deep-link category tables. */
typealias PresetRegistry = registry.PresetRegistry
