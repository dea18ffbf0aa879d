/*
 * Captures a w2_2 owner, and each invoke() returns w2_2.b applied to that owner.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class v2_2 implements Function0 {
    public final w2_2 a;

    public v2_2(w2_2 owner) {
        this.a = owner;
    }

    @Override
    public Object invoke() {
        return w2_2.b(a);
    }
}
