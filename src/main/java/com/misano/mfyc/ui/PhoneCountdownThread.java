/*
 * Drives the phone screen's captcha countdown by posting a tick each second to
 * UpdatePhoneActivity's static countdownHandler, which updates the button.
 */
package com.misano.mfyc.ui;

import android.os.Message;
import android.widget.Button;

class PhoneCountdownThread extends Thread {
	final UpdatePhoneActivity activity;
	private final Button button;

	PhoneCountdownThread(UpdatePhoneActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	public void run() {
		int i = 60;
		while (i >= 0) {
			Message msg = Message.obtain();

			msg.obj = button;
			// arg1 is taken before the decrement, so the ticks run 60, 59 … 0, which is 61
			// messages. An interrupt does not stop the loop.
			msg.arg1 = i--;
			UpdatePhoneActivity.countdownHandler.sendMessage(msg);
			try {
				Thread.sleep(1000l);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
