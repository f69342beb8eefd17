package com.misano.mfyc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.misano.mfyc.AppTest;
import com.misano.mfyc.R;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.ui.AgreementActivity;
import com.misano.mfyc.ui.FindPassActivity;
import com.misano.mfyc.ui.LoginActivity;
import com.misano.mfyc.ui.MyAccountActivity;
import com.misano.mfyc.ui.RegistActivity;
import com.misano.mfyc.ui.SettingActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.welrevio.mfyc.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Jobs B1-B6: log in, register, reset the password, log out, the account profile. */
public class AccountJobsTest extends AppTest {
	private static final String SENT = "发送成功，请查收短信！";

	@Before
	public void loggedOut() {
		prefs().setTempNo(null);
	}

	@After
	public void cancelSignIns() {
		WXAPIFactory.signInAs(null);
		Tencent.signInAs(null, null, null);
		com.sina.weibo.sdk.auth.sso.SsoHandler.signInAs(null, null, null);
	}

	@Test
	public void b1LogInWithPhoneReachesTheScreensThatAsk() throws Exception {
		LoginActivity login = logInAs(TEL, PASSWORD);
		await(finished(login));
		assertEquals(USER_ID, prefs().getTempNo());
		assertEquals(View.VISIBLE, open(SettingActivity.class).findViewById(R.id.button1).getVisibility());
	}

	@Test
	public void b2LogInWithWeChatQqAndWeiboRegistersThirdAccounts() throws Exception {
		WXAPIFactory.signInAs("c1");
		LoginActivity login = open(LoginActivity.class);
		click(login, R.id.confirm);
		Robolectric.buildActivity(WXEntryActivity.class, shadowOf(login).getNextStartedActivity()).setup();
		await(finished(login));
		assertEquals("微信用户c1", server.user(prefs().getTempNo()).getString("nickname"));

		Tencent.signInAs("qq-1", "QQ用户", "http://img/qq.png");
		click(login = open(LoginActivity.class), R.id.l_qq);
		await(finished(login));
		assertEquals("QQ用户", server.user(prefs().getTempNo()).getString("nickname"));

		com.sina.weibo.sdk.auth.sso.SsoHandler.signInAs("42", "微博用户", "http://img/wb.png");
		click(login = open(LoginActivity.class), R.id.l_weibo);
		await(finished(login));
		assertEquals("http://img/wb.png", server.user(prefs().getTempNo()).getString("userpic"));
	}

	@Test
	public void b3RegisterWithSmsCodeAndReadTheAgreement() throws Exception {
		RegistActivity regist = sendCode(open(RegistActivity.class), "13900000001", R.id.button1);
		type(regist, R.id.edit2, server.lastSmsCode("13900000001"));
		type(regist, R.id.edit3, "abcdef");
		click(regist, R.id.button2);
		await(finished(regist));
		assertEquals("13900000001", server.user(prefs().getTempNo()).getString("usertel"));

		click(regist, R.id.agreementView);
		Intent agreement = shadowOf(regist).getNextStartedActivity();
		assertEquals(AgreementActivity.class.getName(), agreement.getComponent().getClassName());
	}

	@Test
	public void b4ResetPasswordBySmsCode() throws Exception {
		FindPassActivity find = sendCode(open(FindPassActivity.class), TEL, R.id.submit);
		type(find, R.id.edit2, server.lastSmsCode(TEL));
		type(find, R.id.edit3, "654321");
		click(find, R.id.confirm);
		await(finished(find));

		LoginActivity login = logInAs(TEL, PASSWORD);
		await(toast("手机号或密码错误"));
		type(login, R.id.edit2, "654321");
		click(login, R.id.submit);
		await(finished(login));
	}

	@Test
	public void b5LogOutEndsTheSessionOnServerAndDevice() throws Exception {
		await(finished(logInAs(TEL, PASSWORD)));
		SettingActivity setting = open(SettingActivity.class);
		click(setting, R.id.button1);
		await(finished(setting));
		assertFalse(prefs().hasTempNo());
		assertFalse(server.user(USER_ID).getBoolean("online"));
	}

