package com.misano.mfyc.mainui;

import android.view.View;

import com.b.a.a.b_2;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class CleanWardrobeTask extends b_2<String, Void, BaseResponse> {
    	final WardrobeFragment fragment;
    	private LoadingDialog loadingDialog;
    	
    	public CleanWardrobeTask(WardrobeFragment fragment){
    		this.fragment = fragment;
    		loadingDialog = new LoadingDialog(fragment.c(), R.style.dialog_untran, R.layout.progressbar);
        	loadingDialog.show();
    	}
        @Override
        protected BaseResponse a(String... params) {
        	BaseResponse result = ResponseParser
                    .parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashionSquare/cleanWardrobe.do", RequestBuilder.cleanWardrobeBody(fragment.accountManager.getTempNo())));
            return result;
        }

        @Override
        protected void a(BaseResponse result) {
            if (loadingDialog != null) {
            	loadingDialog.cancel();
            }
            if (result == null) {
                ToastUtil.showNetworkError(fragment.c());
                return;
            }

            if (!result.isSuccess()) {
                ToastUtil.show(fragment.c(), result.message);
                return;
            }
            ToastUtil.show(fragment.c(), "衣橱已清空");
            fragment.firstPageAdapter.setSelectedItems(null);
            fragment.secondPageAdapter.setSelectedItems(null);
            fragment.editButton.setText("编辑");
	    	fragment.actionBar.setVisibility(View.GONE);
            fragment.refreshWardrobe();
        }
    }
