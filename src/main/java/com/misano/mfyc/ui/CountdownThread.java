/*
 * Counts from 60 down to 0, posting one message a second to MFB_Guide04Activity.handler with the
 * button and the seconds left, so that all UI changes happen on the handler's thread.
 */
package com.misano.mfyc.ui;

import android.os.Message;
import android.widget.Button;

class CountdownThread extends Thread {
    final SendSmsTask owner;
    private final Button button;

    CountdownThread(SendSmsTask sendSmsTask, Button button) {
        super();
        this.owner = sendSmsTask;
        this.button = button;
    }

    @Override
    public void run() {
        // This sends 61 messages in total, for 60 through 0, and only the last one, with arg1
        // equal to 0, restores the button.
        for (int i = 60; i >= 0; i--) {
            Message message = Message.obtain();
            message.obj = this.button;
            message.arg1 = i;
            MFB_Guide04Activity.handler.sendMessage(message);
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
