/*
 * Captures a KClassImpl.a_2 and a KClassImpl, and invoke() passes them as (data, kClass), the
 * reverse of s0_2's order, to KClassImpl.a_2.t.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class w0_2 implements Function0 {
    public final KClassImpl.a_2 a;
    public final KClassImpl b;

    public w0_2(KClassImpl.a_2 data, KClassImpl kClass) {
        this.a = data;
        this.b = kClass;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a_2.t(a, b);
    }
}
