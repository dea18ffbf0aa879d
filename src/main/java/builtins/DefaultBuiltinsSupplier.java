/*
 * A shared Function0 singleton whose invoke() calls WiredCameraManager.Companion.create() on every
 * call and caches nothing.
 */
package builtins;

import kotlin.jvm.functions.Function0;

public class DefaultBuiltinsSupplier implements Function0 {
    public static final DefaultBuiltinsSupplier INSTANCE = new DefaultBuiltinsSupplier();

    @Override
    public Object invoke() {
        return WiredCameraManager.Companion.create();
    }
}
