/*
 * A TypedDescriptor that also exposes a non-null d_2 declaration.
 */
package descriptor;

import kotlin.reflect.jvm.internal.impl.descriptors.d_2;

import annotations.NonNull2;

public interface DeclarationHolder extends TypedDescriptor {
    @NonNull2
    d_2 getDeclaration();
}
