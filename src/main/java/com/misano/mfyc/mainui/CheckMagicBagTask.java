package com.misano.mfyc.mainui;

import com.b.a.a.b_2;
import com.misano.mfyc.R;
import com.misano.mfyc.model.KeyValueResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class CheckMagicBagTask extends b_2<String, Void, KeyValueResult> {
    	final WardrobeFragment fragment;
    	private LoadingDialog loadingDialog;
    	
    	public CheckMagicBagTask(WardrobeFragment fragment) {
    		this.fragment = fragment;
    		loadingDialog = new LoadingDialog(fragment.c(), R.style.dialog_untran, R.layout.progressbar);
        	loadingDialog.show();
    	}
    	
        @Override
        protected KeyValueResult a(String... params) {
        	KeyValueResult result = ResponseParser
                    .parseStringResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/isBuyMagicPakage.do", 
                            RequestBuilder.magicBagBody(fragment.accountManager.getTempNo())));
            return result;
        }

        @Override
        protected void a(KeyValueResult result) {
        	loadingDialog.cancel();
            if (result == null) {
                ToastUtil.showNetworkError(fragment.c());
                WardrobeFragment.needRefresh = true;
                return;
            }

            if (!result.isSuccess()) {
                ToastUtil.show(fragment.c(), result.message);
                return;
            }
            boolean isDelivery = "Y".equals(result.key);
            fragment.firstPageAdapter.setDeliveryMode(isDelivery);
            fragment.secondPageAdapter.setDeliveryMode(isDelivery);
            
            new LoadWardrobeTask(fragment).c();
            new LoadWardrobeDataTask(fragment).c();
            
            if (WardrobeFragment.scrollToFirstPageOnSuccess) {
                fragment.viewPager.setCurrentItem(0, true);
                WardrobeFragment.scrollToFirstPageOnSuccess = false;
            }
            
        }
    }
