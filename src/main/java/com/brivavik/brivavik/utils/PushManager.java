/*
 * Process-wide entry point for push setup. initJPush starts the SDK, initPush registers two
 * notification builders and records success in preferences, and setAlias queues alias
 * registration. Alias work flows from setAlias through the shared handler to AliasHandler, which
 * calls the SDK with aliasCallback. AliasCallback then records success or posts to the same
 * handler again, so those classes read handler, aliasCallback and context directly.
 */
package com.brivavik.brivavik.utils;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.brivavik.brivavik.R;

public class PushManager {

    static final int SET_ALIAS_MSG = 1001;
    final Handler handler;
    final TagAliasCallback aliasCallback;
    Context context;

    private static PushManager instance = null;

    /**
     * The handler comes from the no-argument Handler constructor, so it binds to the Looper of the
     * thread that first calls getInstance. That thread must have a Looper, and alias calls run on
     * it.
     */
    private PushManager(Context context) {
        handler=new AliasHandler(this);
        aliasCallback= new AliasCallback(this);
        this.context = context;
    }

    /**
     * 获得实例
     *
     * @param context
     * @return
     */
    public static PushManager getInstance(Context context) {
        // Double-checked singleton: only the first call's context is kept, and contexts passed
        // later are ignored.
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 初始化推送服务
     *
     * @param context
     */
    public static void initJPush(Context context, boolean debug) {
        JPushInterface.init(context);
        JPushInterface.setDebugMode(debug);
    }

    /**
     * 初始化推送内容
     */
    public void initPush() {
        setupBasicBuilder();
        setupCustomBuilder();
        SpHelper.getInstance(context).putBoolean("is_custom_builder_success", true);
    }


    /**
     * 设置推送账号
     *
     * @param alias
     */
    public void setAlias(String alias) {
        // An empty alias, or one that DeviceUtils.isValidAlias rejects, is dropped without any
        // callback.
        if (!TextUtils.isEmpty(alias)) {
            if (DeviceUtils.isValidAlias(alias)) {
                handler.sendMessage(handler.obtainMessage(SET_ALIAS_MSG, alias));
            }

        }
    }


    /**
     * 设置拓展
     */
    private void setupBasicBuilder() {
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
        builder.statusBarDrawable = R.drawable.jpush_notification_icon;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;
        builder.notificationDefaults = Notification.DEFAULT_SOUND;
        // Registered under id 1; the custom builder uses id 2.
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    /**
     * 设置自定义推送内容
     */
    private void setupCustomBuilder() {
        CustomPushNotificationBuilder builder = new CustomPushNotificationBuilder(context,
                R.layout.customer_notitfication_layout,
                R.id.icon, R.id.title, R.id.text);

        //指定定制的 Notification Layout
        builder.statusBarDrawable = R.drawable.jpush_notification_icon;
        builder.layoutIconDrawable = R.drawable.ic_launcher;
        JPushInterface.setPushNotificationBuilder(2, builder);
    }
}
