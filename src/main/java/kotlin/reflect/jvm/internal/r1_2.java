/*
 * Keeps one KPackageImpl and, each time it is invoked, returns the result of KPackageImpl.a_2.d
 * called with it.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class r1_2 implements Function0 {
    public final KPackageImpl a;

    public r1_2(KPackageImpl pkg) {
        this.a = pkg;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a_2.d(a);
    }
}
