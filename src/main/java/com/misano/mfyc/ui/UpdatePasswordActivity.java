/*
 * Changes the password after an SMS code check. onCreate starts UserCenterTask with
 * UpdatePasswordListener; the package-private phone and captcha fields are not set here but are
 * read in onClick. The send button runs SendPasswordSmsTask, and the static startCountdown lets
 * other code disable the button and start PasswordCountdownThread. Submit checks the inputs in a
 * fixed order and shows a toast for the first one that fails. Only when all checks pass does it
 * run ResetPasswordTask.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welrevio.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.task.UserCenterTask;
import com.misano.mfyc.util.ToastUtil;

/**
 * 修改密码
 * 
 * 
 */
public class UpdatePasswordActivity extends BaseActivity {
	
	private EditText oldPasswordInput;
	private EditText newPasswordInput;
	private EditText confirmPasswordInput;
	private EditText captchaInput;
	
	Button sendCaptchaButton;
	
	String phone;
	String captcha;

	/**
	 * Static, so one handler is shared by every instance of this activity and outlives each of
	 * them.
	 */
	static Handler countdownHandler = new PasswordCountdownHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_password_activity);

		setTitleText("修改密码");

		oldPasswordInput = (EditText) findViewById(R.id.old_password_input);
		newPasswordInput = (EditText) findViewById(R.id.new_password_input);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password_input);
		captchaInput = (EditText) findViewById(R.id.captcha_input);
		// The send-code button has the title_left_button id, the same id onClick switches on to
		// send a code.
		sendCaptchaButton = (Button) findViewById(R.id.title_left_button);

		// 异步加载用户中心信息
		new UserCenterTask(this, true, new UpdatePasswordListener(this)).execute(new String[]{});
	}

	/*
	 * 启动倒计时线程
	 */
	private void startCountdown(Button buttonView) {
		// Disabled before the thread starts so repeated taps cannot start a second countdown;
		// nothing in this class re-enables it.
		buttonView.setClickable(false);

		new PasswordCountdownThread(this, buttonView).start();
	}

	/**
	 * The form the send-code task calls.
	 */
	static void startCountdown(UpdatePasswordActivity activity, Button buttonView) {
		// Static bridge that lets code outside the class reach the private countdown starter for a
		// given activity.
		activity.startCountdown(buttonView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 发送验证码
		case R.id.title_left_button:
			// Sends the stored phone field; this screen has no phone input of its own.
			new SendPasswordSmsTask(UpdatePasswordActivity.this).execute(new String[]{phone});
			break;
		// 提交修改
		case R.id.title_right_button:
			String oldPassword = oldPasswordInput.getText().toString();
			String newPassword = newPasswordInput.getText().toString();
			String confirmPassword = confirmPasswordInput.getText().toString();
			// This local shadows the field; the stored code is reached as this.captcha below.
			String captcha = captchaInput.getText().toString();

			if (oldPassword == null || "".equals(oldPassword)) {
				ToastUtil.show(UpdatePasswordActivity.this, "请输入旧密码");
				return;
			}
			// Example: "abc12" has five characters and is rejected; "abc123" has six and passes.
			if (newPassword == null || "".equals(newPassword) || newPassword.length() < 6) {
				ToastUtil.show(UpdatePasswordActivity.this, "新密码至少六位");
				return;
			}

			if (confirmPassword == null || "".equals(confirmPassword)) {
				ToastUtil.show(UpdatePasswordActivity.this, "请重复你的新密码");
				return;
			}

			if (!newPassword.equals(confirmPassword)) {
				ToastUtil.show(UpdatePasswordActivity.this, "两次输入的密码不一致");
				return;
			}
			if (captcha == null || "".equals(captcha)) {
				ToastUtil.show(UpdatePasswordActivity.this, "请输入验证码");
				return;
			}
			
			// If no code has been stored yet, this.captcha is null, equals returns false, and the
			// mismatch toast is shown.
			if (!captcha.equals(this.captcha)) {
				ToastUtil.show(UpdatePasswordActivity.this, "验证码错误");
				return;
			}
			// 发起异步重置密码
			// The code and the new password are sent; the old password is only checked for
			// presence and is never passed to the task.
			new ResetPasswordTask(this).execute(new String[]{captcha,newPassword});
			break;
		}

	}

}
