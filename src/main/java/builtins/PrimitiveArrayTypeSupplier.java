/*
 * A Function0 that holds one PrimitiveType and defers the call to
 * PrimitiveType.accessor$PrimitiveType$lambda0 with it, so that call happens only when invoke()
 * runs, once per invocation.
 */
package builtins;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public class PrimitiveArrayTypeSupplier implements Function0 {
    public final PrimitiveType primitiveType;

    public PrimitiveArrayTypeSupplier(PrimitiveType primitiveType) {
        this.primitiveType = primitiveType;
    }

    @Override
    public Object invoke() {
        return PrimitiveType.accessor$PrimitiveType$lambda0(this.primitiveType);
    }
}
