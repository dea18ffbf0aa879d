/*
 * Captures an e0_2 owner, and each invoke() returns e0_2.H applied to it.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class v_2 implements Function0 {
    public final e0_2 a;

    public v_2(e0_2 owner) {
        this.a = owner;
    }

    @Override
    public Object invoke() {
        return e0_2.H(a);
    }
}
