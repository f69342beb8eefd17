/*
 * Shows the countdown on the button carried in msg.obj, where arg1 is the seconds left; 0 restores
 * the text and clickability.
 */
package com.misano.mfyc.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

class RegistCountdownHandler extends Handler {

	@Override
	public void handleMessage(Message msg) {
		if(msg.arg1 == 0) {
			((Button) msg.obj).setText("获得验证码");
			((Button) msg.obj).setClickable(true);
		} else {
			((Button) msg.obj).setText("重新获得(" + msg.arg1 + "s)");
		}

	}

}
