// Stand-in for the WeChat SDK (com.tencent.mm.sdk): makes the IWXAPI. No WeChat app is here:
// a sign-in is answered "cancelled" unless a test called signInAs, a share is answered "sent",
// and both answers come back, as from WeChat, by starting the package's wxapi.WXEntryActivity.
// A pay request is only kept: WeChat answers pay to a wxapi.WXPayEntryActivity, which the app lacks.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

	private static final String EXTRA_KIND = "wx_standin_kind";
	private static final String EXTRA_ERR_CODE = "wx_standin_err_code";
	private static final String EXTRA_TRANSACTION = "wx_standin_transaction";
	private static final String EXTRA_CODE = "wx_standin_code";
	private static final String EXTRA_STATE = "wx_standin_state";

	/** Test hook: the code a sign-in answers with; null answers "cancelled". */
	private static String authCode;

	/** The last request sent to WeChat, for tests to read. */
	public static BaseReq lastReq;

	private WXAPIFactory() {
	}

	/** Test hook: the next sign-ins succeed with this code (null: the user cancels). */
	public static void signInAs(String code) {
		authCode = code;
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new Api(context);
	}

	/**
	 * checkSignature is ignored here and no signature is checked, while the WeChat SDK verifies
	 * the WeChat app's signature when it is true.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(context);
	}

	private static class Api implements IWXAPI {

		private final Context context;

		Api(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			lastReq = req;
			Intent answer = new Intent();
			answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
			answer.putExtra(EXTRA_TRANSACTION, req.transaction);
			if (req instanceof SendAuth.Req) {
				answer.putExtra(EXTRA_KIND, "auth");
				answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
				if (authCode == null) {
					answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
				} else {
					answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
					answer.putExtra(EXTRA_CODE, authCode);
				}
			} else if (req instanceof SendMessageToWX.Req) {
				answer.putExtra(EXTRA_KIND, "message");
				answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			} else {
				return true;
			}
			if (!(context instanceof Activity)) {
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(answer);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			String kind = intent == null ? null : intent.getStringExtra(EXTRA_KIND);
			BaseResp resp;
			if ("auth".equals(kind)) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = intent.getStringExtra(EXTRA_CODE);
				auth.state = intent.getStringExtra(EXTRA_STATE);
				resp = auth;
			} else if ("message".equals(kind)) {
				resp = new SendMessageToWX.Resp();
			} else {
				return false;
			}
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
			resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
			handler.onResp(resp);
			return true;
		}
	}
}
