/*
 * Captures a u2_2 owner, and each invoke() returns u2_2.i applied to that owner.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class s2_2 implements Function0 {
    public final u2_2 a;

    public s2_2(u2_2 owner) {
        this.a = owner;
    }

    @Override
    public Object invoke() {
        return u2_2.i(a);
    }
}
