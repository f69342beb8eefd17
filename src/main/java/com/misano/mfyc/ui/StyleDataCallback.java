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
            activity.finish();
            ToastUtil.show(activity, "数据获取失败");
        } else {
            activity.profile = result;
            activity.styleValue14 = activity.profile.dressTestJson.ageGroup;
            activity.styleText1.setText(activity.styleValue14);
            activity.styleValue15 = activity.profile.dressTestJson.occupation;
            activity.styleText2.setText(activity.styleValue15);
            activity.styleValue5 = activity.profile.dressTestJson.style;
            activity.styleText3.setText(activity.styleValue5);
            activity.styleValue6 = activity.profile.dressTestJson.wishStyle;
            activity.styleText4.setText(activity.styleValue6);
            activity.styleValue71 = activity.profile.dressTestJson.avoidColour;
            activity.styleText5.setText(activity.styleValue71);
            activity.styleValue72 = activity.profile.dressTestJson.avoidPic;
            activity.styleText6.setText(activity.styleValue72);
            activity.styleValue8 = activity.profile.dressTestJson.avoidTec;
            activity.styleText7.setText(activity.styleValue8);
        }
    }

}
