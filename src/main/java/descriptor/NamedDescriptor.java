/*
 * A DescriptorElement that exposes an f_2 name, which may be null.
 */
package descriptor;

import kotlin.reflect.jvm.internal.impl.name.f_2;

import annotations.Nullable2;

public interface NamedDescriptor extends DescriptorElement {
    @Nullable2
    f_2 getName();
}
