// Stand-in for the JPush push SDK (a push service that can't be had here): a notification look
// with its own layout (layout id and the ids of its icon, title and text views). The stand-in
// receives no pushes, so it only holds the settings.
package cn.jpush.android.api;

import android.content.Context;

public class CustomPushNotificationBuilder extends BasicPushNotificationBuilder {
    public int layoutIconDrawable;
    final int[] layoutIds;

    public CustomPushNotificationBuilder(Context context, int layout, int iconId, int titleId, int textId) {
        super(context);
        layoutIds = new int[] {layout, iconId, titleId, textId};
    }
}
