// Stand-in for the OneSignal push SDK (the push service can't be had here): the calls the app
// makes are accepted and do nothing; no notification ever arrives. See the README's stand-in list.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    private OneSignal() {
    }

    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
    }

    public static void sendTag(String key, String value) {
    }
}
