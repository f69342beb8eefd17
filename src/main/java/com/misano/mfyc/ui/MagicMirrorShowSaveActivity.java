/*
 * Shows a local image file passed in the "File" extra, starts a save task for it at once, and
 * offers sharing it together with mirrorShowId. Leaving through the header back button or the
 * hardware Back key reports RESULT_OK to the caller only while shouldReturnResult is true. The
 * mirror-show list uses that result to reload.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.SessionManager;

/**
 * 存入魔镜秀
 */
public class MagicMirrorShowSaveActivity extends BaseActivity {

    private ImageView imageView;
    String filePath;
    String userId;
    boolean shouldReturnResult;
    String mirrorShowId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.magic_mirror_show_save);
        setTitleText("魔法衣橱");
        Button button = (Button) findViewById(R.id.right_button);
        button.setText("分享");
        button.setVisibility(View.VISIBLE);
        imageView = (ImageView) findViewById(R.id.avatar_view);
        filePath = getIntent().getStringExtra("File");
        ImageLoader.getInstance().displayImage("file://" + filePath, imageView);
        userId = SessionManager.getUserId();
        // Saving starts as soon as the screen opens, with no user action.
        new MirrorShowSaveTask(this).execute(new String[0]);
    }

    @Override
    public void onClickHeadLeft(View v) {
        // The result must be set before finish for the caller to receive it.
        if (shouldReturnResult) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onClickHeadRight(View v) {
        Intent intent = new Intent(this, ShareToActivity.class);
        intent.putExtra("File", filePath);
        intent.putExtra("mirrorShowId", mirrorShowId);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only on key-down and only when a result is owed. Otherwise default
        // handling closes the screen with no result set, which the caller sees as cancelled.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (shouldReturnResult) {
                setResult(RESULT_OK);
                finish();
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        System.out.println("----------销毁");
        super.onDestroy();
    }
}
