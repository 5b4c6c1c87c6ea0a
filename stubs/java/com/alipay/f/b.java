// Stand-in for the Alipay payment helper (shrunk names; payment can't be had here). Alipay is not
// installed, so a payment never happens: a(...) answers "cancelled by the user" (resultStatus 6001)
// through the caller's handler, as message what=1 with the raw result text.
package com.alipay.f;

import android.app.Activity;
import android.os.Handler;

public class b {
    public static void a(Activity activity, String subject, String body, String price, String outTradeNo, Handler handler) {
        handler.sendMessage(handler.obtainMessage(1, "resultStatus={6001};memo={用户中途取消};result={}"));
    }
}
