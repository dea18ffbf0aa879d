/*
 * Captures an e0_2 owner and, on each invoke(), returns e0_2.G applied to it.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class u implements Function0 {
    public final e0_2 a;

    public u(e0_2 owner) {
        this.a = owner;
    }

    @Override
    public Object invoke() {
        return e0_2.G(a);
    }
}
