/*
 * Turns countdown messages into updates of the send-code button on the handler's thread; each
 * message must carry the Button in obj, or the cast throws.
 */
package com.misano.mfyc.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Button;

/**
 * 验证码倒计时：arg1为剩余秒数，为0时恢复按钮
 */
class CountdownHandler extends Handler {
    @Override
    public void handleMessage(Message message) {
        if (message.arg1 == 0) {
            ((Button) message.obj).setText("获得验证码");
            ((Button) message.obj).setClickable(true);
        } else {
            ((Button) message.obj).setText("重新获得(" + message.arg1 + "s)");
        }
    }
}
