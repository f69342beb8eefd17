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
            activity.finish();
            ToastUtil.show(activity, "数据获取失败");
        } else {
            activity.profile = result;
        activity.value1 = activity.profile.dressTestJson.height;
        activity.magicValueText.setText(activity.value1);
        activity.value2 = activity.profile.dressTestJson.weight;
        activity.magicValueText2.setText(activity.value2);
        activity.value5 = activity.profile.dressTestJson.bust;
        activity.magicValueText3.setText(activity.value5);
        activity.value6 = activity.profile.dressTestJson.waistline;
        activity.magicValueText4.setText(activity.value6);
        activity.value7 = activity.profile.dressTestJson.hipline;
        activity.magicValueText5.setText(activity.value7);
        activity.value8b = activity.profile.dressTestJson.shoulder;
        activity.magicValueText6.setText(activity.value8b);
        activity.value11 = activity.profile.dressTestJson.neck;
        activity.magicValueText7.setText(activity.value11);
        activity.value11b = activity.profile.dressTestJson.buttocks;
        activity.magicValueText8.setText(activity.value11b);
        activity.value11c = activity.profile.dressTestJson.thigh;
        activity.magicValueText9.setText(activity.value11c);
        activity.value11d = activity.profile.dressTestJson.shank;
        activity.magicValueText10.setText(activity.value11d);
        activity.value12 = activity.profile.dressTestJson.habitus;
        activity.magicValueText11.setText(activity.value12);
        activity.selectedValue13 = activity.profile.dressTestJson.size;
        activity.magicValueText12.setText(activity.selectedValue13);
        }
    }

}
