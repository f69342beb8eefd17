/*
 * Loads the user's saved addresses and fills the return form with the first one. It sets both the
 * activity's contact fields, which ConfirmReturnTask later sends, and the visible text views. With
 * no addresses it shows a hint asking the user to tap the edit button to add one.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.R;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.model.PageResult;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class LoadAddressTask extends android.os.AsyncTask<String, Void, PageResult> {

	final ReturnMFBActivity activity;
	private LoadingDialog progressDialog;
	
	public LoadAddressTask(ReturnMFBActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.CustomDialog, R.layout.dialog_progressbar);
		progressDialog.show();
	}
	
	@Override
	protected PageResult doInBackground(String... params) {
		// The user id comes from prefs.getTempNo(), the value RegisterTask stores after a
		// successful registration.
		return ResponseParser.parseAddressList(HttpUtil.httpPostForm("http://203.0.113.71:8080/mfyc/userCenter/getUserAddress.do", 
				RequestBuilder.userIdRaw(activity.prefs.getTempNo())));
	}

	@Override
	protected void onPostExecute(PageResult result) {
		progressDialog.cancel();
		if(result == null) {
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else if(result.items != null && result.items.size() > 0) {
			Address address = (Address) result.items.get(0);
			activity.contactName = address.linkman;
			activity.contactPhone = address.tel;
			// The parts are joined by single spaces, so province "A", city "B", area "C" and
			// address "D" become "A B C D".
			activity.contactAddress = address.province + " " + address.city + " " + address.area + " "
					+ address.address;
			activity.nameView.setText(activity.contactName);
			activity.phoneView.setText(activity.contactPhone);
			activity.addressView.setText(activity.contactAddress);
		} else {
			activity.addressView.setText("请点击“修改”添加收货地址");
		}
	}

}
