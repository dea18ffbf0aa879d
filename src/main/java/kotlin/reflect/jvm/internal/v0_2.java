/*
 * Holds one KClassImpl.a_2, and each invoke() returns KClassImpl.a_2.s applied to that instance.
 */
package kotlin.reflect.jvm.internal;

import kotlin.jvm.functions.Function0;

public class v0_2 implements Function0 {
    public final KClassImpl.a_2 a;

    public v0_2(KClassImpl.a_2 data) {
        this.a = data;
    }

    @Override
    public Object invoke() {
        return KClassImpl.a_2.s(a);
    }
}
