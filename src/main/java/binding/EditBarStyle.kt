package binding

/** Receives a value from a binding adapter (e.g. the bound view, handed over once it is bound). */
fun interface EditBarStyle<T> {
    fun accept(t: T)
}
