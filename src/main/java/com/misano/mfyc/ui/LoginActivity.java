/*
 * Login screen. Phone and password go to a LoginTask, and three buttons start Weibo, WeChat or QQ
 * authorization with their own listeners. The register and find-password screens open with request
 * code 1; a RESULT_OK from either sets RESULT_OK here and finishes, passing the success back to
 * this screen's caller. WeChat responses arrive in onResp, which starts a WeixinLoginTask with the
 * auth code on success and finishes otherwise. Weibo results reach the SsoHandler through
 * onActivityResult.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.welrevio.mfyc.R;
import com.welrevio.mfyc.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.misano.mfyc.util.ToastUtil;

/**
 * 登陆/注册
 * 
 */
public class LoginActivity extends WXEntryActivity implements IWXAPIEventHandler {

	String nickname = "";
	String avatar = "";
	String openId = "";
	String token = "";
	String unionId = "";
	String gender = "";

	private EditText phoneInput;
	private EditText passwordInput;

	/**
	 * Kept as a field because onActivityResult must forward results to the same handler that
	 * started authorize; it stays null until the Weibo button is used.
	 */
	private com.sina.weibo.sdk.auth.sso.SsoHandler weiboAuth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_d01_1);
		setTitleText("登录");

		phoneInput = (EditText) findViewById(R.id.edit1);
		passwordInput = (EditText) findViewById(R.id.edit2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title:
			Intent intent = new Intent(this, RegistActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.subtitle:
			intent = new Intent(this, FindPassActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.submit:
			String phone = phoneInput.getText().toString();
			String password = passwordInput.getText().toString();
			// Only emptiness is checked here; no format or length rule is applied before LoginTask
			// runs.
			if (phone == null || "".equals(phone)) {
				ToastUtil.show(this, "请输入手机号码");
			} else if (password == null || "".equals(password)) {
				ToastUtil.show(this, "请输入密码");
			} else {
				LoginTask task = new LoginTask(this);
				task.execute(new String[] { phone, password });
			}
			break;
		case R.id.confirm:
			loginWithWeixin();
			break;
		case R.id.l_qq:
			loginWithQQ();
			break;
		case R.id.l_weibo:
			loginWithWeibo();
			break;
		}
	}

	private void loginWithWeibo() {
		com.sina.weibo.sdk.auth.AuthInfo auth = new com.sina.weibo.sdk.auth.AuthInfo(this,
				"YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html", "");
		weiboAuth = new com.sina.weibo.sdk.auth.sso.SsoHandler(this, auth);
		weiboAuth.authorize(new WeiboLoginListener(this));
	}

	private void loginWithWeixin() {
		// The API object and this activity as event handler are stored in fields inherited from
		// WXEntryActivity rather than in locals.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		wxEventHandler = this;
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		SendAuth.Req req = new SendAuth.Req();
		req.openId = "YOUR_WECHAT_APP_ID";
		req.scope = "snsapi_userinfo";
		// Each request gets a fresh state value, taken from the current time in milliseconds as a
		// string.
		req.state = System.currentTimeMillis() + "";
		wxApi.sendReq(req);
	}

	private void loginWithQQ() {
		com.tencent.tauth.Tencent qqAuth = com.tencent.tauth.Tencent.createInstance(
				"YOUR_QQ_APP_ID", this.getApplicationContext());

		QqLoginListener loginListener = new QqLoginListener(this);
		// QqTokenListener receives the same Tencent instance and the QqLoginListener, so the token
		// step and the login step share one instance.
		qqAuth.login(this, "all", new QqTokenListener(this, qqAuth, loginListener));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwarded for every request code, before the request-code-1 check below, so Weibo
		// results are handled whatever else the result means.
		if (weiboAuth != null) {
			weiboAuth.authorizeCallBack(requestCode, resultCode, data);
		}

		// Request code 1 covers both RegistActivity and FindPassActivity, so success in either one
		// closes login with RESULT_OK.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			setResult(RESULT_OK);

			finish();
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		super.onResp(resp);

		// super.onResp runs first for every response; any non-OK code, such as a cancel, goes to
		// default and finishes the screen.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			if (resp instanceof SendAuth.Resp) {
				SendAuth.Resp authResp = (SendAuth.Resp) resp;

				WeixinLoginTask task = new WeixinLoginTask(this);
				task.execute(new String[] { authResp.code });
				break;
			}
			// a successful response that is not an auth response closes the screen
		default:
			finish();
			break;
		}
	}
}
