/*
 * Describes one annotation use by its type, its named constant arguments and its source element,
 * and derives its qualified name from the annotation class.
 */
package descriptors.annotations

import errors.ErrorChecks
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface AnnotationDescriptor {
    val type: KotlinType

    // Null when the annotation class is missing or an error class
    val fqName: FqName?
        get() {
            val annotationClass = DescriptorUtilsKt.getAnnotationClass(this)

            // takeIf drops an error class, so both a missing class and an error class lead to
            // null; otherwise the result comes from DescriptorUtilsKt.k.
            return if (annotationClass?.takeIf { !ErrorChecks.isError(it) } != null) DescriptorUtilsKt.k(annotationClass) else null
        }

    val allValueArguments: Map<Name, ConstantValue<*>>

    val source: SourceElement
}
