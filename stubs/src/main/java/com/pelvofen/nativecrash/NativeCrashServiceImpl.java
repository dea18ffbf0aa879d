// Stand-in for the app's native crash module (its NativeCrashService and the native library it
// calls are outside the first commit): what the debug kit's "native crash" test asks it for. The
// module faults in native code on purpose; the JVM has none of the app's native code, so the fault
// happens here as the JVM raises it: the null dereference (type 0, the kind the kit asks for; this
// stand-in knows no other) throws NullPointerException on the calling (main) thread, which,
// uncaught, ends the app as the kit's Java crash does. Registered with TheRouter as the module
// registers it: a.ServiceProvider__TheRouter__1754761712.
package com.pelvofen.nativecrash;

import com.pelvofen.debug.NativeCrashService;

public final class NativeCrashServiceImpl implements NativeCrashService {

    @Override
    public void triggerNative(int type) {
        int[] pointer = null;
        pointer[0] = type;
    }
}
