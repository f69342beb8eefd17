/*
 * Loads the current user's address list in the background and fills the address screen with it.
 * The constructor shows a loading dialog, doInBackground posts the user's temp number and parses
 * the reply, and onPostExecute closes the dialog and picks one outcome. No parsed result gives a
 * network-error toast, a failed result shows the server's message, and a success changes the add
 * view's visibility and, when items exist, hands them to the adapter.
 */
package com.misano.mfyc.ui;

import android.view.View;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.PageResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class AddressListLoadTask extends AsyncTask<String, Integer, PageResult> {

	final AddressListActivity activity;
	private LoadingDialog loadingDialog;

	public AddressListLoadTask(AddressListActivity activity) {
		this.activity = activity;
		// The dialog is created and shown in the constructor, so the task must be built on the UI
		// thread, and the dialog is visible before execute is called.
		this.loadingDialog = new LoadingDialog(activity,R.style.CustomDialogTheme, R.layout.loading_dialog_color);
		loadingDialog.show();
	}

	@Override
	protected PageResult doInBackground(String... params) {
		return ResponseParser.parseAddressList(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/getUserAddress.do",
				RequestBuilder.userIdRaw(activity.prefs.getTempNo()) ));

	}

	@Override
	protected void onPostExecute(PageResult pageResult) {
		loadingDialog.cancel();
		if (pageResult == null) {
			ToastUtil.showNetworkError(this.activity);
		} else if (!pageResult.isSuccess()) {
			ToastUtil.show(activity, pageResult.message);
		} else if (pageResult.items == null || pageResult.items.size() == 0) {
			activity.findViewById(R.id.address_manage_add).setVisibility(View.INVISIBLE);
		} else {
			activity.findViewById(R.id.address_manage_add).setVisibility(View.VISIBLE);
			activity.addressAdapter.setData(pageResult);
		}
	}
}
