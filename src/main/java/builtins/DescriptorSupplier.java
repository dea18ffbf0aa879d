/*
 * A Function0 that captures one e0_2 value at construction and, on each invoke(), passes it to
 * ConfigStore.resolve and returns that result.
 */
package builtins;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.e0_2;

public class DescriptorSupplier implements Function0 {
    public final e0_2 descriptor;

    public DescriptorSupplier(e0_2 descriptor) {
        this.descriptor = descriptor;
    }

    @Override
    public Object invoke() {
        return ConfigStore.resolve(this.descriptor);
    }
}
