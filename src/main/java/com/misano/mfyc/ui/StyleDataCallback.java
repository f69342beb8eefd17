/*
 * Copies the style answers of a loaded User into MyStyleActivity's fields and styleText views: age
 * group, occupation, style, wished style and the three avoid fields. StyleSaveTask later sends
 * those fields. A null user closes the screen with a toast saying the data could not be fetched.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;
import com.misano.mfyc.util.ToastUtil;

class StyleDataCallback implements UserCenterCallback {

    final MyStyleActivity activity;

    StyleDataCallback(MyStyleActivity aActivity) {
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
            // Kept because StyleSaveTask reads the user id and every non-style field from it.
            activity.profile = result;
            // Each step sets the field and then shows the same value; the fields, not the views,
            // are what StyleSaveTask sends.
            activity.ageGroup = activity.profile.dressTestJson.ageGroup;
            activity.styleText1.setText(activity.ageGroup);
            activity.occupation = activity.profile.dressTestJson.occupation;
            activity.styleText2.setText(activity.occupation);
            activity.style = activity.profile.dressTestJson.style;
            activity.styleText3.setText(activity.style);
            activity.wishStyle = activity.profile.dressTestJson.wishStyle;
            activity.styleText4.setText(activity.wishStyle);
            activity.avoidColour = activity.profile.dressTestJson.avoidColour;
            activity.styleText5.setText(activity.avoidColour);
            activity.avoidPic = activity.profile.dressTestJson.avoidPic;
            activity.styleText6.setText(activity.avoidPic);
            activity.avoidTec = activity.profile.dressTestJson.avoidTec;
            activity.styleText7.setText(activity.avoidTec);
        }
    }

}
