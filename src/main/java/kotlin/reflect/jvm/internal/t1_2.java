/*
 * Captures package data and the package itself, and invoke() passes them in constructor order
 * (data, pkg) to KPackageImpl.a_2.f and returns its result.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class t1_2 implements Function0 {
    public final KPackageImpl.a_2 a;
    public final KPackageImpl b;

    public t1_2(KPackageImpl.a_2 data, KPackageImpl pkg) {
        this.a = data;
        this.b = pkg;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a_2.f(a, b);
    }
}
