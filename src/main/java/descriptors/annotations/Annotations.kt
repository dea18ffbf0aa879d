/*
 * Models a set of annotation descriptors that can be searched by qualified name, with a shared
 * empty instance and a list-backed one chosen by create.
 */
package descriptors.annotations

import kotlin.reflect.jvm.internal.impl.name.FqName

interface Annotations : Iterable<AnnotationDescriptor> {
    val isEmpty: Boolean

    /**
     * A linear scan that returns the first match; an annotation whose fqName is null never matches
     * a non-null name.
     */
    fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
        for (annotation in this) {
            val annotationFqName = annotation.fqName
            if (annotationFqName == fqName) {
                return annotation
            }
        }
        return null
    }

    fun hasAnnotation(fqName: FqName): Boolean {
        return findAnnotation(fqName) != null
    }

    companion object {
        fun create(annotations: List<AnnotationDescriptor>): Annotations {
            // An empty list yields the shared EMPTY instead of a new wrapper.
            if (annotations.isEmpty()) return EMPTY
            return ListAnnotations(annotations)
        }

        val EMPTY: Annotations = object : Annotations {
            override fun iterator(): Iterator<AnnotationDescriptor> {
                return emptyList<AnnotationDescriptor>().iterator()
            }

            override val isEmpty: Boolean
                get() = true

            // Returns null directly and skips the scan.
            override fun findAnnotation(fqName: FqName): AnnotationDescriptor? {
                return null
            }

            override fun toString(): String {
                return "EMPTY"
            }
        }
    }
}
