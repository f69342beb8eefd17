/*
 * Fills the account screen from a loaded User. When the user-center callback delivers a non-null
 * result, it loads the avatar image and copies three text fields into views owned by
 * MyAccountActivity.
 */
package com.misano.mfyc.ui;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.model.User;
import com.misano.mfyc.task.UserCenterCallback;
import com.misano.mfyc.util.DisplayOptions;

class AccountInfoListener implements UserCenterCallback {

    final MyAccountActivity activity;

    AccountInfoListener(MyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserCenterLoaded(User result) {
        // A null result leaves every view unchanged, so the screen keeps whatever it showed
        // before.
        if (result != null) {
            ImageLoader.getInstance().displayImage(result.userpic, activity.avatarView, DisplayOptions.createSquareOptions(R.drawable.tpl_error));
            activity.nickNameText.setText(result.nickname);
            activity.phoneText.setText(result.address);
            activity.genderText.setText(result.usertel);
        }
    }
}
