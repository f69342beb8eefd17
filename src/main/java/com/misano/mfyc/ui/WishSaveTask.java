package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.misano.mfyc.R;
import com.misano.mfyc.mainui.HomeFeedFragment;
import com.misano.mfyc.model.DressTest;
import com.misano.mfyc.model.DressTestJson;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * Saves the wish answers edited in MyWishActivity. doInBackground builds a full DressTestJson:
 * birthday, status and wish come from the activity, and every measurement and style field is
 * copied from the loaded profile. The request therefore carries the whole record with only those
 * three changed. onPostExecute closes the loading dialog and toasts on failure. On success it
 * flags HomeFeedFragment for refresh, toasts that the change succeeded and finishes the screen.
 */
class WishSaveTask extends AsyncTask<String, Void, DressTest> {

    final MyWishActivity activity;
    private LoadingDialog progressDialog;

    public WishSaveTask(MyWishActivity aActivity) {
        activity = aActivity;
        progressDialog = new LoadingDialog(activity, R.style.Custom_Progress, R.layout.progress_dialog_loading);
        // Shown from the constructor and cancelled first in onPostExecute, whatever the outcome.
        progressDialog.show();
    }

    // saves the edited wishes in the background
    @Override
    protected DressTest doInBackground(String... params) {
        // ModelSaveTask and StyleSaveTask build this same request for the same endpoint; only the
        // fields taken from the activity differ.
        DressTestJson request = new DressTestJson();
        // profile must already be set by WishDataCallback, since the id and all unedited fields
        // are read from it.
        request.userId = activity.profile.id;
        // All measurement fields pass through from the profile as loaded.
        request.height = activity.profile.dressTestJson.height;
        request.weight = activity.profile.dressTestJson.weight;
        request.barSize = activity.profile.dressTestJson.barSize;
        request.brassiere = activity.profile.dressTestJson.brassiere;
        request.yaobu = activity.profile.dressTestJson.yaobu;
        request.tunbu = activity.profile.dressTestJson.tunbu;
        request.jianbu = activity.profile.dressTestJson.jianbu;
        request.neck = activity.profile.dressTestJson.neck;
        request.buttocks = activity.profile.dressTestJson.buttocks;
        request.shank = activity.profile.dressTestJson.shank;
        request.thigh = activity.profile.dressTestJson.thigh;
        request.size = activity.profile.dressTestJson.size;
        request.habitus = activity.profile.dressTestJson.habitus;
        request.bust = activity.profile.dressTestJson.bust;
        request.waistline = activity.profile.dressTestJson.waistline;
        request.hipline = activity.profile.dressTestJson.hipline;
        request.shoulder = activity.profile.dressTestJson.shoulder;
        // Style fields also pass through from the profile unchanged.
        request.ageGroup = activity.profile.dressTestJson.ageGroup;
        request.occupation = activity.profile.dressTestJson.occupation;
        request.style = activity.profile.dressTestJson.style;
        request.wishStyle = activity.profile.dressTestJson.wishStyle;
        request.avoidColour = activity.profile.dressTestJson.avoidColour;
        request.avoidPic = activity.profile.dressTestJson.avoidPic;
        request.avoidTec = activity.profile.dressTestJson.avoidTec;
        // Only these three fields carry the activity's edited values; the birthday comes from the
        // birthdayText string field.
        request.birthday = activity.birthdayText;
        request.status = activity.status;
        request.wish = activity.wish;
        String resp = HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashionSquare/saveTestResult.do",
                RequestBuilder.saveBodyProfile(request));
        return ResponseParser.parseTestResult(resp);
    }

    // handles the save result on the UI thread
    @Override
    protected void onPostExecute(DressTest aDressTest) {
        progressDialog.cancel();
        if (aDressTest == null) {
            ToastUtil.showNetworkError(activity);
        } else if (!aDressTest.isSuccess()) {
            ToastUtil.show(activity, aDressTest.message);
        } else {
            // Static flag read by HomeFeedFragment; it is set only when the save succeeds.
            HomeFeedFragment.needsRefresh = true;
            ToastUtil.show(activity, "修改成功");
            // The screen closes only on success; on failure the edited values stay, so the user
            // can try again.
            activity.finish();
        }
    }

}
