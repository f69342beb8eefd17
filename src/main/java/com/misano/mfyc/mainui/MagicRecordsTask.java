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

	public MagicRecordsTask(MagicBagFragment magicbagfragment1,
			boolean flag) {
		super();
		owner = magicbagfragment1;
		MagicBagFragment.needRefresh = false;
		if (flag) {
			loadingDialog = new LoadingDialog(owner.getActivity(),
					R.style.loadingdialog, R.layout.loading_dialog);
			loadingDialog.show();
		}
	}

	protected ProductListResult fetchMagicRecords(
			String... aparams) {
		ProductListResult productlistresult;
		if (owner.session.hasTempNo())
			productlistresult = ResponseParser.parseExpressOrders(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBagV2/magicRecords.do",
					RequestBuilder.magicRecords(owner.session
							.getTempNo())));
		else {
			productlistresult = new ProductListResult();
			productlistresult.code = "000000";
			productlistresult.message = "\u672A\u767B\u5F55";
		}
		return productlistresult;
	}

	protected void bindMagicRecords(
			ProductListResult productlistresult) {
		owner.refreshView.finishRefresh();
		if (loadingDialog != null)
			loadingDialog.cancel();
		if (productlistresult == null) {
			MagicBagFragment.needRefresh = true;
			ToastUtil.showNetworkError(owner.getActivity());
			return;
		}
		if (!productlistresult.isSuccess()) {
			MagicBagFragment.needRefresh = true;
			ToastUtil.show(owner.getActivity(),
					productlistresult.message);
			return;
		}
		owner.adapter.setItems(productlistresult.list);
		if (owner.adapter.getCount() == 0) {
			owner.emptyView.setVisibility(View.VISIBLE);
			return;
		} else {
			owner.emptyView.setVisibility(View.GONE);
			return;
		}
	}

	@Override
	protected Object doInBackground(Object... aobj) {
		return fetchMagicRecords((java.lang.String[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		bindMagicRecords((ProductListResult) obj);
	}
}
