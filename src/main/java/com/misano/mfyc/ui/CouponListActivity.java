/*
 * Lists the user's coupons in one of two modes chosen by the "Type" extra: 1 only shows them, and
 * any other value (2 by default) lets the user pick one for an order. The adapter starts with no
 * data, and LoadCouponsTask is started with this activity at the end of onCreate. The header's
 * "新增" button opens a dialog whose two buttons are handled by CouponClickListener, together with
 * the typed code. In selection mode, tapping an unexpired coupon returns it as the "Coupon" extra,
 * and the close button returns RESULT_OK with no extra.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.CouponAdapter;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.model.MyCoupon;
import com.misano.mfyc.util.NumberUtils;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * 我的代金券界面
 * 
 */
public class CouponListActivity extends BaseActivity implements AdapterView.OnItemClickListener
{
    private Button closeButton;
    private ListView couponList;
    CouponAdapter adapter;

    // Type：1-我的优惠券，2-下单时选择优惠券
    private int couponType;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coupon);
        setTitleText("我的代金券");

        // 控件
        closeButton = (Button) findViewById(R.id.tv_left);
        couponList = (ListView) findViewById(R.id.lv_coupons);

        // 获取优惠码类型
        couponType = getIntent().getIntExtra("Type", 2);

        // 添加代金券列表
        adapter = new CouponAdapter(this, null);
        couponList.setAdapter(adapter);

        // 列表项单击事件
        couponList.setOnItemClickListener(this);

        // 新增按钮
        Button addbutton = (Button) findViewById(R.id.btn_title_right);
        addbutton.setText("新增");
        addbutton.setVisibility(View.VISIBLE);

        // 只查看优惠券，则只有添加，不需要关闭按钮
        if (couponType == 1)
            closeButton.setVisibility(View.GONE);
        new LoadCouponsTask(this).execute(new String[0]);
    }

    @Override
    public void onClickHeadRight(View view)
    {
        super.onClickHeadRight(view);
        showCodeDialog();
    }

    // 添加优惠码对话框
    private void showCodeDialog()
    {
        // 对话框
        final LoadingDialog dialog = new LoadingDialog(this, R.style.Theme_Light_Dialog, R.layout.frame_coupon);
        dialog.show();
        Window window = dialog.getWindow();
        // Zero decor padding together with a MATCH_PARENT width lets the dialog span the full
        // screen width. The attributes are changed after show() on the dialog's own window.
        window.getDecorView().setPadding(0, 0, 0, 0); // 设置内边距为0，这样内容就能填充屏幕了
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度拉伸到屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度自适应
        window.setAttributes(lp);
        dialog.setDimBackground(true); // 设置背景模糊暗淡

        // 输入框
        final EditText editText = (EditText) dialog.findViewById(R.id.et_coupon_code);
        // 设置按钮监听器
        dialog.setViewsOnClickListener(new int[] { R.id.tv_left, R.id.tv_right },
                new CouponClickListener(this, editText, dialog));
    }

    @Override
    public void onClick(View v)
    {
        // 选择优惠券时点击关闭，返回空结果；只查看优惠券时不处理
        if (couponType != 1)
        {
            // The caller gets RESULT_OK with an intent that has no "Coupon" extra.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // 只有下单时选择优惠券时，点击优惠券才有作用
        if (couponType != 1)
        {
            MyCoupon coupon = (MyCoupon) adapter.getItem(position);
            // 判断是否过期
            if (System.currentTimeMillis() < NumberUtils.safeParseLong(coupon.expireTime))
            {
                Intent intent = new Intent();
                intent.putExtra("Coupon", coupon);
                setResult(RESULT_OK, intent);
                finish();
            }
            else
                ToastUtil.show(this, "优惠码已过期");
        }
    }
}
