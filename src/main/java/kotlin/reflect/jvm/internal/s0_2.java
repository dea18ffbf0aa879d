/*
 * Captures a KClassImpl and a KClassImpl.a_2, and invoke() passes them as (kClass, data), the
 * constructor's order, to KClassImpl.a_2.p and returns the result.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class s0_2 implements Function0 {
    public final KClassImpl a;
    public final KClassImpl.a_2 b;

    public s0_2(KClassImpl kClass, KClassImpl.a_2 data) {
        this.a = kClass;
        this.b = data;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a_2.p(a, b);
    }
}
