/*
 * Wraps a KClassImpl.a_2 captured at construction, so that each invoke() returns KClassImpl.a_2.e
 * of that same instance.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class r0_2 implements Function0 {
    public final KClassImpl.a_2 a;

    public r0_2(KClassImpl.a_2 nestedData) {
        this.a = nestedData;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a_2.e(a);
    }
}
