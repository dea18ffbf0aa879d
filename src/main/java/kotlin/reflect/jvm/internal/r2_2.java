/*
 * Pairs a u2_2 owner with another Function0, and invoke() passes both, in that order, to u2_2.g
 * and returns its result.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class r2_2 implements Function0 {
    public final u2_2 a;
    public final Function0 b;

    public r2_2(u2_2 owner, Function0 computer) {
        this.a = owner;
        this.b = computer;
    }

    @Override
    public Object invoke() {
        return u2_2.g(a, b);
    }
}
