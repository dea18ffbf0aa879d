package command

/**
 * A click or change handler that layouts bind to (`onClickCommand`, `onClickWithViewCommand`, …).
 *
 * It wraps either an action that takes no argument or a consumer of a value of type [T]
 * (the clicked view, a checked id, …). [execute] without an argument runs the action; on a
 * consumer command it passes no value (null), which suits consumers that ignore their argument.
 */
class BindingCommand<T> private constructor(
    private val action: BindingAction?,
    private val consumer: ((T) -> Unit)?
) {

    /** A command that runs [execute] and needs no value. */
    constructor(execute: BindingAction) : this(execute, null)

    /** A command that hands the value it is executed with to [execute]. */
    constructor(execute: (T) -> Unit) : this(null, execute)

    /** Runs the command without a value. */
    fun execute() {
        if (action != null) {
            action.call()
        } else if (consumer != null) {
            @Suppress("UNCHECKED_CAST")
            consumer.invoke(null as T)
        }
    }

    /** Runs the command with [parameter]; an action command ignores the value. */
    fun execute(parameter: T) {
        if (consumer != null) {
            consumer.invoke(parameter)
        } else {
            action?.call()
        }
    }

    /** Same as [execute] with a value; the name Kotlin binding adapters use. */
    fun executeWith(parameter: T) = execute(parameter)
}

/** The argument-free body of a [BindingCommand]. */
fun interface BindingAction {
    fun call()
}
