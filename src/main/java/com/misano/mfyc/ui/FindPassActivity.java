/*
 * Resets a password by phone. The submit button sends the typed phone number to a SendSmsCodeTask.
 * The confirm button checks the code and a new password, compares the code with verifyCode, then
 * starts FindPassTask with the code and password. startCountdown disables a button and runs a
 * CodeCountdownThread on it.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.util.ToastUtil;

/**
 * 找回密码
 * 
 */
public class FindPassActivity extends BaseActivity {

	String phone;

	String verifyCode;

	Button sendCodeButton;

	private EditText phoneInput;

	private EditText codeInput;

	private EditText passwordInput;

	/**
	 * A single static CodeCountdownHandler, shared by every instance of this activity.
	 */
	static Handler handler = new CodeCountdownHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pm_d01_3);
		setTitleText("找回密码");

		phoneInput = (EditText) findViewById(R.id.edit1);
		codeInput = (EditText) findViewById(R.id.edit2);
		passwordInput = (EditText) findViewById(R.id.edit3);

		sendCodeButton = (Button) findViewById(R.id.submit);
	}

	void startCountdown(Button button) {
		// Disabled before the thread starts, so repeated taps cannot launch a second countdown on
		// the same button.
		button.setClickable(false);

		CodeCountdownThread thread = new CodeCountdownThread(this, button);
		thread.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			phone = phoneInput.getText().toString();
			if (phone == null || "".equals(phone)) {
				ToastUtil.show(this, "请输入手机号码");
			} else {
				SendSmsCodeTask task = new SendSmsCodeTask(this);
				task.execute(new String[] { phone });
			}
			break;
		case R.id.confirm:
			String code = codeInput.getText().toString();
			String password = passwordInput.getText().toString();
			// Checks run in order: empty code, then empty password or one shorter than 6
			// characters (for example "12345" fails), then a code mismatch.
			if (code == null || "".equals(code)) {
				ToastUtil.show(this, "请输入验证码");
			} else if (password == null || "".equals(password)
					|| password.length() < 6) {
				ToastUtil.show(this, "请输入至少6位密码");
			} else if (!code.equals(verifyCode)) {
				ToastUtil.show(this, "验证码错误");
			} else {
				FindPassTask task = new FindPassTask(this);
				task.execute(new String[] { code, password });
			}
			break;
		}
	}
}
