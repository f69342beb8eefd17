/*
 * The last guide step resets GuideProgress.step to 0 when it opens, and any click shows the
 * launch-success toast, flags MagicBagFragment for a refresh and closes the screen.
 */
package com.misano.mfyc.ui;

import android.os.Bundle;
import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.base.SwipeBackActivity;
import com.misano.mfyc.mainui.MagicBagFragment;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.GuideProgress;

public class MFB_Guide06Activity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GuideProgress.step = 0;

        setContentView(R.layout.activity_mfb_guide06);
    }

    @Override
    public void onClick(View view) {
        ToastUtil.show(this, "魔法包启动成功");
        MagicBagFragment.needRefresh = true;
        finish();
    }
}
