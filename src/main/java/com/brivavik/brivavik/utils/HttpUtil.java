/*
 * Network helpers built on two HTTP stacks. executeRequest and requestBytes send byte payloads
 * through the Apache client, while openConnection and downloadBytes use HttpURLConnection. Both
 * stacks go through a carrier proxy only when getProxyAddress finds one, which happens on a mobile
 * active network or when there is no application context. The proxy host comes from
 * android.net.Proxy settings and falls back to the preferred APN row read by getSystemProxy. The
 * remaining methods answer connectivity questions through ConnectivityManager.
 */
package com.brivavik.brivavik.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;

import com.brivavik.brivavik.BrivaVikApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

/**
 * Apache网路资源获取工具
 *
 */
public class HttpUtil {

    public static final String POST = "POST";
    public static final String GET = "GET";
    /**
     * Timeouts of the Apache requests and of openConnection and downloadBytes.
     */
    public static final int CONNECT_TIMEOUT_MS = 15000;
    public static final int READ_TIMEOUT_MS = 30000;
    /**
     * Chunk size for readStream: 5 * 1024 = 5120 bytes per read.
     */
    public static final int BUFFER_SIZE = 5 * 1024;
    public static ThreadSafeClientConnManager connManager = null;

    /**
     * Buffers the whole response body from executeRequest in memory. consumeContent then releases
     * the entity so the underlying connection is let go.
     */
    public static byte[] requestBytes(String url, byte[] data, String requestMethod, BasicHeader[] headers)
            throws IOException {
        HttpEntity entity = executeRequest(url, data, requestMethod, headers);
        byte[] body = EntityUtils.toByteArray(entity);
        entity.consumeContent();
        return body;

    }

