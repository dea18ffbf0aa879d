package binding

/** The argument-free body of a data-binding command. */
typealias Action = command.BindingAction
