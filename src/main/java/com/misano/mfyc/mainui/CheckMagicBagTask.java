/*
 * Asks the server whether the current account has bought the magic package and uses the answer to
 * start the wardrobe load. On success it switches both page adapters into or out of delivery mode,
 * then launches LoadWardrobeTask and LoadWardrobeDataTask. That makes it the first step of every
 * refreshWardrobe that has an account number. It also consumes the one-shot static flag
 * scrollToFirstPageOnSuccess.
 */
package com.misano.mfyc.mainui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.KeyValueResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class CheckMagicBagTask extends AsyncTask<String, Void, KeyValueResult> {
    	final WardrobeFragment fragment;
    	private LoadingDialog loadingDialog;
    	
    	public CheckMagicBagTask(WardrobeFragment fragment) {
    		this.fragment = fragment;
    		loadingDialog = new LoadingDialog(fragment.getActivity(), R.style.dialog_untran, R.layout.progressbar);
        	loadingDialog.show();
    	}
    	
        @Override
        protected KeyValueResult doInBackground(String... params) {
        	// The account number is read here on the background thread. refreshWardrobe checks
        	// hasTempNo before starting this task.
        	KeyValueResult result = ResponseParser
                    .parseStringResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/isBuyMagicPakage.do", 
                            RequestBuilder.userIdBodyP(fragment.accountManager.getTempNo())));
            return result;
        }

        @Override
        protected void onPostExecute(KeyValueResult result) {
        	loadingDialog.cancel();
            if (result == null) {
                ToastUtil.showNetworkError(fragment.getActivity());
                // Only a null result schedules a retry on the next resume or show. A result whose
                // isSuccess is false just shows its message and loads nothing.
                WardrobeFragment.needRefresh = true;
                return;
            }

            if (!result.isSuccess()) {
                ToastUtil.show(fragment.getActivity(), result.message);
                return;
            }
            // Any key other than exactly "Y", including null, turns delivery mode off.
            boolean isDelivery = "Y".equals(result.key);
            fragment.firstPageAdapter.setDeliveryMode(isDelivery);
            fragment.secondPageAdapter.setDeliveryMode(isDelivery);
            
            // The two loads run independently, and each updates its own page when it finishes, in
            // either order.
            new LoadWardrobeTask(fragment).execute();
            new LoadWardrobeDataTask(fragment).execute();
            
            // The flag is cleared after one use, so later refreshes stay on the current page.
            if (WardrobeFragment.scrollToFirstPageOnSuccess) {
                fragment.viewPager.setCurrentItem(0, true);
                WardrobeFragment.scrollToFirstPageOnSuccess = false;
            }
            
        }
    }
