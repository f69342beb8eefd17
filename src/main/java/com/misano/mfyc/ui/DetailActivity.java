/*
 * Shows one garment, identified by the "id" extra, and lets the user choose a size. With that size
 * the user can add the garment to or remove it from the wardrobe, and add it to or remove it from
 * the magic bag. LoadFashionDetailTask fills the page. Size buttons report to onCheckedChanged,
 * which stores the size and reads two Boolean tags from the button to relabel the collect and
 * match buttons. onClick then chooses what to do by comparing those labels. The wardrobe tasks and
 * MagicPackageCheckTask report back through callback objects given this activity. onTouch hides or
 * shows the bottom bar during vertical drags and shows a back-to-top button once the page is
 * scrolled far.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.task.AddWardrobeTask;
import com.misano.mfyc.task.MagicPackageCheckTask;
import com.misano.mfyc.task.RemoveWardrobeTask;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.common.SessionManager;

/**
 * 服装详情界面
 * 
 */
public class DetailActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        CompoundButton.OnCheckedChangeListener
{
    ImageView image;
    private View topButton;// 回到顶部按钮
    private ScrollView scrollView;// 垂直滚动条
    Button collectButton; // 收藏
    Button matchButton; // 魔法包配送
    private View bottomBar; // 底部菜单栏
    View matchLayout;

    String id;
    String wardrobeId; // 衣柜ID

    MagicSlotManager cart;

    LayoutInflater inflater;

    private float touchStartY; // 触屏时的初始y坐标

    /**
     * onClick refuses both the wardrobe and the bag actions while selectedSize is null. The bag
     * flow also refuses while selectedColor or selectedImage is null.
     */
    String selectedSize = null; // 当前选中尺码
    CompoundButton sizeButton; // 当前选中尺码的按钮
    String selectedColor = null; // 当前选中颜色
    String selectedImage = null; // 当前选中图片
    int collectsDelta = 0;

    boolean isFavorite = false;

