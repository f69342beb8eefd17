/*
 * Fetches the first wardrobe page's data (request tab "yh") under a blocking progress dialog and
 * shows the list that matches the currently checked filter. The whole result is kept in
 * fragment.wardrobeData. WardrobeFragment.onClick can then switch between the qs, sb and xb lists
 * later without another request. CheckMagicBagTask starts this task together with
 * LoadWardrobeDataTask.
 */
package com.misano.mfyc.mainui;

import android.view.View;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.MyWardrobeResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class LoadWardrobeTask extends AsyncTask<String, Void, MyWardrobeResult> {
    	final WardrobeFragment fragment;
    	private LoadingDialog loadingDialog;
    	public LoadWardrobeTask(WardrobeFragment fragment){
    		this.fragment = fragment;
    		loadingDialog = new LoadingDialog(fragment.getActivity(), R.style.dialog_untran, R.layout.progressbar);
        	loadingDialog.show();
    	}
        @Override
        protected MyWardrobeResult doInBackground(String... params) {
        	MyWardrobeResult result = ResponseParser.parseFashionGroups(HttpUtil
                    .httpPostForm("http://203.0.113.10:8080/mfyc/fashion/myWardrobeData.do",
                            RequestBuilder.tabRequest(fragment.accountManager.getTempNo(),
                            		"yh")));
            return result;
        }

        @Override
        protected void onPostExecute(MyWardrobeResult result) {
            // The dialog is cancelled without a null check because the constructor always creates
            // it.
            loadingDialog.cancel();
            if (result == null) {
                ToastUtil.showNetworkError(fragment.getActivity());
                return;
            }

            if (!result.isSuccess()) {
                ToastUtil.show(fragment.getActivity(), result.message);
                return;
            }
            // The result is stored only on success. After refreshWardrobe sets it to null, filter
            // clicks do nothing until this line runs.
            fragment.wardrobeData = result;
            // If no filter button is checked, no case matches and the adapter keeps whatever items
            // it had. The empty button below still follows that count.
            switch(fragment.filterGroup.getCheckedRadioButtonId()){
	            case R.id.filter_qs:
	    			fragment.firstPageAdapter.setItems(result.qsItems);
					break;
				case R.id.filter_sb:
					fragment.firstPageAdapter.setItems(result.sbItems);
					break;
				case R.id.filter_xb:
					fragment.firstPageAdapter.setItems(result.xbItems);
					break;
            }
            if (fragment.firstPageAdapter.getCount() > 0) {
                fragment.emptyButtonPage1.setVisibility(View.GONE);
            } else {
                fragment.emptyButtonPage1.setVisibility(View.VISIBLE);
            }
        }
    }
