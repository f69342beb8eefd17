/*
 * Stores the loaded user's phone number and magic value on MyWalletActivity without touching any
 * view. A null user closes the wallet screen with a toast saying the data could not be fetched.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;
import com.misano.mfyc.util.ToastUtil;

class WalletDataCallback implements UserCenterCallback {

    final MyWalletActivity activity;

    WalletDataCallback(MyWalletActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onUserCenterLoaded(User result) {
        if (result == null) {
            activity.finish();
            ToastUtil.show(activity, "数据获取失败");
        } else {
            activity.phone = result.usertel;
            activity.magicValue = result.magic;
        }
    }

}
