/*
 * Holds one PrimitiveType and, each time invoke() is called, returns
 * PrimitiveType.accessor$PrimitiveType$lambda1 applied to it, mirroring
 * PrimitiveArrayTypeSupplier, which calls lambda0.
 */
package builtins;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

public class PrimitiveTypeSupplier implements Function0 {
    public final PrimitiveType primitiveType;

    public PrimitiveTypeSupplier(PrimitiveType primitiveType) {
        this.primitiveType = primitiveType;
    }

    @Override
    public Object invoke() {
        return PrimitiveType.accessor$PrimitiveType$lambda1(this.primitiveType);
    }
}
