/*
 * Exercises ApiRequests against the in-process ShopServer. Each test starts a request, idles the
 * main looper until the callback has filled the answer slot, and checks both the returned bean and
 * what the server recorded. setUp empties the server's call log and drops any login, and tearDown
 * puts back the server salt and the stored credentials that single tests change. The cases are a
 * signed feedback call, a flag sent as a parameter, a rejected signature, no network, an
 * unreachable host, and a session the server no longer knows that is renewed by logging in again.
 */
package com.brivavik.brivavik.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.brivavik.brivavik.AppConfig;
import com.brivavik.brivavik.BrivaVikApplication;
import com.brivavik.brivavik.TestSupport;
import com.brivavik.brivavik.bean.BaseResultBean;
import com.brivavik.brivavik.bean.LoginResultBean;
import com.brivavik.server.ShopServer;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A call goes out signed on a worker thread and its answer comes back on the UI thread. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {
    /**
     * Taken in setUp; its received log, feedback list, lastParam map and sessions are what the
     * tests check.
     */
    private ShopServer server;
    /**
     * One slot written by the callback; since the helpers wait only for it to be non-null, each
     * test sends one request through it.
     */
    private final BaseResultBean[] answer = new BaseResultBean[1];

    @Before
    public void setUp() {
        server = TestSupport.server();
        // Cleared so that an exact comparison of calls, as in the expired-session test, sees only
        // this test's requests.
        server.received.clear();
        // Every test starts logged out.
        BrivaVikApplication.loginResult = null;
    }

    @After
    public void tearDown() {
        TestSupport.server();
        // wrongTokenGetsErrorBean changes the salt; it is put back here so that the next test is
        // signed with a salt the server accepts.
        server.salt = "YOUR_TOKEN_SALT";
        BrivaVikApplication.loginResult = null;
        AppConfig.getInstance().setUser("");
        AppConfig.getInstance().setPassword("");
    }

    /**
     * Sends feedback and idles until the callback has run, returning the answer whether it
     * succeeded or not.
     */
    private BaseResultBean feedback(String content) {
        ApiRequests.startFeedbackRequest("me@example.com", content, result -> answer[0] = result);
        assertTrue(TestSupport.idleUntil(() -> answer[0] != null));
        return answer[0];
    }

    @Test
    public void feedbackIsSignedSentAndAnswered() {
        assertTrue(feedback("发货太慢").isSuccess());
        String last = server.feedback.get(server.feedback.size() - 1).optString("content");
        assertEquals("发货太慢", last);
    }

    @Test
    public void goodsBySkuSendsTheCallersFlag() {
        ApiRequests.startDetailBySkuRequest("100101", true, result -> answer[0] = result);
        assertTrue(TestSupport.idleUntil(() -> answer[0] != null));
        assertTrue(answer[0].isSuccess());
        // The boolean true is expected to reach the server as the string 1 in the is_all
        // parameter.
        assertEquals("1", server.lastParam.get(ApiConfig.getDetailBySkuMethod).optString("is_all"));
    }

    @Test
    public void wrongTokenGetsErrorBean() {
        int stored = server.feedback.size();
        // With another salt on the server, the app's signature no longer matches, so the server
        // answers with its error message and the feedback count stays as read above.
        server.salt = "another salt";
        BaseResultBean result = feedback("好用");
        assertFalse(result.isSuccess());
        assertEquals("非法请求", result.msg);
        assertEquals(stored, server.feedback.size());
    }

    @Test
    public void noNetworkGivesFailureBeanAndSendsNothing() {
        Context app = BrivaVikApplication.getInstance();
        // Robolectric's ConnectivityManager shadow reports no active network; the app must return
        // the generic error bean without contacting the server, which the empty received log
        // proves.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        BaseResultBean result = feedback("好用");
        assertFalse(result.isSuccess());
        assertEquals(BaseResultBean.errorResult().msg, result.msg);
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void unreachableServerGivesFailureBean() {
        // Port 1 on localhost has nothing listening; both base URLs are set so that the call fails
        // whichever one is used.
        ApiConfig.baseUrl = ApiConfig.baseUrlHttps = "http://127.0.0.1:1/api/v1/";
        BaseResultBean result = feedback("好用");
        assertFalse(result.isSuccess());
        assertEquals(BaseResultBean.errorResult().msg, result.msg);
    }

    @Test
    public void expiredSessionLogsInAgainAndResends() {
        AppConfig.getInstance().setUser("13800000000");
        AppConfig.getInstance().setPassword("123456");
        // A login bean whose sid the server has no session for, while the stored user name and
        // password let the app log in again.
        LoginResultBean stale = new LoginResultBean();
        stale.sid = "expired";
        BrivaVikApplication.loginResult = stale;

        assertTrue(feedback("再试一次").isSuccess());
        // Expected order: the feedback is refused for its sid, a login follows, and the same
        // feedback is sent again, with nothing else in between.
        List<String> calls = Arrays.asList(ApiConfig.feedbackMethod, ApiConfig.loginMethod, ApiConfig.feedbackMethod);
        assertEquals(calls, server.received);
        // The new sid on the login result maps to the user on the server, and the resent feedback
        // is recorded under that user.
        assertEquals("13800000000", server.sessions.get(BrivaVikApplication.loginResult.sid));
        assertEquals("13800000000", server.feedback.get(server.feedback.size() - 1).optString("user"));
    }
}
