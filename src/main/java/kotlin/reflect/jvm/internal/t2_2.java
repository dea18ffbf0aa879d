/*
 * Binds a u2_2 owner, an int index and a kotlin.b0_2 value at construction, and invoke() passes
 * all three, in that order, to u2_2.l and returns its result.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class t2_2 implements Function0 {
    public final u2_2 a;
    public final int b;
    public final kotlin.b0_2 c;

    public t2_2(u2_2 owner, int index, kotlin.b0_2 type) {
        this.a = owner;
        this.b = index;
        this.c = type;
    }

    @Override
    public Object invoke() {
        return u2_2.l(a, b, c);
    }
}
