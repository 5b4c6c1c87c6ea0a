// Stand-in for the JPush push SDK (a push service that can't be had here): how a pushed
// notification looks. The stand-in receives no pushes, so it only holds the settings.
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    public int statusBarDrawable;
    public int notificationFlags;
    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
