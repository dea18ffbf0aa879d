/*
 * Holds one KClassImpl, and invoke() returns KClassImpl.a_2.r for it, recomputed on every call.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class u0_2 implements Function0 {
    public final KClassImpl a;

    public u0_2(KClassImpl kClass) {
        this.a = kClass;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a_2.r(a);
    }
}
