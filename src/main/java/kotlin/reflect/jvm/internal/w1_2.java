/*
 * Captures a y1 owner, and each invoke() returns y1.g applied to that owner, unchanged.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class w1_2 implements Function0 {
    public final y1 a;

    public w1_2(y1 owner) {
        this.a = owner;
    }

    @Override
    public Object invoke() {
        return y1.g(a);
    }
}
