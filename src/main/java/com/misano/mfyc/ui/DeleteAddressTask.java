/*
 * Deletes one saved address on the server. On success it removes that address from the list
 * adapter and shows or hides the add-address button depending on whether any address remains. The
 * adapter position comes in as params[0].
 */
package com.misano.mfyc.ui;

import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class DeleteAddressTask extends android.os.AsyncTask<Integer, Void, BaseResponse> {
	
	final AddressListActivity activity;
	private LoadingDialog progressDialog;
	/**
	 * Holds the address sent to the server so onPostExecute removes exactly that item.
	 */
	private Address selectedAddress;
	
	public DeleteAddressTask(AddressListActivity activity) {
		this.activity = activity;
		progressDialog = new LoadingDialog(activity, R.style.CustomDialog, R.layout.dialog_progressbar);
		progressDialog.show();
	}
	
	@Override
	protected BaseResponse doInBackground(Integer... params) {
		// params[0] must be a valid adapter position. The item there is cast to Address.
		selectedAddress = (Address) activity.addressAdapter.getItem(params[0]);
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.71:8080/mfyc/userCenter/delAddress.do",
				RequestBuilder.addressIdNumeric(selectedAddress.id)));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		progressDialog.cancel();
		if(result == null) {
			ToastUtil.showNetworkError(activity);
		} else if(!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			// Removal happens before the count check, so the button state reflects the updated
			// list.
			activity.addressAdapter.removeAddress(selectedAddress);
			ToastUtil.show(activity, "删除成功");
			// When the last address is removed the count becomes 0 and the button is made
			// invisible. With one or more left it is shown.
			if(activity.addressAdapter.getCount() == 0) {
				activity.findViewById(R.id.btn_add_address).setVisibility(View.INVISIBLE);
			} else {
				activity.findViewById(R.id.btn_add_address).setVisibility(View.VISIBLE);
			}
		}
	}

}
