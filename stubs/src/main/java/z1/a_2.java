// Stand-in for the ad-conversion SDK's entry point (obfuscated name kept; the SDK is not served
// here). A plain stand-in: it takes the configuration and reports nothing anywhere.
package z1;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class a_2 {
    public static final a_2 e = new a_2();

    private a2.a_2 config;

    private a_2() {
    }

    public void f(Context context, a2.a_2 config, Activity activity) {
        this.config = config;
        Log.i("AdConversion", "initialised for " + activity.getClass().getSimpleName());
    }
}
