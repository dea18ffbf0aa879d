/*
 * Keeps one KClassImpl and returns KClassImpl.a_2.q of it each time invoke() runs.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class t0_2 implements Function0 {
    public final KClassImpl a;

    public t0_2(KClassImpl kClass) {
        this.a = kClass;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a_2.q(a);
    }
}
