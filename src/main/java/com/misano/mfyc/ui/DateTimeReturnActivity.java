/*
 * Offers the next two calendar days on a wheel and returns the chosen one as the "Date" extra in
 * yyyy-MM-dd form. Unlike the pickup picker, the choice does not depend on the current hour.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 返回日期时间界面
 * 
 */
public class DateTimeReturnActivity extends BaseActivity
{
    private WheelView wheel;
    private ArrayWheelAdapter<String> adapter;

    private String[] dates = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.date);

        wheel = (WheelView) findViewById(R.id.wv_date);

        // 根据系统时间来确定现实哪些可选时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Calendar now = Calendar.getInstance();
        // 从明天开始
        now.add(Calendar.HOUR_OF_DAY, 24);
        dates[0] = dateFormat.format(now.getTime());
        // 后天
        now.add(Calendar.HOUR_OF_DAY, 24);
        dates[1] = dateFormat.format(now.getTime());

        adapter = new ArrayWheelAdapter<String>(this, dates);
        adapter.setTextSize(22);
        wheel.setViewAdapter(adapter);
        // Three rows are visible, but the adapter holds only two dates.
        wheel.setVisibleItems(3);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.tv_left:
            finish();
            break;

        case R.id.tv_right:
            Intent intent = new Intent();
            // The wheel index, 0 or 1, selects from dates.
            intent.putExtra("Date", dates[wheel.getCurrentItem()]);
            setResult(RESULT_OK, intent);
            finish();
            break;

        default:
            break;
        }
    }
}
