/*
 * Shows the user's stored dress test results and links to the model, style and wish screens. The
 * results are requested again on every resume through UserCenterTask, with a
 * DressTestedTextListener built on this activity. The four text views are located in onCreate,
 * which always runs before onResume.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.task.UserCenterTask;

/**
 * 着装测试后的结果界面
 * 
 */
public class DressTestedActivity extends BaseActivity
{
    TextView titleView;
    TextView firstView;
    TextView secondView;
    TextView thirdView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dress_test_tested);
        setTitleText("着装测试");

        // 标题
        titleView = (TextView) findViewById(R.id.tv_hint);
        firstView = (TextView) findViewById(R.id.tv_test_style);
        secondView = (TextView) findViewById(R.id.tv_test_color);
        thirdView = (TextView) findViewById(R.id.tv_test_dislike);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Loading in onResume rather than onCreate means that returning from any of the three
        // linked screens refreshes the results.
        loadTestResult(); // 加载着装测试结果
    }

    // 加载着装测试结果
    private void loadTestResult()
    {
        new UserCenterTask(this, true, new DressTestedTextListener(this)).execute(new String[0]);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // Each button starts its screen without waiting for a result; any changes are picked up by
        // the reload in onResume.
        case R.id.tv_left: // 模特形象
            startActivity(new Intent(this, MyModelActivity.class));
            break;

        case R.id.tv_right: // 风格偏好评估
            startActivity(new Intent(this, MyStyleActivity.class));
            break;

        case R.id.tv_test_letterwho: // 开启魔法信件
            startActivity(new Intent(this, MyWishActivity.class));
            break;

        default:
            break;
        }
    }
}
