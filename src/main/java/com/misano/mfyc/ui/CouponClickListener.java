/*
 * Handles clicks on the coupon dialog's right-hand button: a non-empty code from the input starts
 * ReceiveCouponTask, and then the dialog closes.
 */
package com.misano.mfyc.ui;

import android.view.View;
import android.widget.EditText;

import com.misano.mfyc.R;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class CouponClickListener implements View.OnClickListener {
	final CouponListActivity activity;
	private final EditText couponInput;
	private final LoadingDialog dialog;

	CouponClickListener(CouponListActivity activity, EditText couponInput,
			LoadingDialog dialog) {
		this.activity = activity;
		this.couponInput = couponInput;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_right:
			String code = couponInput.getText().toString();
			// An empty code returns before dialog.cancel(), so the dialog stays open for the user
			// to type a code. A click on any other view id only closes it.
			if ("".equals(code)) {
				ToastUtil.show(activity, "优惠码不能为空");
				return;
			}
			new ReceiveCouponTask(activity).execute(code);
			break;
		default:
			break;
		}
		dialog.cancel();
	}
}
