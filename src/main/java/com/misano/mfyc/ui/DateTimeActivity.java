/*
 * Offers two pickup dates on a wheel and returns the chosen one as the "Date" extra in yyyy-MM-dd
 * form. onCreate computes both dates from the device clock at the moment the screen opens. The
 * confirm button uses the wheel index to pick from the same array.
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
 * 日期选择界面
 * 
 */
public class DateTimeActivity extends BaseActivity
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
        // 如果约定时间在14点之前，则只能约定明后天的衣服，否则只能约定后天和大后天的衣服
        if (now.get(Calendar.HOUR_OF_DAY) < 14)
            now.add(Calendar.HOUR_OF_DAY, 24);
        else
            now.add(Calendar.HOUR_OF_DAY, 48);
        dates[0] = dateFormat.format(now.getTime());
        // 再往后一天
        now.add(Calendar.HOUR_OF_DAY, 24);
        dates[1] = dateFormat.format(now.getTime());

        adapter = new ArrayWheelAdapter<String>(this, dates);
        adapter.setTextSize(22);
        wheel.setViewAdapter(adapter);
        // Two visible rows match the two dates exactly.
        wheel.setVisibleItems(2);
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
            // The wheel holds only the two entries of dates, so its index is 0 or 1.
            intent.putExtra("Date", dates[wheel.getCurrentItem()]);
            setResult(RESULT_OK, intent);
            finish();
            break;

        default:
            break;
        }
    }
}
