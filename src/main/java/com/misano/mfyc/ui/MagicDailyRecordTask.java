/*
 * Fetches the record of one day for the user and lists it as text rows in MagicLogActivity's log
 * container. The caller passes the day as the only execute argument. The constructor shows a
 * loading dialog, which onPostExecute closes before handling the outcome.
 */
package com.misano.mfyc.ui;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.BaseResponse;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MagicDailyRecordTask extends AsyncTask<String, Void, BaseResponse> {
    final MagicLogActivity activity;
    private LoadingDialog dialog;

    public MagicDailyRecordTask(MagicLogActivity activity) {
        this.activity = activity;
        this.dialog = new LoadingDialog(activity, R.style.MaterialDialogSheet, R.layout.dialog_loading);
        dialog.show();
    }

    @Override
    protected BaseResponse doInBackground(String... params) {
        String response = HttpUtil.httpGet("http://203.0.113.1:8080/mfyc/magicBag/getDailyRecord.do",
                RequestBuilder.userDate(activity.userId, params[0]));
        return ResponseParser.parseDetailString(response);
    }

    @Override
    protected void onPostExecute(BaseResponse result) {
        dialog.cancel();
        if (result == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!result.isSuccess()) {
            ToastUtil.show(activity, result.message);
        } else {
            // The rows arrive as one string separated by semicolons. "a;b" gives two rows, and
            // String.split drops trailing empty pieces, so "a;b;" also gives two.
            String[] lines = result.result.split(";");
            // Old rows are cleared first, so a repeated load, for example of another day, replaces
            // the list instead of growing it.
            activity.logContainer.removeAllViews();
            for (String line : lines) {
                TextView textView = new TextView(activity);
                textView.setText(line);
                textView.setGravity(Gravity.CENTER_HORIZONTAL);
                textView.setTextColor(Color.parseColor("#62605C"));

                activity.logContainer.addView(textView);
            }
        }
    }
}
