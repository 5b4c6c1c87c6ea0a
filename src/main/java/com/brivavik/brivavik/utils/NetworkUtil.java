/*
 * Answers connectivity questions from the active network reported by ConnectivityManager. isWifi,
 * isMobile, getNetworkType and isNetworkAvailable all start from getActiveNetworkInfo, which
 * returns null when the service or an active network is missing.
 */
package com.brivavik.brivavik.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 *
 */
public class NetworkUtil {
    /**
     * 获取默认的可用网络连接
     *
     * @param context
     * @return 可用网络连接
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            return connectivity.getActiveNetworkInfo();
        } else {
            return null;
        }
    }

    /**
     * 判断wifi是否可以进行联网操作
     *
     * @param context
     * @return
     */
    public static boolean isWifi(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 判断GPRS是否可以进行联网操作
     *
     * @param context
     * @return
     */
    public static boolean isMobile(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前网络类型
     *
     * @param context
     * @return
     */
    public static String getNetworkType(Context context) {
        // The result is "NotReachable" with no active network and "WIFI" or "WWAN" for those
        // types. It stays "Unknown" for any other active type. isWifi and isMobile each query the
        // active network again.
        String networkType = "Unknown";
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null) {
            if (isWifi(context)) {
                networkType = "WIFI";
            } else if (isMobile(context)) {
                networkType = "WWAN";
            }
        } else {
            networkType = "NotReachable";
        }
        return networkType;
    }

    /**
     * 是否有网络
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // An active network merely being present is enough; its connected state is not checked.
        return info != null;
    }
}
