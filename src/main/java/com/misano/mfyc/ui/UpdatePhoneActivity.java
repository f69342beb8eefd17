/*
 * Rebinds the account's phone number through an SMS code. The send button stores the entered phone
 * in the phone field and runs SendPhoneSmsTask. The static startCountdown lets other code disable
 * that button and start PhoneCountdownThread. Submit compares the entered code with the stored
 * captcha field before running BindPhoneTask.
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
 * 手机号码改绑
 */
public class UpdatePhoneActivity extends BaseActivity {

	private EditText phoneInput;

	private EditText captchaInput;

	Button sendCaptchaButton;

	String phone;
	String captcha;

	static Handler countdownHandler = new PhoneCountdownHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_phone_activity);

		setTitleText("手机号码绑定");

		// In this layout the phone is typed into old_password_input and the code into
		// new_password_input.
		phoneInput = (EditText) findViewById(R.id.old_password_input);
		captchaInput = (EditText) findViewById(R.id.new_password_input);
		sendCaptchaButton = (Button) findViewById(R.id.title_left_button);
	}

	/*
	 * 启动倒计时线程
	 */
	private void startCountdown(Button buttonView) {
		// Blocks further taps until the countdown code makes the button clickable again.
		buttonView.setClickable(false);

		new PhoneCountdownThread(this, buttonView).start();
	}

	/**
	 * The form the send-code task calls.
	 */
	static void startCountdown(UpdatePhoneActivity activity, Button buttonView) {
		activity.startCountdown(buttonView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 发送验证码
		case R.id.title_left_button:
			// Stored before validation, so even an empty entry replaces the earlier phone value.
			phone = phoneInput.getText().toString();
			if (phone == null || "".equals(phone)) {
				ToastUtil.show(this, "请输入手机号码");
				return;
			}
			
			// 异步发送短信
			new SendPhoneSmsTask(UpdatePhoneActivity.this).execute(new String[]{phone});
			
			break;
		// 提交绑定
		case R.id.title_right_button:
			

			String captcha = captchaInput.getText().toString();

			
			if (captcha == null || "".equals(captcha)) {
				ToastUtil.show(UpdatePhoneActivity.this, "请输入验证码");
				return;
			}
			// A null stored code never matches, so submitting before a code has been stored always
			// fails here.
			if (!captcha.equals(this.captcha)) {
				ToastUtil.show(UpdatePhoneActivity.this, "验证码错误");
				return;
			}

			// 异步绑定手机号码
			// Only the code is passed; the phone stays in the field.
			new BindPhoneTask(this).execute(new String[]{captcha});
			break;
		}

	}
}
