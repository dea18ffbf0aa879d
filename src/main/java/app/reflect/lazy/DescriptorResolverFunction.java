/*
 * Adapts DescriptorResolver's static resolve into an ItemCallback: each invoke casts its argument
 * to ClassDescriptorSource and passes it with the captured owner, so other argument types throw
 * ClassCastException.
 */
package app.reflect.lazy;

import source.ClassDescriptorSource;

import callback.ItemCallback;

public class DescriptorResolverFunction implements ItemCallback {
    public final DescriptorResolver owner;

    public DescriptorResolverFunction(DescriptorResolver descriptorResolver) {
        this.owner = descriptorResolver;
    }

    @Override // callback.ItemCallback
    public Object invoke(Object obj) {
        return DescriptorResolver.resolve(this.owner, (ClassDescriptorSource) obj);
    }
}
