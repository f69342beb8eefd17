/*
 * Copies the birthday, status and wish of a loaded User into MyWishActivity's fields and wishText
 * views; WishSaveTask later sends those fields. A null user closes the screen with a toast saying
 * the data could not be fetched.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;
import com.misano.mfyc.util.ToastUtil;

class WishDataCallback implements UserCenterCallback {

    final MyWishActivity activity;

    WishDataCallback(MyWishActivity aActivity) {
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
            // Kept because WishSaveTask reads the user id and every field except the three wish
            // answers from it.
            activity.profile = result;
            activity.wishText1.setText(activity.profile.dressTestJson.birthday);
            // birthdayText is a field holding the birthday string, not a view; WishSaveTask sends
            // it as the birthday.
            activity.birthdayText = activity.profile.dressTestJson.birthday;
            activity.wishText2.setText(activity.profile.dressTestJson.status);
            activity.status = activity.profile.dressTestJson.status;
            activity.wishText3.setText(activity.profile.dressTestJson.wish);
            activity.wish = activity.profile.dressTestJson.wish;
        }
    }

}
