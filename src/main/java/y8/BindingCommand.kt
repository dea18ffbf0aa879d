package y8

/** The data-binding command (click handlers bound from layouts) under this package's name. */
typealias BindingCommand<T> = command.BindingCommand<T>
