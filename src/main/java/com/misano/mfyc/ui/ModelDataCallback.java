/*
 * Copies the body measurements of a loaded User into MyModelActivity. Each dressTestJson
 * measurement is stored in its activity field and shown in the matching magicValueText view, so
 * the editor starts from the saved values. ModelSaveTask later sends those fields back. A null
 * user closes the screen with a toast saying the data could not be fetched.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;
import com.misano.mfyc.util.ToastUtil;

class ModelDataCallback implements UserCenterCallback {

    final MyModelActivity activity;

    ModelDataCallback(MyModelActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onUserCenterLoaded(User result) {
        if (result == null) {
            // Without a profile there is nothing to edit, so the screen closes instead of showing
            // empty values.
            activity.finish();
            ToastUtil.show(activity, "数据获取失败");
        } else {
            // Kept because ModelSaveTask reads the user id and every non-measurement field from
            // it.
            activity.profile = result;
        // Each step sets the field and then shows the same value; the fields, not the views, are
        // what ModelSaveTask sends.
        activity.height = activity.profile.dressTestJson.height;
        activity.magicValueText.setText(activity.height);
        activity.weight = activity.profile.dressTestJson.weight;
        activity.magicValueText2.setText(activity.weight);
        activity.bust = activity.profile.dressTestJson.bust;
        activity.magicValueText3.setText(activity.bust);
        activity.waistline = activity.profile.dressTestJson.waistline;
        activity.magicValueText4.setText(activity.waistline);
        activity.hipline = activity.profile.dressTestJson.hipline;
        activity.magicValueText5.setText(activity.hipline);
        activity.shoulder = activity.profile.dressTestJson.shoulder;
        activity.magicValueText6.setText(activity.shoulder);
        activity.neck = activity.profile.dressTestJson.neck;
        activity.magicValueText7.setText(activity.neck);
        activity.buttocks = activity.profile.dressTestJson.buttocks;
        activity.magicValueText8.setText(activity.buttocks);
        activity.thigh = activity.profile.dressTestJson.thigh;
        activity.magicValueText9.setText(activity.thigh);
        activity.shank = activity.profile.dressTestJson.shank;
        activity.magicValueText10.setText(activity.shank);
        activity.habitus = activity.profile.dressTestJson.habitus;
        activity.magicValueText11.setText(activity.habitus);
        activity.size = activity.profile.dressTestJson.size;
        activity.magicValueText12.setText(activity.size);
        }
    }

}
