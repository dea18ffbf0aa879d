/*
 * A contract for exposing a non-null t0_2 type; DeclarationHolder and ValueTypedDescriptor extend
 * it.
 */
package descriptor;

import kotlin.reflect.jvm.internal.impl.types.t0_2;

import annotations.NonNull2;

public interface TypedDescriptor {
    @NonNull2
    t0_2 getType();
}
