package com.misano.mfyc.mainui;

import android.view.View;

import com.b.a.a.b_2;
import com.misano.mfyc.R;
import com.misano.mfyc.model.MyWardrobeResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class LoadWardrobeTask extends b_2<String, Void, MyWardrobeResult> {
    	final WardrobeFragment fragment;
    	private LoadingDialog loadingDialog;
    	public LoadWardrobeTask(WardrobeFragment fragment){
    		this.fragment = fragment;
    		loadingDialog = new LoadingDialog(fragment.c(), R.style.dialog_untran, R.layout.progressbar);
        	loadingDialog.show();
    	}
        @Override
        protected MyWardrobeResult a(String... params) {
        	MyWardrobeResult result = ResponseParser.parseFashionGroups(HttpUtil
                    .httpPostForm("http://203.0.113.10:8080/mfyc/fashion/myWardrobeData.do",
                            RequestBuilder.tabRequest(fragment.accountManager.getTempNo(),
                            		"yh")));
            return result;
        }

        @Override
        protected void a(MyWardrobeResult result) {
            loadingDialog.cancel();
            if (result == null) {
                ToastUtil.showNetworkError(fragment.c());
                return;
            }

            if (!result.isSuccess()) {
                ToastUtil.show(fragment.c(), result.message);
                return;
            }
            fragment.wardrobeData = result;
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
