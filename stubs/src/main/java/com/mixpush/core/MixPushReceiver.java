// Stand-in for MixPush (com.mixpush.core): the app's callbacks for push registration and
// notifications. The base methods log what arrived through the client's logger.
package com.mixpush.core;

import android.content.Context;

public abstract class MixPushReceiver {

    public abstract void onRegister(Context context, RegisterResult registerResult);

    public void onNotificationMessageArrived(Context context, MixPushMessage message) {
        MixPushClient.getInstance().log("onNotificationMessageArrived " + message);
    }

    public void onNotificationMessageClicked(Context context, MixPushMessage message) {
        MixPushClient.getInstance().log("onNotificationMessageClicked " + message);
    }

    public void onAppOpened(Context context) {
        MixPushClient.getInstance().log("onAppOpened");
    }
}
