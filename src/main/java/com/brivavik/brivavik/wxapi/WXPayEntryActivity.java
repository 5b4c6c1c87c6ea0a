package com.brivavik.brivavik.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat answers a payment by starting this activity (its name is fixed by the SDK). The answer is
 * passed on to the paying screen as the broadcast ACTION_PAY_RESULT with "code" (0 paid, -1 error,
 * -2 cancelled) and "msg"; the screens' registerWechatPayResultBrocate() listen for it.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	public static final String ACTION_PAY_RESULT = "com.brivavik.brivavik.action.WECHAT_PAY_RESULT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Intent intent = new Intent(ACTION_PAY_RESULT);
		intent.setPackage(getPackageName());
		intent.putExtra("code", resp.errCode);
		intent.putExtra("msg", resp.errStr);
		sendBroadcast(intent);
	}
}
