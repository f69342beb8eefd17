/*
 * Sends the nickname held on UpdateNickNameActivity, with the stored temp number, to the server
 * while a loading dialog is shown. onPostExecute always closes the dialog. A network failure or a
 * server message ends in a toast.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.mainui.MineFragment;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * 修改昵称任务
 * 
 */
class UpdateNickNameTask extends AsyncTask<String, Void, BaseResponse> {
	private LoadingDialog loadingDialog;
	final UpdateNickNameActivity activity;

	public UpdateNickNameTask(UpdateNickNameActivity activity) {
		this.activity = activity;
		loadingDialog = new LoadingDialog(activity, R.style.DialogTheme,
				R.layout.process_dialog);
		loadingDialog.show();
	}

	@Override
	protected BaseResponse doInBackground(String... urls) {
		String response = HttpUtil.httpPostForm("http://203.0.113.10:8080/app/userCenter/updateNickName.do",
				RequestBuilder.updateNickName(activity.prefs.getTempNo(),
						activity.nickName));
		return ResponseParser.parseBaseResponse(response);
	}

	@Override
	protected void onPostExecute(BaseResponse response) {
		loadingDialog.cancel();
		if (response == null) {
			ToastUtil.showNetworkError(activity);
			return;
		}
		if (!response.isSuccess()) {
			ToastUtil.show(activity, response.message);
			return;
		}
		ToastUtil.show(activity, "修改昵称成功!");
		// On success the activity finishes and MineFragment.needRefresh is set, so MineFragment
		// knows its data is out of date.
		activity.finish();
		// 刷新我的界面
		MineFragment.needRefresh = true;
	}
}