    /**
     * Builds a fresh client per call with a 15 s connect and a 30 s socket timeout. POST sends
     * data as the body. Any other method becomes a GET with data appended after "?", decoded with
     * the platform default charset, so data must be non-null in both cases. Example: data
     * "a=1&b=2" turns url into url + "?a=1&b=2".
     */
    public static HttpEntity executeRequest(String url, byte[] data, String requestMethod, BasicHeader[] headers)
            throws IOException {
        final BasicHttpParams httpParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParams, CONNECT_TIMEOUT_MS);
        HttpConnectionParams.setSoTimeout(httpParams, READ_TIMEOUT_MS);
        HttpRequestBase request = null;
        final ByteArrayEntity entity = new ByteArrayEntity(data);
        if (requestMethod.equals(POST)) {
            final HttpPost httpPost = new HttpPost(url);
            httpPost.setEntity(entity);
            request = httpPost;
        } else {
            request = new HttpGet(url + "?" + new String(data));
        }
        if (headers != null) {
            for (BasicHeader header : headers) {
                request.addHeader(header);
            }
        }
        DefaultHttpClient client = new DefaultHttpClient(httpParams);
        // The returned address only decides whether a proxy is used. Host and port are then
        // resolved again: per-context proxy settings first, then the global defaults, then the
        // preferred APN row. Each fallback is taken only while host is blank or port is not
        // positive.
        if (getProxyAddress() != null) {
            String host = Proxy.getDefaultHost();
            int port = Proxy.getDefaultPort();
            Context context = getAppContext();
            if (context == null) {
                host = Proxy.getDefaultHost();
                port = Proxy.getDefaultPort();
            } else {
                host = Proxy.getHost(context);
                port = Proxy.getPort(context);
                if (host == null || host.trim().length() == 0 || port <= 0) {
                    host = Proxy.getDefaultHost();
                    port = Proxy.getDefaultPort();
                }
            }
            if (host == null || host.trim().length() == 0 || port <= 0) {
                ProxyInfo proxyInfo = getSystemProxy();
                host = proxyInfo.host;
                port = proxyInfo.port;
            }
            final HttpHost proxy = new HttpHost(host, port);
            // Sets the Apache default-proxy route parameter, so every request from this client
            // goes through the chosen host.
            client.getParams().setParameter("http.route.default-proxy", proxy);
        }
        HttpResponse response = null;
        response = client.execute(request);
        int statusCode = response.getStatusLine().getStatusCode();
        // Only the entity is returned, and the caller must consume it, as requestBytes does.
        return response.getEntity();
    }

    /**
     * True only when the active network is Wi-Fi. Connected state is not checked, and a missing
     * application instance or service gives false.
     */
    public static boolean isWifiConnected() {
        Context context = BrivaVikApplication.getInstance();
        if (context != null) {
            final ConnectivityManager connMan = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMan != null) {
                NetworkInfo activeNetworkInfo = connMan.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With a context, returns null when the active network is absent or not mobile, so Wi-Fi goes
     * direct. On mobile it tries the context's proxy, then the default proxy, then the APN row;
     * with no context it uses the default proxy alone. A blank final host also yields null, for
     * example when the APN matches none of the wap prefixes.
     */
    public static InetSocketAddress getProxyAddress() {
        InetSocketAddress address = null;
        Context context = getAppContext();
        String host;
        int port;
        if (context == null) {
            host = Proxy.getDefaultHost();
            port = Proxy.getDefaultPort();
        } else {
            final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                host = Proxy.getHost(context);
                port = Proxy.getPort(context);
                if (host == null || host.trim().length() == 0 || port <= 0) {
                    host = Proxy.getDefaultHost();
                    port = Proxy.getDefaultPort();
                    if (host == null || host.trim().length() == 0 || port <= 0) {
                        final ProxyInfo proxyInfo = getSystemProxy();
                        host = proxyInfo.host;
                        port = proxyInfo.port;
                    }
                }
            } else {
                return address;
            }
        }
        if (host != null && host.trim().length() > 0) {
            address = new InetSocketAddress(host, port);
        }
        return address;
    }

    /**
     * Like isWifiConnected, but the active network must also report isAvailable().
     */
    public static boolean isWifiAvailable() {
        ConnectivityManager connMan = (ConnectivityManager) BrivaVikApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connMan.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            int networkType = activeNetworkInfo.getType();
            if (networkType == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses an HTTP-type java.net.Proxy when an address is found and a direct connection otherwise.
     * Nothing is connected until the caller connects or reads.
     */
    public static HttpURLConnection openProxiedConnection(final URL url) throws IOException {
        final InetSocketAddress proxyAddress = getProxyAddress();
        if (proxyAddress == null) {
            return (HttpURLConnection) url.openConnection();
        }
        final java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, proxyAddress);
        return (HttpURLConnection) url.openConnection(proxy);
    }

    /**
     * Applies the same 15 s connect and 30 s read timeouts as the Apache path. The caller owns the
     * returned connection and its disconnect.
     */
    public static HttpURLConnection openConnection(final String url) throws IOException {
        final HttpURLConnection connection = openProxiedConnection(new URL(url));
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        return connection;
    }

    public static byte[] downloadBytes(final String url) throws IOException {
        final URL mURL = new URL(url);
        final HttpURLConnection connection = openProxiedConnection(mURL);
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        // getInputStream performs the request. readStream then closes the stream and disconnects,
        // so the caller never holds the connection.
        return readStream(connection, connection.getInputStream());
    }

    /**
     * Reads the whole body, with or without a Content-Length. The stream is closed and the
     * connection released however the read ends.
     */
    private static byte[] readStream(HttpURLConnection connection, InputStream is) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] tempBuffer = new byte[BUFFER_SIZE];
        int readCount = 0;
        try {
            // Only readCount bytes are written, because a read may fill just part of the buffer.
            // For example, a 12000-byte body could arrive as reads of 5120, 5120 and 1760 bytes.
            while ((readCount = is.read(tempBuffer)) != -1) {
                bytes.write(tempBuffer, 0, readCount);
            }
        } finally {
            if (is != null) {
                is.close();
            }
            connection.disconnect();
        }
        return bytes.toByteArray();
    }

    private static Context getAppContext() {
        return BrivaVikApplication.getInstance();
    }

    /**
     * Content URI of the preferred APN row, queried by getSystemProxy.
     */
    private static Uri preferredApnUri   = Uri.parse("content://telephony/carriers/preferapn");
    public static String         ctnetApn         = "ctnet";
    /**
     * getSystemProxy matches the wap names as prefixes of the lower-cased APN name, so a name such
     * as "cmwap2" counts as cmwap.
     */
    public static String         ctwapApn         = "ctwap";
    public static String         cmnetApn         = "cmnet";
    public static String         cmwapApn         = "cmwap";
    public static String         uninetApn        = "uninet";
    public static String         uniwapApn        = "uniwap";

    /**
     * Holds the proxy result. The defaults, an empty host and port -1, mean no proxy was found,
     * and they make getProxyAddress return null.
     */
    static class ProxyInfo {
        public String host = "";
        public int port = -1;
    }

    /**
     * Reads the preferred APN row. Any failure, such as no row, no permission or a non-numeric
     * port, is logged or swallowed and leaves the defaults in place. The cursor is closed however
     * the reading ends.
     */
    private static ProxyInfo getSystemProxy() {
        Context context = getAppContext();
        ProxyInfo pInfo = new ProxyInfo();
        try {
            Cursor c = null;
            try {
                // 取得当前访问的接入点
                c = context.getContentResolver().query(preferredApnUri, null, null, null, null);
                c.moveToFirst();
                // 取得代理着其ＩＰ地址
                String proxyStr = c.getString(c.getColumnIndex("proxy"));
                if (proxyStr != null) {
                    proxyStr = proxyStr.toLowerCase();
                }
                // 取得代理着其的接口
                String portStr = c.getString(c.getColumnIndex("port"));
                // 取得接入点的apn字段(ctnet,…………)
                String apnName = c.getString(c.getColumnIndex("apn"));
                // 如果接入点不为空，则将其转化为小写字母
                if (apnName != null) {
                    apnName = apnName.toLowerCase();
                }
                // Only the three wap APN families get a proxy. For each, the row's own proxy and
                // port are used when the proxy is non-empty and the port parses to a positive
                // number; otherwise a fixed host for that family is used with port 80.
                if (apnName != null && apnName.startsWith(HttpUtil.ctwapApn)) {
                    if (proxyStr != null && proxyStr.length() > 0 && Integer.valueOf(portStr).intValue() > 0) {
                        pInfo.host = proxyStr;
                        pInfo.port = Integer.valueOf(portStr);
                    } else {
                        pInfo.host = "10.0.0.200";
                        pInfo.port = 80;
                    }
                } else if (apnName != null && apnName.startsWith(HttpUtil.cmwapApn)) {
                    if (proxyStr != null && proxyStr.length() > 0 && Integer.valueOf(portStr).intValue() > 0) {
                        pInfo.host = proxyStr;
                        pInfo.port = Integer.valueOf(portStr);
                    } else {
                        pInfo.host = "10.0.0.172";
                        pInfo.port = 80;
                    }
                } else if (apnName != null && apnName.startsWith(HttpUtil.uniwapApn)) {
                    if (proxyStr != null && proxyStr.length() > 0 && Integer.valueOf(portStr).intValue() > 0) {
                        pInfo.host = proxyStr;
                        pInfo.port = Integer.valueOf(portStr);
                    } else {
                        pInfo.host = "10.0.0.172";
                        pInfo.port = 80;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }
        } catch (Throwable t) {

        }
        return pInfo;
    }

    /**
     * Scans every network, not just the active one, and returns true on the first one in CONNECTED
     * state. A missing service or list gives false.
     */
    public  static  boolean isNetworkConnected(Context context){

        NetworkInfo[] allNetworkInfo;
        boolean isConnected = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (int i = 0; i < allNetworkInfo.length; i++) {
                    if (allNetworkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
                return isConnected;
            }
        }
        return isConnected;
    }
}
