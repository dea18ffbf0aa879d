/*
 * Adds a second non-null t0_2, the value type, alongside the inherited getType().
 */
package descriptor;

import kotlin.reflect.jvm.internal.impl.types.t0_2;

import annotations.NonNull2;

public interface ValueTypedDescriptor extends TypedDescriptor {
    @NonNull2
    t0_2 getValueType();
}
