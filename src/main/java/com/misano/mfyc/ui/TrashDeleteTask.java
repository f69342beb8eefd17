package com.misano.mfyc.ui;

import android.os.AsyncTask;

import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * Deletes the ticked pieces (comma-joined wardrobe ids) from the trash basket for good, then
 * leaves select mode and reloads the basket.
 */
class TrashDeleteTask extends AsyncTask<String, Void, BaseResponse> {

	final MyTrashActivity activity;
	private LoadingDialog loadingDialog;

	TrashDeleteTask(MyTrashActivity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity, R.style.dialog_untran, R.layout.progressbar);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... params) {
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm(
				"http://203.0.113.10:8080/mfyc/fashion/delTrash.do", RequestBuilder.wardrobeIds(params[0])));
	}

	@Override
	protected void onPostExecute(BaseResponse result) {
		loadingDialog.cancel();
		if (result == null) {
			ToastUtil.showNetworkError(activity);
		} else if (!result.isSuccess()) {
			ToastUtil.show(activity, result.message);
		} else {
			ToastUtil.show(activity, "删除成功");
			activity.adapter.setSelectMode(false);
			activity.adapter.refresh(null);
			new TrashLoadTask(activity).execute();
		}
	}
}
