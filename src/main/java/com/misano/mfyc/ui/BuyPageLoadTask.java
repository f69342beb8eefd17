/*
 * Loads the purchase-page plans for MyWalletActivity off the UI thread and writes them back onto
 * it. The constructor shows a loading dialog at once. doInBackground posts the user's temp number,
 * the selected bag id and the days value. onPostExecute closes the dialog, then either toasts an
 * error or labels up to three plan radio buttons. On success it also stores menu, basePrice and
 * buyDays on the activity before calling showSelectedPlan.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.model.CollectionResult;
import com.misano.mfyc.model.Menu;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class BuyPageLoadTask extends AsyncTask<String, Void, CollectionResult> {

    final MyWalletActivity activity;
    private LoadingDialog progressDialog;
    /**
     * Holds the days argument; it is sent as the request's third value and copied to
     * activity.buyDays on success.
     */
    private String bagId;
    /**
     * May be null; the request then carries an empty id, and on success the first returned item
     * becomes the selection.
     */
    private Menu selectedBag;

    public BuyPageLoadTask(MyWalletActivity aActivity, Menu selectedBag, String days) {
        activity = aActivity;
        this.selectedBag = selectedBag;
        bagId = days;
        // Shown from the constructor, so it appears before execute runs; onPostExecute cancels it
        // on every outcome.
        progressDialog = new LoadingDialog(activity, 2131296259, 2130903136);
        progressDialog.show();
    }

    // loads the purchase page data in the background
    @Override
    protected CollectionResult doInBackground(String... params) {
        String resp = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/magicBag/buyPageData.do",
                RequestBuilder.buyMenu(activity.prefs.getTempNo(), selectedBag == null ? "" : selectedBag.id,
                        bagId));
        // onPostExecute treats a null result as a network error.
        return ResponseParser.parseMagicPurchaseInfo(resp);
    }

    // fills the plan options on the UI thread
    @Override
    protected void onPostExecute(CollectionResult aCollectionResult) {
        progressDialog.cancel();
        if (aCollectionResult == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!aCollectionResult.isSuccess()) {
            ToastUtil.show(activity, aCollectionResult.message);
        } else {
            // Each radio is filled only when the list is long enough. With two items, planRadio3
            // keeps its earlier tag and text, and items past the third are ignored.
            if (aCollectionResult.items.size() > 0) {
                Menu bag = aCollectionResult.items.get(0);
                // The tag holds the whole Menu, while the text shows only its name.
                activity.planRadio1.setTag(bag);
                activity.planRadio1.setText(bag.name);
            }
            if (aCollectionResult.items.size() > 1) {
                Menu bag = aCollectionResult.items.get(1);
                activity.planRadio2.setTag(bag);
                activity.planRadio2.setText(bag.name);
            }
            if (aCollectionResult.items.size() > 2) {
                Menu bag = aCollectionResult.items.get(2);
                activity.planRadio3.setTag(bag);
                activity.planRadio3.setText(bag.name);
            }
            // Example: selectedBag null with items [A, B] makes A the menu; with an empty list it
            // stays null and activity.menu becomes null.
            if (selectedBag == null && aCollectionResult.items.size() > 0) {
                selectedBag = aCollectionResult.items.get(0);
            }
            activity.menu = selectedBag;
            // The base price is taken from the result's id field.
            activity.basePrice = aCollectionResult.id;
            activity.buyDays = bagId;

            activity.showSelectedPlan(aCollectionResult);
        }
    }

}
