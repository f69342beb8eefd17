/*
 * Shows the outcome of a dress test taken from intent extras. "A" is shown after a large, bold,
 * grey "你知道吗？" prefix, and "B" is shown as plain text. "C" is shown with its own styled prefix,
 * only when it is non-empty. The single button closes the screen for a logged-in user and
 * otherwise opens LoginActivity. A RESULT_OK from login starts SaveDressTestOverTask with this
 * activity.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.DressTestJson;
import com.misano.mfyc.common.SessionManager;

/**
 * 着装测试结果页
 * 
 */
public class DressTestOverActivity extends BaseActivity
{
    private TextView questionView;
    private TextView detailView;
    private TextView noteView;
    private Button actionButton;

    DressTestJson dressTest; // 着装测试JSON实体

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dress_test_over);
        setTitleText("着装测试");

        questionView = (TextView) findViewById(R.id.tv_test_style);
        detailView = (TextView) findViewById(R.id.tv_test_color);
        noteView = (TextView) findViewById(R.id.tv_test_dislike);
        actionButton = (Button) findViewById(R.id.tv_left);

        // The test entity is kept in a field; onCreate itself does not read it.
        dressTest = (DressTestJson) getIntent().getSerializableExtra("DressTestJSON");

        String style = getIntent().getStringExtra("A");
        String color = getIntent().getStringExtra("B");
        String tip = getIntent().getStringExtra("C");

        // “你知道吗？”
        SpannableString spannableString = new SpannableString("你知道吗？" + style);
        // Each span covers only the prefix, from 0 to its length of 5 characters, so the appended
        // text keeps the view's default style. A null "A" extra appears as the text "null".
        spannableString.setSpan(new RelativeSizeSpan(1.3f), 0, "你知道吗？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字体放大
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#686868")), 0, "你知道吗？".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 颜色
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, "你知道吗？".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 加粗
        questionView.setText(spannableString);

        detailView.setText(color);

        // When the tip is null or empty, noteView keeps whatever text the layout gave it.
        if (tip != null && !"".equals(tip))
        {
            // “扬长避短的细节”
            SpannableString spannableString2 = new SpannableString("扬长避短的细节：" + tip);
            spannableString2.setSpan(new RelativeSizeSpan(1.3f), 0, "扬长避短的细节：".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 字体放大
            spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#686868")), 0,
                    "扬长避短的细节：".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 颜色
            spannableString2.setSpan(new StyleSpan(Typeface.BOLD), 0, "扬长避短的细节：".length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 加粗
            noteView.setText(spannableString2);
        }

        // 登录状态按钮文字是“进入魔法衣橱”，非登录状态是“登录魔法衣橱，把精选美衣带回家”
        if (SessionManager.isLoggedIn())
            actionButton.setText("进入魔法衣橱");
        else
            actionButton.setText("登录魔法衣橱，把精选美衣带回家");
    }

    @Override
    public void onClick(View v)
    {
        // 如果处于登录状态，则直接关闭，否则跳转登录
        if (SessionManager.isLoggedIn())
        {
            finish();
        }
        else
        {
            actionButton.setText("登录魔法衣橱，把精选美衣带回家");
            // 启动登录界面
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The request code is not checked, so any successful result triggers the save; only the
        // login request is started here.
        if (resultCode == RESULT_OK)
            new SaveDressTestOverTask(this).execute(new String[0]);
    }
}
