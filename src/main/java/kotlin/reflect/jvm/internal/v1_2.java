/*
 * Captures a KPackageImpl and a KPackageImpl.a_2, and invoke() passes them as (pkg, data) to
 * KPackageImpl.a_2.h and returns the result unchanged.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class v1_2 implements Function0 {
    public final KPackageImpl a;
    public final KPackageImpl.a_2 b;

    public v1_2(KPackageImpl pkg, KPackageImpl.a_2 data) {
        this.a = pkg;
        this.b = data;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a_2.h(a, b);
    }
}