    String stockSizes = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);
        setTitleText("服装详情");

        // 图片控件
        image = (ImageView) findViewById(R.id.iv_details);

        // 底部置顶按钮
        topButton = findViewById(R.id.lm_set_top);
        topButton.setOnClickListener(this);

        // 滚动条
        scrollView = (ScrollView) findViewById(R.id.sv_details);
        scrollView.setOnTouchListener(this);

        // 底部功能按钮
        collectButton = (Button) findViewById(R.id.btn_details_collection);
        matchButton = (Button) findViewById(R.id.btn_details_match);
        matchLayout = findViewById(R.id.ll_details_match);
        // 事件监听
        collectButton.setOnClickListener(this);
        matchButton.setOnClickListener(this);

        // 底部菜单栏
        bottomBar = findViewById(R.id.ll_bottombar);
        bottomBar.setOnClickListener(this);

        // 获取要显示的服装的编号和衣柜编号
        id = getIntent().getStringExtra("id");
        wardrobeId = getIntent().getStringExtra("wardrobeId");
        // The cart is refreshed in onResume, so it reflects bag changes made while another screen
        // was on top.
        cart = new MagicSlotManager(this, (Button) findViewById(R.id.btn_mark));

        // 加载界面组件
        inflater = LayoutInflater.from(this);

        new LoadFashionDetailTask(this).execute(new String[0]);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (cart != null)
            cart.refreshCart();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

        case R.id.btn_details_collection: // 收藏到衣柜
            // 未登录状态
            if (!SessionManager.isLoggedIn())
                startActivityForResult(new Intent(this, LoginActivity.class), 0);
            else
            {
                // The action is chosen by the label that onCheckedChanged wrote. Any change to
                // these label strings must be made in both places, or the remove branch runs for
                // every click.
                if ("收藏至衣橱".equals(collectButton.getText().toString()))
                {
                    // 未选中尺码
                    if (selectedSize == null)
                    {
                        ToastUtil.show(this, "请选择尺码");
                        return;
                    }
                    // Adding sends user id, garment id, colour and size in that order; removing
                    // sends no colour.
                    new AddWardrobeTask(this, new WardrobeAddedCallback(this)).execute(new String[] {
                            SessionManager.getUserId(), id, selectedColor, selectedSize }); // 收藏
                }
                else
                    new RemoveWardrobeTask(this, new WardrobeRemovedCallback(this)).execute(new String[] {
                            SessionManager.getUserId(), id, selectedSize }); // 移除收藏
            }
            break;

        case R.id.btn_details_match: // 魔法包配送
            // 未选中尺码
            if (selectedSize == null)
            {
                ToastUtil.show(this, "请选择尺码");
                return;
            }
            if (selectedColor == null)
            {
                ToastUtil.show(this, "颜色获取失败");
                return;
            }
            if (selectedImage == null)
            {
                ToastUtil.show(this, "图片获取失败");
                return;
            }

            // 添加到魔法包
            if ("魔法包配送".equals(matchButton.getText().toString()))
                new MagicPackageCheckTask(this, new AddToMagicBagListener(this)).execute(new String[0]);
            else
            {
                cart.removeItem(id, selectedSize);
                cart.refreshCart();
                ToastUtil.show(this, "从魔法包移除成功");
                matchLayout.setVisibility(View.GONE);

                matchButton.setText("魔法包配送");
                matchButton.setTextColor(Color.WHITE);
                // Restores the add-style label and colours so that the next click takes the add
                // branch.
                matchButton.setBackgroundColor(0xFFB78E5A);
            }
            break;

        case R.id.lm_set_top: // 置顶
            scrollView.scrollTo(0, 0);
            topButton.setVisibility(View.INVISIBLE);
            break;

        // Scrolls to the top but leaves the back-to-top button's visibility as it was.
        case R.id.ll_bottombar: // 置顶
            scrollView.scrollTo(0, 0);
            break;

        default:
            // Any other clicked view wired to this listener must carry the target garment id as a
            // String tag; it opens a new detail screen for that garment.
            Intent intent = new Intent(this, DetailActivity.class);
            intent.putExtra("id", (String) v.getTag());
            startActivity(intent);
            break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // Uncheck events are ignored, so selectedSize keeps the last checked size until another
        // button is checked.
        if (isChecked)
        {
            selectedSize = buttonView.getText().toString();
            sizeButton = buttonView;
            Logger.logMessage("选中：" + selectedSize);

            // 修改收藏按钮状态
            boolean isInWardrobe = ((Boolean) buttonView.getTag(R.id.tag_wardrobe_status)).booleanValue();
            if (isInWardrobe)
            {
                collectButton.setText("从衣橱移除");
                collectButton.setTextColor(0xFF333333);
                collectButton.setBackgroundColor(0xFFC4C4C4);
            }
            else
            {
                collectButton.setText("收藏至衣橱");
                collectButton.setTextColor(Color.WHITE);
                collectButton.setBackgroundColor(0xFFB78E5A);
            }

            // 在购物车中
            if (cart.containsItem(id, selectedSize))
            {
                matchLayout.setVisibility(View.GONE);
                matchButton.setText("移出魔法包");
                matchButton.setTextColor(0xFF333333);
                matchButton.setBackgroundColor(0xFFC4C4C4);
            }
            else
            {
                // 不在购物车且可加入购物车
                boolean isInCart = ((Boolean) buttonView.getTag(R.id.tag_magic_status)).booleanValue();
                if (!isInCart)
                {
                    matchLayout.setVisibility(View.VISIBLE);
                    matchButton.setText("魔法包配送");
                    matchButton.setTextColor(0xFF333333);
                    matchButton.setBackgroundColor(0xFFC4C4C4);
                }
                else
                {
                    matchLayout.setVisibility(View.GONE); // 不在购物车且不可加入购物车
                    matchButton.setText("魔法包配送");
                    matchButton.setTextColor(Color.WHITE);
                    matchButton.setBackgroundColor(0xFFB78E5A);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // 修改底部栏、最右栏的收缩状态
        switch (event.getAction())
        {
        case MotionEvent.ACTION_DOWN: // 手指按下
            touchStartY = event.getY();
            break;

        case MotionEvent.ACTION_UP: // 手指抬起
            // Calling performClick from a touch listener keeps click handling and accessibility
            // events working, as Android expects.
            v.performClick();
            // The threshold is in pixels of scroll offset. For example, a page scrolled 2500 px
            // shows the button when the finger lifts, and 1500 px hides it.
            if (scrollView.getScrollY() > 2000)
                topButton.setVisibility(View.VISIBLE);
            else
                topButton.setVisibility(View.INVISIBLE);
            break;

        case MotionEvent.ACTION_MOVE: // 手指移动
            // deltaY is positive when the finger moves up. The bar hides after more than 200 px
            // upward and returns after more than 200 px downward, both measured from the
            // ACTION_DOWN point.
            float deltaY = touchStartY - event.getY();
            if (bottomBar.getVisibility() == View.VISIBLE)
            {
                if (deltaY > 200)
                    bottomBar.setVisibility(View.GONE);
            }
            else
            {
                if (deltaY < -200)
                    bottomBar.setVisibility(View.VISIBLE);
            }
            break;
        }
        // Returning false leaves the touch to the ScrollView, so scrolling still works.
        return false;
    }
}
