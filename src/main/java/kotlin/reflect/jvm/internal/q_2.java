/*
 * Singleton callback that casts its argument to Method, throwing ClassCastException for any other
 * type, and returns r_2.a_2.b of it.
 */
package kotlin.reflect.jvm.internal;

import functions.ItemCallback;
import java.lang.reflect.Method;

public class q_2 implements ItemCallback {
    public static final q_2 a = new q_2();

    @Override
    public Object invoke(Object method) {
        return r_2.a_2.b((Method) method);
    }
}
