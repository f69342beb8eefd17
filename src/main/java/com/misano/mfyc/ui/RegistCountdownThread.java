/*
 * Counts down from 60 off the UI thread, posting the button and the seconds left to
 * RegistActivity.uiHandler once a second.
 */
package com.misano.mfyc.ui;

import android.os.Message;
import android.widget.Button;

class RegistCountdownThread extends Thread {
	final RegistActivity activity;
	private final Button button;
	
	RegistCountdownThread(RegistActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}
	
	@Override
	public void run() {
		int countdown = 60;
		while(countdown >= 0) {
			Message msg = Message.obtain();
			msg.obj = button;
			// Post-decrement sends the value before lowering it, so 61 messages go out, the last
			// carrying 0.
			msg.arg1 = countdown--;
			RegistActivity.uiHandler.sendMessage(msg);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
