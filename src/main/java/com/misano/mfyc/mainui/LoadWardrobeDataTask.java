/*
 * Fetches the list for the second wardrobe page (request tab "jjfj") and puts it into
 * secondPageAdapter. It has no dialog of its own. Instead it hides the fragment's inline
 * loadingView, which refreshWardrobe showed. CheckMagicBagTask starts it alongside
 * LoadWardrobeTask, which posts to the same endpoint with a different tab value.
 */
package com.misano.mfyc.mainui;

import android.view.View;

import android.os.AsyncTask;
import com.misano.mfyc.model.MyWardrobeResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;

class LoadWardrobeDataTask extends AsyncTask<String, Void, MyWardrobeResult> {
        final WardrobeFragment fragment;

        LoadWardrobeDataTask(WardrobeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected MyWardrobeResult doInBackground(String... params) {
        	MyWardrobeResult result = ResponseParser.parseFashionGroups(HttpUtil
                    .httpPostForm("http://203.0.113.10:8080/mfyc/fashion/myWardrobeData.do",
                            RequestBuilder.tabRequest(fragment.accountManager.getTempNo(),
                            		"jjfj")));
            return result;
        }

        @Override
        protected void onPostExecute(MyWardrobeResult result) {
            // The loading view is hidden before the result checks, so it also goes away on
            // failure.
            fragment.loadingView.setVisibility(View.GONE);
            if (result == null) {
                ToastUtil.showNetworkError(fragment.getActivity());
                return;
            }

            if (!result.isSuccess()) {
                ToastUtil.show(fragment.getActivity(), result.message);
                return;
            }
            // Page 2's items are replaced outright, and the empty button then follows the new
            // count. For example, an empty list shows the button and hides nothing else.
            fragment.secondPageAdapter.setItems(result.list);
            
            if (fragment.secondPageAdapter.getCount() > 0) {
                fragment.emptyButtonPage2.setVisibility(View.GONE);
            } else {
                fragment.emptyButtonPage2.setVisibility(View.VISIBLE);
            }
        }
    }
