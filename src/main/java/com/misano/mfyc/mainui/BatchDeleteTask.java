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

class BatchDeleteTask extends b_2<String, Void, BaseResponse> {
    	final WardrobeFragment fragment;
    	private LoadingDialog loadingDialog;
    	
    	public BatchDeleteTask(WardrobeFragment fragment){
    		this.fragment = fragment;
    		loadingDialog = new LoadingDialog(fragment.c(), R.style.dialog_untran, R.layout.progressbar);
        	loadingDialog.show();
    	}
    	
        @Override
        protected BaseResponse a(String... params) {
        	BaseResponse result = ResponseParser
                    .parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashion/batchDelWardrobe.do", RequestBuilder.wardrobeIds(params[0])));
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
            ToastUtil.show(fragment.c(), "批量删除成功");
            fragment.firstPageAdapter.setSelectedItems(null);
            fragment.secondPageAdapter.setSelectedItems(null);
            fragment.editButton.setText("编辑");
	    	fragment.actionBar.setVisibility(View.GONE);
	    	fragment.refreshWardrobe();
        }
    }
