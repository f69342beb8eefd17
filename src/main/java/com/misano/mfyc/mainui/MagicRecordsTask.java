/*
 * Background loader for the magic-bag records of the current TempNo, bound into MagicBagFragment's
 * adapter on the main thread. Construction runs on the caller's thread, clears the fragment's
 * needRefresh flag and may show a loading dialog. Binding stops the pull-down refresh and
 * dismisses that dialog. On any failure it sets the flag again so the fragment reloads later.
 */
package com.misano.mfyc.mainui;

import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.ProductListResult;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MagicRecordsTask extends
		android.os.AsyncTask {

	private LoadingDialog loadingDialog;
	final MagicBagFragment owner;

	public MagicRecordsTask(MagicBagFragment fragment,
			boolean showLoadingDialog) {
		super();
		owner = fragment;
		MagicBagFragment.needRefresh = false;
		if (showLoadingDialog) {
			loadingDialog = new LoadingDialog(owner.getActivity(),
					R.style.loadingdialog, R.layout.loading_dialog);
			loadingDialog.show();
		}
	}

	protected ProductListResult fetchMagicRecords(
			String... params) {
		ProductListResult result;
		// Without a stored TempNo no request is sent; a locally built result with a fixed code and
		// message is returned instead.
		if (owner.session.hasTempNo())
			result = ResponseParser.parseExpressOrders(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBagV2/magicRecords.do",
					RequestBuilder.magicRecords(owner.session
							.getTempNo())));
		else {
			result = new ProductListResult();
			result.code = "000000";
			result.message = "\u672A\u767B\u5F55";
		}
		return result;
	}

	protected void bindMagicRecords(
			ProductListResult result) {
		// Stopped first so the pull-down indicator ends on every outcome; the dialog is null when
		// the task came from a pull refresh.
		owner.refreshView.finishRefresh();
		if (loadingDialog != null)
			loadingDialog.cancel();
		if (result == null) {
			MagicBagFragment.needRefresh = true;
			ToastUtil.showNetworkError(owner.getActivity());
			return;
		}
		if (!result.isSuccess()) {
			MagicBagFragment.needRefresh = true;
			ToastUtil.show(owner.getActivity(),
					result.message);
			return;
		}
		owner.adapter.setItems(result.list);
		// The empty view shows exactly when the adapter holds no rows after setItems.
		if (owner.adapter.getCount() == 0) {
			owner.emptyView.setVisibility(View.VISIBLE);
			return;
		} else {
			owner.emptyView.setVisibility(View.GONE);
			return;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchMagicRecords((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		bindMagicRecords((ProductListResult) result);
	}
}
