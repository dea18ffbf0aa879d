/*
 * Returns a descriptors.d_2 for a non-null FunctionSource, or null.
 */
package app.reflect.lazy;

import source.FunctionSource;

public interface DescriptorProvider {
    @annotations.Nullable2
    kotlin.reflect.jvm.internal.impl.descriptors.d_2 resolveDescriptor(@annotations.NonNull2 FunctionSource functionSource);
}
