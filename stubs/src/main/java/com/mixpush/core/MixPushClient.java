// Stand-in for MixPush (com.mixpush.core), which no registry here serves. MixPush picks the
// phone maker's push SDK (Huawei, Xiaomi, OPPO, vivo, Honor) and registers with it; this stand-in
// carries none of them, so register() finds no platform: it logs that and reports a registration
// without a token to the receiver, which then uploads nothing.
package com.mixpush.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MixPushClient {
    private static final String TAG = "MixPush";
    private static final MixPushClient INSTANCE = new MixPushClient();

    /** Runs the receiver callbacks; the main thread unless the app sets another poster. */
    public interface MainThreadPoster {
        void post(Runnable runnable);
    }

    private volatile MixPushLogger logger;
    private volatile MixPushReceiver receiver;
    private volatile MainThreadPoster poster;

    private MixPushClient() {
    }

    public static MixPushClient getInstance() {
        return INSTANCE;
    }

    public void setLogger(MixPushLogger logger) {
        this.logger = logger;
    }

    public void setPushReceiver(MixPushReceiver receiver) {
        this.receiver = receiver;
    }

    public void setMainThreadPoster(MainThreadPoster poster) {
        this.poster = poster;
    }

    /** Registers with the device's push platform: none is available, so no token comes back. */
    public void register(final Context context) {
        log("register: no vendor push platform available on this device");
        final MixPushReceiver target = receiver;
        if (target == null) {
            return;
        }
        Runnable deliver = () -> target.onRegister(context, new RegisterResult(null, null));
        MainThreadPoster current = poster;
        if (current != null) {
            current.post(deliver);
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }

    void log(String content) {
        MixPushLogger current = logger;
        if (current != null) {
            current.log(TAG, content);
        }
    }
}
