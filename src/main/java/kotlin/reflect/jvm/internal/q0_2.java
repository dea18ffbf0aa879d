/*
 * Stateless zero-argument function, shared through the singleton a, that returns whatever
 * KClassImpl.a_2.o() yields.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class q0_2 implements Function0 {
    public static final q0_2 a = new q0_2();

    @Override
    public Object invoke() {
        return KClassImpl.a_2.o();
    }
}
