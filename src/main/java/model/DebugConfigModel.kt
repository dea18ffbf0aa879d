package model

import com.pelvofen.cache.debug.DebugType

/**
 * One debug switch of the debug kit: whether it is on, and an optional text value (a URL, a size,
 * a threshold …). Stored as JSON inside [ConfigStore]; the callbacks are not stored.
 *
 * @param enabled the switch state a new entry starts with.
 */
class DebugConfigModel(
    var type: DebugType,
    var value: String?,
    var enabled: Boolean,
) {
    /** Base entries are shown in the short list of the debug kit. */
    var isBase: Boolean = false

    /** Input hint for the value; "" when none. */
    var hint: String? = ""

    /** Shown when the entered value is rejected. */
    var errorHint: String? = null

    /** The text last typed into the entry's input box, kept apart from [value]; null until then. */
    var inputValue: String? = null

    /** Whether the entry takes a text value besides the switch. */
    var isEditable: Boolean = false

    /** Runs when the switch is toggled in the debug kit, after the change was saved. */
    @Transient
    var onChanged: ((DebugConfigModel) -> Unit)? = null

    /** Runs when a new value was confirmed in the debug kit. */
    @Transient
    var onConfirm: (() -> Unit)? = null

    /** The value as a number, 0 when it is not one. */
    val floatValue: Float
        get() = value?.trim()?.toFloatOrNull() ?: 0f

    val title: String
        get() = type.name

    val description: String
        get() = hint ?: ""

    /** The switch state, as the list shows it. */
    val checked: Boolean
        get() = enabled

    /** The value line is shown for switched-on entries that have a value. */
    val visible: Boolean
        get() = enabled && !value.isNullOrEmpty()

    /** This entry, for list code that reads `config.title`. */
    val config: DebugConfigModel
        get() = this

    override fun toString(): String = "DebugConfigModel(type=$type, value=$value, enabled=$enabled)"
}
