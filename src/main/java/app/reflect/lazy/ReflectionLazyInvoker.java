/*
 * Captures a LazyOwner and an e_2 descriptor and, each time invoke runs, passes them to
 * LazyResolver.resolve; the result is not cached here, so repeated calls resolve again.
 */
package app.reflect.lazy;

import kotlin.jvm.functions.Function0;

public class ReflectionLazyInvoker implements Function0 {
    public final LazyOwner owner;
    public final kotlin.reflect.jvm.internal.impl.descriptors.e_2 propertyDescriptor;

    public ReflectionLazyInvoker(LazyOwner lazyOwner, kotlin.reflect.jvm.internal.impl.descriptors.e_2 descriptor) {
        this.owner = lazyOwner;
        this.propertyDescriptor = descriptor;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return LazyResolver.resolve(this.owner, this.propertyDescriptor);
    }
}
