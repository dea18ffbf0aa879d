/*
 * Adapts MemberResolver's static resolve into an ItemCallback: each invoke casts its argument to
 * MemberDescriptorSource and passes it with the captured owner; any other type throws
 * ClassCastException.
 */
package app.reflect.lazy;

import source.MemberDescriptorSource;

import callback.ItemCallback;

public class MemberResolverFunction implements ItemCallback {
    public final MemberResolver owner;

    public MemberResolverFunction(MemberResolver memberResolver) {
        this.owner = memberResolver;
    }

    @Override // callback.ItemCallback
    public Object invoke(Object obj) {
        return MemberResolver.resolve(this.owner, (MemberDescriptorSource) obj);
    }
}
