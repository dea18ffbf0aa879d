/*
 * Wraps a list of annotation descriptors as Annotations; emptiness, iteration and the string form
 * all come straight from the list.
 */
package descriptors.annotations

class ListAnnotations(private val annotations: List<AnnotationDescriptor>) : Annotations {
    override val isEmpty: Boolean
        get() = annotations.isEmpty()

    override fun iterator(): Iterator<AnnotationDescriptor> = annotations.iterator()

    override fun toString(): String = annotations.toString()
}
