/*
 * Holds one KPackageImpl.a_2, and each invoke() returns KPackageImpl.a_2.g applied to that
 * instance.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class u1_2 implements Function0 {
    public final KPackageImpl.a_2 a;

    public u1_2(KPackageImpl.a_2 data) {
        this.a = data;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a_2.g(a);
    }
}
