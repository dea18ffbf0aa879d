// Stand-in for the Aliyun number-authentication SDK's helper (com.nirvana.tools.core, bundled in
// the vendor AAR): app information.
package com.nirvana.tools.core;

import android.content.Context;

public final class AppUtils {
    private AppUtils() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
