/*
 * Empties the whole wardrobe of the current account on the server, then handles success the same
 * way as BatchDeleteTask: it leaves edit mode and reloads. A progress dialog is shown from
 * construction until onPostExecute. Unlike BatchDeleteTask, it ignores any execute arguments and
 * sends only the account number read from fragment.accountManager on the background thread.
 */
package com.misano.mfyc.mainui;

import android.view.View;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class CleanWardrobeTask extends AsyncTask<String, Void, BaseResponse> {
    	final WardrobeFragment fragment;
    	private LoadingDialog loadingDialog;
    	
    	public CleanWardrobeTask(WardrobeFragment fragment){
    		this.fragment = fragment;
    		loadingDialog = new LoadingDialog(fragment.getActivity(), R.style.dialog_untran, R.layout.progressbar);
        	loadingDialog.show();
    	}
        @Override
        protected BaseResponse doInBackground(String... params) {
        	BaseResponse result = ResponseParser
                    .parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashionSquare/cleanWardrobe.do", RequestBuilder.cleanWardrobe(fragment.accountManager.getTempNo())));
            return result;
        }

        @Override
        protected void onPostExecute(BaseResponse result) {
            if (loadingDialog != null) {
            	loadingDialog.cancel();
            }
            // On a null or unsuccessful result, the selections and the action bar are left as they
            // are, so the user is still in edit mode and can try again.
            if (result == null) {
                ToastUtil.showNetworkError(fragment.getActivity());
                return;
            }

            if (!result.isSuccess()) {
                ToastUtil.show(fragment.getActivity(), result.message);
                return;
            }
            ToastUtil.show(fragment.getActivity(), "衣橱已清空");
            // Selections are cleared before refreshWardrobe, so the reloaded pages come back out
            // of selection mode with the "编辑" label restored.
            fragment.firstPageAdapter.setSelectedItems(null);
            fragment.secondPageAdapter.setSelectedItems(null);
            fragment.editButton.setText("编辑");
	    	fragment.actionBar.setVisibility(View.GONE);
            fragment.refreshWardrobe();
        }
    }
