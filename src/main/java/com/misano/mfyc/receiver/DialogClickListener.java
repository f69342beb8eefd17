/*
 * Handles a click on either button of the account-disabled dialog. It cancels the dialog, places a
 * phone call to the number in string resource zmfyc_502 when the view is bottomsubmit, and then
 * logs the session out.
 */
package com.misano.mfyc.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.common.SessionManager;
import com.misano.mfyc.widget.LoadingDialog;

class DialogClickListener implements View.OnClickListener {

	final MyReceiver receiver;
	private final LoadingDialog dialog;
	private final Context context;

	DialogClickListener(MyReceiver myReceiver, LoadingDialog dialog,
			Context context) {
		receiver = myReceiver;
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();
		switch (v.getId()) {
		case R.id.bottomsubmit:
			// 联系客服
			Intent i = new Intent("android.intent.action.CALL", Uri.parse("tel:"
					+ context.getResources().getString(R.string.zmfyc_502)));
			// NEW_TASK is needed because the context comes from a broadcast receiver, not an
			// activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);
			break;
		default:
			break;
		}
		// This sits after the switch, so both buttons end with logout, and for bottomsubmit it
		// runs right after the call is started.
		SessionManager.getInstance().logout(context);
	}
}
