/*
 * Holds the KPackageImpl given at construction, and each invoke() returns KPackageImpl.Z(a) for
 * it, recomputed on every call.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class q1_2 implements Function0 {
    public final KPackageImpl a;

    public q1_2(KPackageImpl pkg) {
        this.a = pkg;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.Z(a);
    }
}
