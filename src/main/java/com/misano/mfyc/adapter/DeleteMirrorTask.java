/*
 * Deletes one image from an album on the server and, on success, from the local list. The
 * constructor shows a loading dialog at once, the network call runs in doInBackground, and
 * onPostExecute closes the dialog and either toasts the error or removes the entry. The list is
 * the same object the adapter's Album holds, so removing from it and calling notifyDataSetChanged
 * updates the row.
 */
package com.misano.mfyc.adapter;

import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

import java.util.ArrayList;

class DeleteMirrorTask extends android.os.AsyncTask {
	final MirrorShowAdapter adapter;
	private LoadingDialog progressDialog;
	private int position;
	private ArrayList items;

	public DeleteMirrorTask(MirrorShowAdapter adapter, int position,ArrayList items) {
		this.adapter = adapter;
		// The dialog is created and shown in the constructor, so the task must be built on the UI
		// thread with the adapter's context.
		progressDialog = new LoadingDialog(adapter.context,
				R.style.Custom_Progress, R.layout.progress_dialog_loading);
		progressDialog.show();
		this.position = position;
		this.items=items;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return callDeleteApi((String[]) params);
	}

	protected BaseResponse callDeleteApi(String... params) {
		// Only items.get(position) is sent; the params array passed to execute is not used.
		String json = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/delMirrorShow.do",
				RequestBuilder.imageUrl((String)items.get(position)));
		return ResponseParser.parseBaseResponse(json);
	}

	@Override
	protected void onPostExecute(Object result) {
		onDeleteResult((BaseResponse) result);
	}

	protected void onDeleteResult(BaseResponse result) {
		progressDialog.cancel();
		if (result == null) {
			ToastUtil.showNetworkError(adapter.context);
		} else if (!result.isSuccess()) {
			ToastUtil.show(adapter.context, result.message);
		} else {
			// Removal is by index, so `position` must still match the image's slot. After the
			// removal, images after it shift down by one until getView re-tags them.
			this.items.remove(position);
			adapter.notifyDataSetChanged();
		}
	}
}
