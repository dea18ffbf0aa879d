/*
 * Singleton callback that casts its argument to Class and returns r_2.b_2.b of it; any other type
 * throws ClassCastException.
 */
package kotlin.reflect.jvm.internal;

import functions.ItemCallback;

public class s_2 implements ItemCallback {
    public static final s_2 a = new s_2();

    @Override
    public Object invoke(Object clazz) {
        return r_2.b_2.b((Class) clazz);
    }
}
