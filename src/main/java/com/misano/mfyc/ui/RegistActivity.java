/*
 * Collects a phone number, an SMS code and a password for sign-up. The first button validates the
 * phone and starts SendRegisterSmsTask with it. The second button checks the code, the password
 * length, the agreement box and that the typed code matches the verifyCode field, then starts
 * RegisterTask with the code and password. startCountdown locks the send button and hands it to a
 * countdown thread, and the Handler is static, so all instances share it.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.util.ToastUtil;

public class RegistActivity extends BaseActivity {

	String phone, verifyCode;
	private EditText phoneInput, codeInput, passwordInput;
	Button sendCodeButton;
	private CheckBox agreementCheck;
	static Handler uiHandler = new RegistCountdownHandler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		setTitleText("注册");
		
		phoneInput = (EditText) findViewById(R.id.edit1);
		codeInput = (EditText) findViewById(R.id.edit2);
		passwordInput = (EditText) findViewById(R.id.edit3);
		sendCodeButton = (Button) findViewById(R.id.button1);
		agreementCheck = (CheckBox) findViewById(R.id.agreementCheck);
		
		TextView agreementView = (TextView) findViewById(R.id.agreementView);
		// setFlags replaces every paint flag, so anti-aliasing is turned back on in the next line.
		agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreementView.getPaint().setAntiAlias(true);
	}
	
	void startCountdown(Button sendCodeButton) {
		// The button is made unclickable before the thread starts, so taps from this point are
		// ignored.
		sendCodeButton.setClickable(false);
		new RegistCountdownThread(this, sendCodeButton).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			phone = phoneInput.getText().toString();
			if(phone == null || "".equals(phone)) {
				ToastUtil.show(this, "请输入手机号码");
				return;
			}
			
			new SendRegisterSmsTask(this).execute(phone);
			break;
		case R.id.agreementView:
			startActivity(new Intent(this, AgreementActivity.class));
			break;
		case R.id.button2:
			// These locals shadow the field of the same name; the comparison below uses
			// this.verifyCode.
			String verifyCode = codeInput.getText().toString();
			String password = passwordInput.getText().toString();
			if(verifyCode == null || "".equals(verifyCode)) {
				ToastUtil.show(this, "请输入验证码");
				return;
			}
			// For example, a five-character password is refused and a six-character one passes.
			if(password == null || "".equals(password) || password.length() < 6) {
				ToastUtil.show(this, "请输入至少6位密码");
				return;
			}
			if(!agreementCheck.isChecked()) {
				ToastUtil.show(this, "请阅读并同意用户协议!");
				return;
			}
			
			// If the field was never set it is null, equals returns false, and the code is
			// reported as wrong.
			if(!verifyCode.equals(this.verifyCode)) {
				ToastUtil.show(this, "验证码错误");
				return;
			}
			
			new RegisterTask(this).execute(verifyCode, password);
			
			break;
		}
	}

}
