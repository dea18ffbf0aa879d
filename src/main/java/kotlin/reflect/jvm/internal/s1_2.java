/*
 * Holds one KPackageImpl.a_2 and returns KPackageImpl.a_2.e of it on every invoke(), with no
 * caching in this class.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class s1_2 implements Function0 {
    public final KPackageImpl.a_2 a;

    public s1_2(KPackageImpl.a_2 data) {
        this.a = data;
    }

    @Override
    public Object invoke() {
        return KPackageImpl.a_2.e(a);
    }
}
