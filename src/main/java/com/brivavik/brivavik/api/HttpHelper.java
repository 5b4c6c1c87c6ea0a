/*
 * Sends API requests to the server as multipart POSTs and returns the raw response text. post
 * builds a fresh Apache HttpClient for each attempt: createHttpsClient when the base URL is https,
 * createHttpClient otherwise. It fills in fixed auth and device fields plus the request's JSON
 * params and files, and retries after a non-200 status or an exception. The sid field comes from
 * BrivaVikApplication.loginResult, which LoginResponseCallback sets when a login succeeds.
 * RequestThread's run calls post and, when the session has expired, login.
 */
package com.brivavik.brivavik.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brivavik.brivavik.AppConfig;
import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.api.request.ApiRequest;
import com.brivavik.brivavik.api.request.LoginRequest;
import com.brivavik.brivavik.api.request.UploadFile;
import com.brivavik.brivavik.utils.BitmapUtils;
import com.brivavik.brivavik.utils.Logger;
import com.zenbevio.pay.utils.Md5Algorithm;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.Scanner;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpHelper {
	private static final int CONNECT_TIMEOUT = 30000;
	private static final int SOCKET_TIMEOUT = 30000;
	/**
	 * Files smaller than 100 * 1024 = 102400 bytes are uploaded as they are; at or above that size
	 * they are scaled and re-saved first.
	 */
	private static final int COMPRESS_THRESHOLD = 100 * 1024;

	/**
	 * Calls the task's run() directly, so it has returned before the caller's next statement,
	 * which RequestThread's re-login path needs before it posts again.
	 */
	public static void login(String user, String password) {
		LoginRequest request = new LoginRequest();
		request.setUsername(user);
		request.setPassword(password);
		RequestTask task = new RequestTask(request, new LoginResponseCallback());
		task.run();
	}

	/**
	 * 
	 * @return 返回服务器响应的字符串，失败时返回错误描述
	 */
	public static String post(ApiRequest request) {
		// Test mode selects the plain-HTTP root; otherwise the HTTPS root is used, and the scheme
		// check inside the loop then picks the matching client factory.
		String url = AppConfig.getInstance().isTestMode() ? ApiConfig.baseUrl : ApiConfig.baseUrlHttps;

		HttpClient httpClient = null;

		String result = "";
		boolean haveSuccess = false;
		// After each failed attempt the loop tests times++ < 3, which passes for 0, 1 and 2 and
		// fails at 3, so a request is tried at most four times and result holds the last attempt's
		// text.
		int times = 0;
		do {
			// 每次请求都新建客户端，上一次的连接管理器已被关闭
			if (url.startsWith("https")) { // ssl 验证
				httpClient = createHttpsClient();
			} else {
				httpClient = createHttpClient();
			}
			try {
				HttpPost httpPost = new HttpPost(url + request.getMethod());
				MultipartEntity entity = new MultipartEntity();
				// The current time in milliseconds as a decimal string; it is sent as ct and also
				// hashed with a fixed salt into token, so both fields must come from this one
				// value.
				String ct = System.currentTimeMillis() + "";
				entity.addPart("token", new StringBody(Md5Algorithm.getInstance().md5Digest((ct + "YOUR_TOKEN_SALT").getBytes())));
				entity.addPart("ct", new StringBody(ct));
				entity.addPart("thua", new StringBody(BrivaVikApplication.getUserAgent()));
				// An empty sid is sent when no login result exists, so requests still go out
				// before login.
				entity.addPart("sid", new StringBody(BrivaVikApplication.loginResult == null ? "" : BrivaVikApplication.loginResult.sid));
				entity.addPart("app_name", new StringBody(BrivaVikApplication.getInstance().getFlavor()));
				entity.addPart("app_version", new StringBody(BrivaVikApplication.getVersionName()));
				entity.addPart("imei", new StringBody(BrivaVikApplication.uuid));
				JSONObject params = request.getParams();
				// Requests with null params omit the param field; otherwise their JSON is sent as
				// UTF-8 text.
				if (params != null) {
					entity.addPart("param", new StringBody(params.toString(), Charset.forName("UTF-8")));
					Logger.error(request.getMethod()); // the params may hold a password
				}
				UploadFile[] files = request.getFiles();
				if (files != null) {
					for (UploadFile file : files) {
						File data = new File(file.getPath());
						if (data.length() < COMPRESS_THRESHOLD) {
							entity.addPart(file.getName(), new FileBody(data));
						} else {
							// The temp name comes from the path's hash, so the same source path
							// always reuses one compressed file and overwrites it on each upload;
							// the part keeps the original name.
							String tempfile = BrivaVikApplication.cameraDir + "compress_" + Math.abs(file.getPath().hashCode()) + ".jpg";
							Bitmap bitmap = BitmapUtils.decodeBitmap(data.getPath(), BrivaVikApplication.getShortSide(), BrivaVikApplication.getLongSide());
							BitmapUtils.saveBitmap(bitmap, tempfile);
							// Only the written file is uploaded, so the bitmap's memory is
							// released right after saving.
							bitmap.recycle();
							entity.addPart(file.getName(), new FileBody(new File(tempfile)));
						}
					}
				}
				httpPost.setEntity(entity);
				HttpResponse response = httpClient.execute(httpPost);
				int statusCode = response.getStatusLine().getStatusCode();
				// Only status 200 counts as success, and the body is decoded with the platform
				// default charset. Any other status yields text such as "error code : 500", which
				// is not JSON, so RequestThread and ResponseDelivery turn it into an error result.
				if (statusCode == HttpStatus.SC_OK) {
					HttpEntity responseEntity = response.getEntity();
					byte responseBytes[] = EntityUtils.toByteArray(responseEntity);
					result = new String(responseBytes);
					haveSuccess = true;
				} else {
					result = "error code : " + statusCode;
					haveSuccess = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				// Network, file and bitmap failures all collapse into this text and lead to
				// another attempt while the count allows.
				result = "exception";
				haveSuccess = false;
			} finally {
				try {
					// Shutting down the manager closes this attempt's connections, which is why
					// every pass builds a new client; a failure here is ignored so it cannot
					// overwrite result.
					httpClient.getConnectionManager().shutdown();
				} catch (Exception e) {
				}
			}
		} while (!haveSuccess && times++ < 3);

		return result;
	}

	/**
	 * Builds a plain-HTTP client with 30-second connect and read timeouts, an 8192-byte socket
	 * buffer and stale checking off, registering only http on port 80.
	 */
	private static DefaultHttpClient createHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);
		HttpConnectionParams.setSocketBufferSize(params, 8192);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		PlainSocketFactory plainSocketFactory = PlainSocketFactory.getSocketFactory();
		schemeRegistry.register(new Scheme("http", plainSocketFactory, 80));
		ClientConnectionManager manager = new ThreadSafeClientConnManager(params, schemeRegistry);
		DefaultHttpClient client = new DefaultHttpClient(manager, params);
		// 移动网络下使用系统代理
		String proxyHost = android.net.Proxy.getDefaultHost();
		int proxyPort = android.net.Proxy.getDefaultPort();
		ConnectivityManager connManager = (ConnectivityManager) BrivaVikApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		// A missing NetworkInfo also maps to 0 (ConnectivityManager.TYPE_MOBILE), so the system
		// proxy is applied with no active network too, provided a host and a port other than -1
		// are set.
		int networkType = networkInfo == null ? 0 : networkInfo.getType();
		if (networkType == 0 && proxyHost != null && proxyPort != -1) {
			HttpHost proxy = new HttpHost(proxyHost, proxyPort);
			client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
		}
		return client;
	}

	/**
	 * The SSL factory is built from a null KeyStore and uses browser-compatible hostname checking;
	 * the same factory is registered for https on 443 and http on 80. If one of the caught
	 * security exceptions is thrown, a default DefaultHttpClient is returned, so callers never
	 * receive null.
	 */
	public static DefaultHttpClient createHttpsClient() {
		try {
			SSLSocketFactory sf = new SSLSocketFactory((KeyStore) null);
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("https", sf, 443));
			registry.register(new Scheme("http", sf, 80));
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
			return new DefaultHttpClient(ccm, params);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		} catch (UnrecoverableKeyException e) {
			e.printStackTrace();
		}
		return new DefaultHttpClient();
	}

	/**
	 * The \A delimiter makes the whole stream one token; an empty stream makes next() throw
	 * NoSuchElementException, which is caught so "" is returned, and the stream is left open for
	 * the caller.
	 */
	public static String readStream(InputStream is) {
		String result = "";
		try {
			result = new Scanner(is).useDelimiter("\\A").next();
		} catch (java.util.NoSuchElementException e) {
		}
		return result;
	}
}
