/*
 * Shows a system message and a list of codes, both taken from intent extras. The "Message" text
 * gets a line break after every comma. The "Code" string is split on commas, and each piece
 * becomes its own bold, centred, selectable TextView in the container. Both extras must be
 * present, since the method calls methods on each value without a null check.
 */
package com.misano.mfyc.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

/**
 * 系统消息界面
 * 
 */
public class ComeOnActivity extends BaseActivity
{
    private String message;
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comeon);
        setTitleText("系统消息");

        // 获取显示的内容
        message = getIntent().getStringExtra("Message");
        code = getIntent().getStringExtra("Code");

        // 拿到控件
        TextView messageView = (TextView) findViewById(R.id.tv_hint);
        LinearLayout container = (LinearLayout) findViewById(R.id.ll_comeon_codecontainer);

        // 填充文本
        if (message.contains(","))
            message = message.replace(",", ",\n"); // 逗号后换行
        messageView.setText(message);

        // 生成优惠码列表
        String[] codes = code.split(",");
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // One params object is shared by every code view, giving each a 20-pixel top margin.
        params.setMargins(0, 20, 0, 0);
        for (String s : codes)
        {
            TextView codeView = new TextView(this);
            codeView.setBackgroundResource(R.drawable.frame_code);
            codeView.setTextColor(Color.parseColor("#9A6B46"));
            codeView.setTextSize(20);
            codeView.setText(s);
            codeView.setGravity(Gravity.CENTER);
            codeView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            codeView.setTextIsSelectable(true); // 长按显示复制框
            container.addView(codeView, params);
        }
    }

}
