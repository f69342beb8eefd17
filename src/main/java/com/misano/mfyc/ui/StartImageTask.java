/*
 * Fetches a map of named image URLs from the server, copies every entry into prefs under its own
 * key, and loads three of them into the intro page views when those exist. A failed or empty
 * response is dropped without notice, which leaves earlier saved values in place.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.model.MapResult;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;

/**
 * 获取起始图片
 */
class StartImageTask extends AsyncTask<String, Void, MapResult> {

    final InitActivity activity;

    StartImageTask(InitActivity initActivity) {
        this.activity = initActivity;
    }

    @Override
    protected MapResult doInBackground(String... params) {
        String json = RequestBuilder.emptyBody();
        String url = "http://203.0.113.10:8080/mfyc/fashionSquare/getStartImage.do";
        String response = HttpUtil.httpPostForm(url, json);
        return ResponseParser.parseTypeImageMap(response);
    }

    // 保存起始图片地址并加载引导图
    @Override
    protected void onPostExecute(MapResult result) {
        if (result == null || !result.isSuccess() || result.data == null) {
            return;
        }
        activity.cache = result.data;
        if (activity.cache != null) {
            for (String key : activity.cache.keySet()) {
                // Saving to prefs lets InitHandler read the start image, including on a later
                // launch if this request finishes after the zoom step.
                activity.prefs.putString(key, activity.cache.get(key));
            }
            // Only pageOneImage is checked, so the other two page views are expected to be set
            // whenever it is.
            if (activity.pageOneImage != null) {
                ImageLoader loader = ImageLoader.getInstance();
                loader.displayImage(activity.cache.get("引导图3_ios"), activity.pageThreeImage);
                loader.displayImage(activity.cache.get("引导图2_ios"), activity.pageTwoImage);
                loader.displayImage(activity.cache.get("引导图1_ios"), activity.pageOneImage);
            }
        }
    }
}
