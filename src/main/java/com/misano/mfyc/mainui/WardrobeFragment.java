/*
 * Shows the user's wardrobe as two swipeable grid pages. The user can filter page 1, mark items
 * for deletion, add items to the magic bag and open item details. refreshWardrobe is the entry
 * point for loading: it starts CheckMagicBagTask, which in turn starts the two page loads. Those
 * tasks and the delete tasks write back into this fragment's package-visible fields (adapters,
 * buttons, loadingView, wardrobeData). Edit mode is tracked only by the edit button's own text,
 * which toggles between "编辑" and "取消".
 */
package com.misano.mfyc.mainui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RadioGroup;

import com.misano.mfyc.R;
import com.misano.mfyc.adapter.GoodsSelectAdapter;
import com.misano.mfyc.adapter.ViewListPagerAdapter;
import com.misano.mfyc.base.ContentFragment;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.model.CartItem;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.model.MyWardrobeResult;
import com.misano.mfyc.ui.DetailActivity;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.HeaderGridView;
import com.misano.mfyc.widget.LoadingDialog;

import java.util.ArrayList;

public class WardrobeFragment extends ContentFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Backs page 0, under the filter header; secondPageAdapter backs page 1, and both share
     * deliveryCart.
     */
    GoodsSelectAdapter firstPageAdapter;
    GoodsSelectAdapter secondPageAdapter;
    Button             editButton;
    ViewPager          viewPager;

    View                      actionBar;
    RadioGroup                filterGroup;
    Button                    emptyButtonPage1;
    Button                    emptyButtonPage2;
    View                      loadingView;
    private RadioGroup                tabGroup;

    /**
     * Wraps the fitting bag button. It is refreshed on every resume and visibility change, and
     * after each add or remove in toggleDeliveryItem.
     */
    private MagicSlotManager deliveryCart;
    private final int        defaultTab = 0;

    /**
     * The item last opened in DetailActivity, kept so onActivityResult can remove that same object
     * from the page adapter.
     */
    private Fashion      selectedItem;

    AppPreferences accountManager;
    // set when the magic bag check got no response, so the wardrobe is reloaded on the next resume
    public static boolean needRefresh                = false;
    /**
     * When set, the next successful CheckMagicBagTask scrolls to page 0 and clears the flag.
     */
    public static boolean scrollToFirstPageOnSuccess = false;

    /**
     * The last page-1 response, holding the qs, sb and xb lists. It is null while a refresh is
     * pending or when there is no account number.
     */
    MyWardrobeResult wardrobeData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.logMessage("onCreateView：魔法衣橱");
        View moduleView = inflater.inflate(R.layout.module_wardrobe, container, false);

        editButton = (Button) moduleView.findViewById(R.id.edit_button);
        tabGroup = (RadioGroup) moduleView.findViewById(R.id.content);
        viewPager = (ViewPager) moduleView.findViewById(R.id.viewpager);
        actionBar = moduleView.findViewById(R.id.action_bar);
        editButton.setOnClickListener(this);
        moduleView.findViewById(R.id.tab_1).setOnClickListener(this);
        moduleView.findViewById(R.id.tab_2).setOnClickListener(this);
        moduleView.findViewById(R.id.shanchu_button).setOnClickListener(this);
        moduleView.findViewById(R.id.quanxuan_botton).setOnClickListener(this);
        viewPager.setOnPageChangeListener(this);

        // The cart is created before the adapters because both adapters take it.
        deliveryCart = new MagicSlotManager(getActivity(), (Button) moduleView.findViewById(R.id.fitting_bag_button));

        ArrayList<View> list = new ArrayList<View>();

        View grid = inflater.inflate(R.layout.grid_body_with_magic_bag, null);
        HeaderGridView gridView = (HeaderGridView) grid.findViewById(R.id.grid_view);
        emptyButtonPage1 = (Button) grid.findViewById(R.id.empty_button);
        emptyButtonPage1.setOnClickListener(this);
        // Both empty buttons share this text. The span [2, 6) covers 发现 plus one space on each
        // side, giving those characters a colored background and white text.
        SpannableStringBuilder ssb = new SpannableStringBuilder("去  发现  挑选漂亮衣服，加入到我的衣橱里吧。");
        ssb.setSpan(new BackgroundColorSpan(Color.parseColor("#9E7D45")), 2, 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 2, 6,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        emptyButtonPage1.setText(ssb);
        View emptyView = grid.findViewById(R.id.empty_panel);
        firstPageAdapter = new GoodsSelectAdapter(getActivity(), deliveryCart, gridView, emptyView, this, null);
        firstPageAdapter.hasMore = false;
        firstPageAdapter.complete = true;
        gridView.setOnItemClickListener(this);

        View filterPanel = inflater.inflate(R.layout.item_head_panel, null);
        filterGroup = (RadioGroup) filterPanel.findViewById(R.id.filter_group);
        filterPanel.findViewById(R.id.filter_qs).setOnClickListener(this);
        filterPanel.findViewById(R.id.filter_sb).setOnClickListener(this);
        filterPanel.findViewById(R.id.filter_xb).setOnClickListener(this);

        gridView.addHeaderView(filterPanel);
        gridView.setAdapter(firstPageAdapter);

        list.add(grid);

        grid = inflater.inflate(R.layout.grid_body, null);
        GridView secondGridView = (GridView) grid.findViewById(R.id.grid_view);
        loadingView = grid.findViewById(R.id.loading_view);
        emptyButtonPage2 = (Button) grid.findViewById(R.id.empty_button);
        emptyButtonPage2.setOnClickListener(this);
        emptyButtonPage2.setText(ssb);
        secondPageAdapter = new GoodsSelectAdapter(getActivity(), deliveryCart, secondGridView, grid.findViewById(R.id.empty_panel), this, null);
        secondPageAdapter.hasMore = false;
        secondPageAdapter.complete = true;
        secondGridView.setOnItemClickListener(this);
        secondGridView.setAdapter(secondPageAdapter);

        list.add(grid);

        ViewListPagerAdapter adapter = new ViewListPagerAdapter(list);
        // Keeps both page views alive, so a task can update the page that is not on screen.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);

        // This must be assigned before refreshWardrobe, which calls hasTempNo, and before any task
        // reads getTempNo.
        accountManager = AppPreferences.getInstance(getActivity());

        refreshWardrobe();

        return moduleView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (deliveryCart != null) {
            deliveryCart.refreshCart();
        }
        // The wardrobe reloads only when the fragment is visible and an earlier check asked for
        // it. A hidden fragment waits for onHiddenChanged.
        if (!isHidden()) {
            if (needRefresh) {
                refreshWardrobe();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (deliveryCart != null) {
            deliveryCart.refreshCart();
        }
        if (!hidden) {
            if (needRefresh) {
                refreshWardrobe();
            }
        }
        // Any visibility change while in edit mode (button reading "取消") drops the selections and
        // restores the label, so edit mode never survives switching away.
        Logger.logMessage("------------" + editButton.getText().toString());
        if ("取消".equals(editButton.getText().toString())) {
            firstPageAdapter.setSelectedItems(null);
            secondPageAdapter.setSelectedItems(null);
            editButton.setText("编辑");
            actionBar.setVisibility(View.GONE);
        }
    }

    final void refreshWardrobe() {
        Logger.logMessage("更新衣橱");
        // needRefresh is cleared first so a failing CheckMagicBagTask can set it again.
        // wardrobeData is nulled so filter clicks ignore stale lists until LoadWardrobeTask stores
        // fresh data.
        needRefresh = false;
        wardrobeData = null;
        if (accountManager.hasTempNo()) {
            loadingView.setVisibility(View.VISIBLE);
            new CheckMagicBagTask(this).execute();
        } else {
        	// With no account number, both pages are emptied locally and no request is made.
        	firstPageAdapter.setItems(null);
            secondPageAdapter.setItems(null);
            emptyButtonPage1.setVisibility(View.VISIBLE);
            emptyButtonPage2.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_button:
                toggleEditMode();
                break;
            case R.id.quanxuan_botton:
            	showConfirmDialog(v.getId());
                break;
            case R.id.shanchu_button:
                showConfirmDialog(v.getId());
                break;
            case R.id.add_bag_button:
                toggleDeliveryItem(v);
                break;
            case R.id.tab_1:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.tab_2:
                viewPager.setCurrentItem(1, true);
                break;
            // Filter buttons reuse the cached wardrobeData instead of requesting. If it is null,
            // the click changes only the radio state.
            case R.id.filter_qs:
                if (wardrobeData != null) {
                    firstPageAdapter.setItems(wardrobeData.qsItems);
                    if (firstPageAdapter.getCount() > 0) {
                        emptyButtonPage1.setVisibility(View.GONE);
                    } else {
                        emptyButtonPage1.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.filter_sb:
                if (wardrobeData != null) {
                    firstPageAdapter.setItems(wardrobeData.sbItems);
                    if (firstPageAdapter.getCount() > 0) {
                        emptyButtonPage1.setVisibility(View.GONE);
                    } else {
                        emptyButtonPage1.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.filter_xb:
                if (wardrobeData != null) {
                    firstPageAdapter.setItems(wardrobeData.xbItems);
                    if (firstPageAdapter.getCount() > 0) {
                        emptyButtonPage1.setVisibility(View.GONE);
                    } else {
                        emptyButtonPage1.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // The Fashion to toggle comes from the tag on the clicked view. The page on screen
            // decides which adapter's selection changes.
            case R.id.remove_item_button:
                switch (viewPager.getCurrentItem()) {
                    case 0:
                        firstPageAdapter.toggleSelected((Fashion) v.getTag());
                        break;
                    case 1:
                        secondPageAdapter.toggleSelected((Fashion) v.getTag());
                        break;
                    default:
                        break;
                }
                break;
            // Both pages' empty buttons land here. The code casts the host activity to
            // MENUActivity and switches it to the tab1Label tab.
            case R.id.empty_button:
                ((MENUActivity) getActivity()).selectTab(R.id.tab1Label);
                break;
            default:
                break;
        }
    }

    /**
     * type is the id of the button that opened the dialog. It picks the message and, through
     * ConfirmDialogClickListener, the action run on confirm.
     */
    private void showConfirmDialog(int type) {
		LoadingDialog dialog = new LoadingDialog(getActivity(), R.style.dialog_untran, R.layout.dialog_delete_confirm);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		switch (type) {
		case R.id.shanchu_button:
			dialog.setViewText(R.id.message, "确认删除吗？");
			break;
		case R.id.quanxuan_botton:
			dialog.setViewText(R.id.message, "确认清空吗？");
			break;
		}
		ConfirmDialogClickListener listener = new ConfirmDialogClickListener(this, dialog, type);
		// Only cancel and confirm get the listener; a touch outside the dialog closes it with no
		// action.
		int[] viewIds = new int[2];
		viewIds[0] = R.id.cancel;
		viewIds[1] = R.id.confirm;
		dialog.setViewsOnClickListener(viewIds, listener);
	}
    
    /**
     * The CheckBox has already toggled itself when this runs, so every branch sets its checked
     * state explicitly. Checks run in order: paid-only items when not in delivery mode, then
     * counts of "0", then removal if the item is already in the bag, and otherwise an add. A false
     * from addItem is reported as a full bag. Delivery mode is read from firstPageAdapter for both
     * pages, which works because CheckMagicBagTask always sets both adapters to the same value.
     */
    private void toggleDeliveryItem(View view) {
        Fashion item = (Fashion) view.getTag();
        if (deliveryCart == null) {
            ((CheckBox) view).setChecked(false);
            Logger.logMessage("不可能没有初始化魔法包吧");
        } else if ("Y".equals(item.isForPayUser) && !firstPageAdapter.isDeliveryMode()) {
            ((CheckBox) view).setChecked(false);
            ToastUtil.show(getActivity(), "这件衣服仅付费用户可选");
        } else if ("0".equals(item.counts)) {
            ((CheckBox) view).setChecked(false);
            ToastUtil.show(getActivity(), "这件衣服被租走了");
        } else if (deliveryCart.removeItem(item.id, item.size)) {
            deliveryCart.refreshCart();
            ((CheckBox) view).setText("加入配送");
            ((CheckBox) view).setChecked(false);
            ToastUtil.show(getActivity(), "已取消");
        } else if (deliveryCart
                .addItem(new CartItem(item.id, item.mainImage, item.color, item.size))) {
            deliveryCart.refreshCart();
            ((CheckBox) view).setText("取消配送");
            ((CheckBox) view).setChecked(true);
            ToastUtil.show(getActivity(), "已加入");
        } else {
            ((CheckBox) view).setChecked(false);
            ToastUtil.show(getActivity(), "魔法包内没有位置啦");
        }
    }

    private void toggleEditMode() {
        if ("编辑".equals(editButton.getText().toString())) {
            // An empty list turns selection on with nothing selected; the null in the other branch
            // turns it off.
            firstPageAdapter.setSelectedItems(new ArrayList<String>());
            secondPageAdapter.setSelectedItems(new ArrayList<String>());
            editButton.setText("取消");
		actionBar.setVisibility(View.VISIBLE);
        } else {
            firstPageAdapter.setSelectedItems(null);
            secondPageAdapter.setSelectedItems(null);
            editButton.setText("编辑");
		actionBar.setVisibility(View.GONE);
        }
    }

    // 跳往单品详情
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), DetailActivity.class);
        // The item comes from the tag on the cell's add_bag_button, not from the position
        // argument.
        selectedItem = (Fashion) view.findViewById(R.id.add_bag_button).getTag();
        intent.putExtra("id", selectedItem.id);
        intent.putExtra("wardrobeId", selectedItem.wardrobeId);
        // Request code 0 is the only one onActivityResult handles.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    // A negative "Data" extra means the item is gone, so it is removed locally and
                    // needRefresh is cleared instead of reloading. A missing extra defaults to 0
                    // and changes nothing.
                    int flag = data.getIntExtra("Data", 0);
                    if (flag < 0) {
                        needRefresh = false;
                        switch (viewPager.getCurrentItem()) {
                            case 0:
                                firstPageAdapter.removeItem(selectedItem);
                                if (firstPageAdapter.getCount() > 0) {
                                    emptyButtonPage1.setVisibility(View.GONE);
                                } else {
                                    emptyButtonPage1.setVisibility(View.VISIBLE);
                                }
                            case 1:
                                secondPageAdapter.removeItem(selectedItem);
                                if (secondPageAdapter.getCount() > 0) {
                                    emptyButtonPage2.setVisibility(View.GONE);
                                } else {
                                    emptyButtonPage2.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tab radio group in step with swipes. Tab clicks in onClick drive the pager the
        // other way.
        switch (position) {
            case 0:
                tabGroup.check(R.id.tab_1);
                break;
            case 1:
                tabGroup.check(R.id.tab_2);
                break;
            case 2:
                tabGroup.check(R.id.list_tab_3);
                break;
            default:
                break;
        }
    }
}
