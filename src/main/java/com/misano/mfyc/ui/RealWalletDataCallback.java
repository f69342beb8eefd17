/*
 * Fills MyWalletRealActivity's wallet card from a loaded User. It sets the avatar, nickname, a
 * fixed in-service status, the menu name and the remaining count, then the start and maturity
 * dates. A null user leaves every view as it was.
 */
package com.misano.mfyc.ui;

import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;
import com.misano.mfyc.util.NumberUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class RealWalletDataCallback implements UserCenterCallback {

    final MyWalletRealActivity activity;

    RealWalletDataCallback(MyWalletRealActivity aActivity) {
        activity = aActivity;
    }

    @Override
    public void onUserCenterLoaded(User result) {
        if (result != null) {
            ImageLoader.getInstance().displayImage(result.userpic, activity.walletIcon,
                    new Builder().showImageForEmptyUri(2130837677).showImageOnFail(2130837677).build());
            activity.balanceText.setText(result.nickname);
            activity.balanceText2.setText("服务使用中");
            activity.balanceText3.setText(result.menuName);
            activity.balanceText4.setText(result.surplusCount);
            // Year, month and day pattern without zero padding, in the device's default locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年M月d日", Locale.getDefault());
            long date = NumberUtils.safeParseLong(result.startDate);
            // A start value of 0 counts as not started; the text then says timing begins once a
            // magic bag is applied for.
            if (date == 0L) {
                activity.balanceText5.setText("申请魔法包后开始计时");
            } else {
                activity.balanceText5.setText(dateFormat.format(new Date(date)));
            }
            date = NumberUtils.safeParseLong(result.matureDate);
            if (date == 0L) {
                // With no maturity date the text gives a day count from the start, e.g.
                // surplusDays 30 yields 计时日起30天.
                activity.balanceText6.setText("计时日起" + result.surplusDays + "天");
            } else {
                activity.balanceText6.setText(dateFormat.format(new Date(date)));
            }
        }
    }
}
