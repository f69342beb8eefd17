/*
 * Does nothing in the background and starts QqLoginTask from onPostExecute, so the login begins on
 * the UI thread after the listener has set the activity's fields.
 */
package com.misano.mfyc.ui;

import android.os.AsyncTask;

/**
 * 获得QQ用户信息后发起登录
 */
class QqPostLoginTask extends AsyncTask<Void, Void, Void> {

    final QqLoginListener owner;

    QqPostLoginTask(QqLoginListener qqLoginListener) {
        this.owner = qqLoginListener;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        return null;
    }

    @Override
    protected void onPostExecute(Void reponse) {
        new QqLoginTask(owner.activity).execute();
    }
}
