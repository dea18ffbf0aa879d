/*
 * Captures a u2_2 owner, and each invoke() hands it to u2_2.a and returns that result unchanged.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class q2_2 implements Function0 {
    public final u2_2 a;

    public q2_2(u2_2 owner) {
        this.a = owner;
    }

    @Override
    public Object invoke() {
        return u2_2.a(a);
    }
}
