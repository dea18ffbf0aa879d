/*
 * A shared Function0 singleton that returns ClassFactory.createDefault() each time it is invoked.
 */
package builtins;

import kotlin.jvm.functions.Function0;

public class ClassSupplier implements Function0 {
    public static final ClassSupplier INSTANCE = new ClassSupplier();

    @Override
    public Object invoke() {
        return ClassFactory.createDefault();
    }
}
