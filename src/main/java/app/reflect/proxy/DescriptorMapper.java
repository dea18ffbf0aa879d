/*
 * Stateless ItemCallback whose invoke casts its argument to d_2 and returns e_2.c of it; any other
 * argument type throws ClassCastException.
 */
package app.reflect.proxy;

import functions.ItemCallback;

import kotlin.reflect.jvm.internal.calls.e_2;
import kotlin.reflect.jvm.internal.impl.descriptors.d_2;

public class DescriptorMapper implements ItemCallback {
    @Override
    public Object invoke(final Object descriptor) {
        return e_2.c((d_2) descriptor);

    }

    public static final DescriptorMapper INSTANCE = new DescriptorMapper();
}
