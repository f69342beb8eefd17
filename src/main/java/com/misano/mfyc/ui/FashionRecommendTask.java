/*
 * Fetches recommended fashions with an empty request body and puts up to the first three into the
 * activity's cart as CartItems. It then asks the activity to display them. It uses the full-screen
 * loading dialog style, and the dialog opens as soon as the task is constructed.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.CartItem;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.model.FashionListResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class FashionRecommendTask extends AsyncTask<String, Void, FashionListResult> {
    final MFB_Guide03Activity activity;
    private LoadingDialog progressDialog;

    public FashionRecommendTask(MFB_Guide03Activity activity) {
        super();
        this.activity = activity;
        progressDialog = new LoadingDialog(activity, R.style.LoadingFullScreenDialog, R.layout.widget_loading_dialog);
        progressDialog.show();
    }

    @Override
    protected FashionListResult doInBackground(String... params) {
        String response = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashion/miniFashionRec.do", RequestBuilder.emptyBodyOnly());
        return ResponseParser.parseFashionCartList(response);
    }

    @Override
    protected void onPostExecute(FashionListResult fashionsResult) {
        this.progressDialog.cancel();
        if (fashionsResult == null) {
            ToastUtil.showNetworkError(this.activity);
        } else if (!fashionsResult.isSuccess()) {
            ToastUtil.show(this.activity, fashionsResult.message);
        } else {
            // A successful result with a null list shows nothing, leaves the cart as it was and
            // skips showFashions entirely.
            if (fashionsResult.list != null) {
                // Each size check guards one index: a list of two adds items 0 and 1, and a list
                // of ten still adds only three. An empty list adds nothing but still reaches
                // showFashions.
                if(fashionsResult.list.size() > 0) {
                    // The cast assumes the parser fills the list with Fashion objects; any other
                    // element type throws ClassCastException here.
                    Fashion firstFashion = (Fashion) fashionsResult.list.get(0);
                    activity.cart.addItem(new CartItem(firstFashion.id, firstFashion.mainImage, firstFashion.color, firstFashion.size));
                }
                if(fashionsResult.list.size() > 1) {
                    Fashion secondFashion = (Fashion) fashionsResult.list.get(1);
                    activity.cart.addItem(new CartItem(secondFashion.id, secondFashion.mainImage, secondFashion.color, secondFashion.size));
                }
                if(fashionsResult.list.size() > 2) {
                    Fashion thirdFashion = (Fashion) fashionsResult.list.get(2);
                    activity.cart.addItem(new CartItem(thirdFashion.id, thirdFashion.mainImage, thirdFashion.color, thirdFashion.size));
                }
                this.activity.showFashions();
            }
        }
    }
}
