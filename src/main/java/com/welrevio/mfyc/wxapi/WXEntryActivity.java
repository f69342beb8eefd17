package com.welrevio.mfyc.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.misano.mfyc.base.BaseActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat answers the app by starting this activity. Started so, it hands a sign-in answer to
 * wxEventHandler and any other answer to currentActivity, then closes. The login and share screens
 * extend it for these fields and override onResp.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	public static IWXAPI wxApi;

	public static IWXAPIEventHandler wxEventHandler;

	public static WXEntryActivity currentActivity;

	public IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getClass() == WXEntryActivity.class) {
			handleAnswer(getIntent());
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		if (getClass() == WXEntryActivity.class) {
			handleAnswer(intent);
		}
	}

	private void handleAnswer(Intent intent) {
		api = WXAPIFactory.createWXAPI(this, null, false);
		api.handleIntent(intent, this);
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only the entry itself passes answers on; the screens that extend it handle their own.
		if (getClass() != WXEntryActivity.class) {
			return;
		}
		if (resp instanceof SendAuth.Resp) {
			if (wxEventHandler != null) {
				wxEventHandler.onResp(resp);
			}
		} else if (currentActivity != null) {
			currentActivity.onResp(resp);
		}
	}
}
