/*
 * Function0 that captures a LazyOwner and an Annotations value and, on each invoke, hands both to
 * LazyResolver.resolveSubstitution; it keeps nothing else and caches no result.
 */
package app.reflect.lazy;

import descriptors.annotations.Annotations;

import kotlin.jvm.functions.Function0;

public class LazySubstitutionInvoker implements Function0 {
    public final LazyOwner owner;
    public final Annotations substitution;

    public LazySubstitutionInvoker(LazyOwner lazyOwner, Annotations annotations) {
        this.owner = lazyOwner;
        this.substitution = annotations;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return LazyResolver.resolveSubstitution(this.owner, this.substitution);
    }
}
