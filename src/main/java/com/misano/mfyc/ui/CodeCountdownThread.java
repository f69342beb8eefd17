/*
 * Runs a 60-second countdown for a button by posting one message a second to FindPassActivity's
 * static handler, which changes the label on the UI thread.
 */
package com.misano.mfyc.ui;

import android.os.Message;
import android.widget.Button;

/**
 * 验证码倒计时Thread
 */
class CodeCountdownThread extends Thread {

    final FindPassActivity activity;

    private final Button button;

    CodeCountdownThread(FindPassActivity findPassActivity, Button button) {
        this.activity = findPassActivity;
        this.button = button;
    }

    @Override
    public void run() {
        int count = 60;
        while (count >= 0) {
            Message message = Message.obtain();
            message.obj = button;
            // The post-decrement sends 60, 59 and so on down to 0, which is 61 messages, and the
            // loop ends after the 0 is sent.
            message.arg1 = count--;
            FindPassActivity.handler.sendMessage(message);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
