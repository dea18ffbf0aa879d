/*
 * Deferred call to ScopeResolver.resolve: owner and scope are captured at construction, and every
 * invoke repeats the call with no caching here, so any memoization belongs to whoever holds this
 * Function0.
 */
package app.reflect.lazy;

import kotlin.jvm.functions.Function0;

import source.DeclarationScope;

public class LazyScopeInvoker implements Function0 {
    public final ScopeResolver owner;
    public final DeclarationScope scope;

    public LazyScopeInvoker(ScopeResolver scopeResolver, DeclarationScope declarationScope) {
        this.owner = scopeResolver;
        this.scope = declarationScope;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return ScopeResolver.resolve(this.owner, this.scope);
    }
}
