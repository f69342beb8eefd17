/*
 * Loads the user's daily-record summary for MagicLogActivity and fills the summary text and the
 * calendar's recorded days. It then chains a UserCenterTask, whose MagicSummaryUpdateListener puts
 * the nickname in the title. The second request starts only after a successful summary, so a
 * failed summary leaves the title unchanged.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.model.TagResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.task.UserCenterTask;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class MagicSummaryLoadTask extends AsyncTask<String, Void, TagResult> {
    final MagicLogActivity activity;
    private LoadingDialog dialog;

    public MagicSummaryLoadTask(MagicLogActivity activity) {
        this.activity = activity;
        this.dialog = new LoadingDialog(activity, R.style.MaterialDialogSheet, R.layout.dialog_loading);
        dialog.show();
    }

    @Override
    protected TagResult doInBackground(String... params) {
        String response = HttpUtil.httpGet("http://203.0.113.1:8080/mfyc/magicBag/magicDailyRecord.do",
                RequestBuilder.userIdOnly(activity.userId));
        return ResponseParser.parseCalendar(response);
    }

    @Override
    protected void onPostExecute(TagResult result) {
        dialog.cancel();
        if (result == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!result.isSuccess()) {
            ToastUtil.show(activity, result.message);
        } else {
            // The TagResult's name and id fields are placed into the summary sentence, and its
            // tags become the marked calendar days.
            activity.summaryTextView.setText(result.name + "天你至少变换了 " + result.id + " 次造型");
            activity.calendarView.setRecordDays(result.tags);

            // The listener receives this task so it can reach the activity through the task's
            // activity field.
            new UserCenterTask(activity, false, new MagicSummaryUpdateListener(this)).execute();
        }
    }
}