	@Test
	public void b6AvatarFromGalleryAndNickname() throws Exception {
		logIn();
		ActivityController<MyAccountActivity> controller = Robolectric.buildActivity(MyAccountActivity.class).setup();
		MyAccountActivity account = controller.get();
		await(textIs(account, R.id.name_text, server.user(USER_ID).getString("nickname")));

		click(account, R.id.container_layout);
		ShadowDialog.getLatestDialog().findViewById(R.id.picpic).performClick();
		Intent pick = shadowOf(account).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
		Intent crop = shadowOf(account).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap picture = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
		shadowOf(account).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		await(userHas("userpic", "/img/up"));

		click(account, R.id.nick_name_layout);
		Activity nick = next(account);
		type(nick, R.id.old_password_input, "新昵称");
		click(nick, R.id.submit);
		await(finished(nick));
		controller.pause().resume();
		await(textIs(account, R.id.name_text, "新昵称"));
	}

	@Test
	public void b6BindPhoneAndChangePasswordWithSmsCountdowns() throws Exception {
		logIn();
		MyAccountActivity account = open(MyAccountActivity.class);
		click(account, R.id.change_phone_layout);
		Activity phone = sendCode(next(account), "13900000002", R.id.title_left_button);
		type(phone, R.id.new_password_input, server.lastSmsCode("13900000002"));
		click(phone, R.id.title_right_button);
		await(finished(phone));
		assertEquals("13900000002", server.user(USER_ID).getString("usertel"));

		click(account, R.id.change_password_layout);
		Activity password = next(account);
		await(noDialog());
		click(password, R.id.title_left_button);
		await(toast(SENT));
		await(textStarts(password, R.id.title_left_button));
		type(password, R.id.old_password_input, PASSWORD);
		type(password, R.id.new_password_input, "abc123");
		type(password, R.id.confirm_password_input, "abc123");
		type(password, R.id.captcha_input, server.lastSmsCode("13900000002"));
		click(password, R.id.title_right_button);
		await(finished(password));
		assertEquals("abc123", server.user(USER_ID).getString("pwd"));
	}

	@Test
	public void registerRefusesAWrongCodeAndATakenPhone() throws Exception {
		RegistActivity regist = sendCode(open(RegistActivity.class), TEL, R.id.button1);
		type(regist, R.id.edit2, "000");
		type(regist, R.id.edit3, "abcdef");
		click(regist, R.id.button2);
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

		type(regist, R.id.edit2, server.lastSmsCode(TEL));
		click(regist, R.id.button2);
		await(toast("该手机号已注册"));
		assertFalse(regist.isFinishing());
	}

	@Test
	public void loginRefusesEmptyFields() throws Exception {
		LoginActivity login = logInAs("", "");
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.edit1, TEL);
		click(login, R.id.submit);
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertNull(prefs().getTempNo());
	}

	// ---- helpers ----

	private AppPreferences prefs() {
		return AppPreferences.getInstance(RuntimeEnvironment.getApplication());
	}

	private static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Builds the screen the activity started last. */
	private static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class));
	}

	private LoginActivity logInAs(String tel, String password) {
		LoginActivity login = open(LoginActivity.class);
		type(login, R.id.edit1, tel);
		type(login, R.id.edit2, password);
		click(login, R.id.submit);
		return login;
	}

	/** Asks for an SMS code and sees the countdown start on the button. */
	private <T extends Activity> T sendCode(T screen, String tel, int button) throws Exception {
		type(screen, screen instanceof RegistActivity || screen instanceof FindPassActivity ? R.id.edit1
				: R.id.old_password_input, tel);
		click(screen, button);
		await(toast(SENT));
		await(textStarts(screen, button));
		assertFalse(screen.findViewById(button).isClickable());
		return screen;
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
	}

	private static Callable<Boolean> finished(final Activity a) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		};
	}

	private static Callable<Boolean> toast(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	private static Callable<Boolean> noDialog() {
		return new Callable<Boolean>() {
			public Boolean call() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		};
	}

	private static Callable<Boolean> textIs(final Activity a, final int id, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(((TextView) a.findViewById(id)).getText().toString());
			}
		};
	}

	/** The countdown's "重新获得(60s)". */
	private static Callable<Boolean> textStarts(final Activity a, final int id) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return ((TextView) a.findViewById(id)).getText().toString().startsWith("重新获得(");
			}
		};
	}

	private Callable<Boolean> userHas(final String key, final String part) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return server.user(USER_ID).optString(key).contains(part);
			}
		};
	}
}
