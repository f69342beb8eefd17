/*
 * Robolectric tests that drive the start screen, the main menu with its four tabs, and push
 * broadcasts against the test server that AppTest provides (server, logIn, USER_ID, TEL). Each
 * test builds an activity and acts through the helpers click, back, pull, push and confirm, most
 * of which call Launcher.settle afterwards so that replies and posted UI work land before the
 * assertions. It then checks the next started screen with next(), the visible text with shown(),
 * toasts, preferences and the server's stored user or order fields. next() pops Robolectric's
 * queue of started intents, so each call sees only what started since the previous call. menu()
 * marks the coach marks as seen before it builds MENUActivity, so only a2 meets the learning
 * screens.
 */
package com.misano.mfyc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misano.mfyc.Launcher;
import com.misano.mfyc.AppTest;
import com.misano.mfyc.R;
import com.misano.mfyc.common.AppInfo;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.mainui.MENUActivity;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.ui.DetailActivity;
import com.misano.mfyc.ui.DressTestActivity;
import com.misano.mfyc.ui.FashionActivity;
import com.misano.mfyc.ui.InitActivity;
import com.misano.mfyc.ui.Learning01Activity;
import com.misano.mfyc.ui.Learning02bActivity;
import com.misano.mfyc.ui.LoginActivity;
import com.misano.mfyc.ui.MagicErrorActivity;
import com.misano.mfyc.ui.MagicLevelActivity;
import com.misano.mfyc.ui.MagicLogActivity;
import com.misano.mfyc.ui.MyAccountActivity;
import com.misano.mfyc.ui.MyCollectionActivity;
import com.misano.mfyc.ui.MyWalletRealActivity;
import com.misano.mfyc.ui.PingJiaActivity;
import com.misano.mfyc.ui.ServiceHelpActivity;
import com.misano.mfyc.ui.SettingActivity;
import com.misano.mfyc.ui.SystemMsgActivity;
import com.misano.mfyc.ui.TopicListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;

/** Jobs A1-A8: the start, the main screen and its four tabs, push. */
public class MainJobsTest extends AppTest {
	/**
	 * Base for posting straight to the server's endpoints with HttpUtil, so wardrobe and order
	 * data exist before any screen is opened.
	 */
	private static final String SERVER = "http://203.0.113.10:8080/mfyc/";

	@Test
	public void a1_startShowsPopupAndStartImageThenIntroLeadsOn() throws Exception {
		// The first start with no saved version code takes the intro path; the popup and the
		// start-image preference are checked only after the settle.
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		Launcher.settle(1000);
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		assertEquals("魔法衣橱", ((TextView) popup.getContentView()).getText().toString());
		// The start-image URL that the server returns is stored under this preference key, so the
		// check proves the reply was read and saved.
		assertEquals(server.url() + "/img/start.png", prefs().getString("开机图片"));
		ViewPager intro = (ViewPager) init.findViewById(R.id.viewpager);
		// The intro has three pages, and the test turns to the last one (index 2) before it
		// presses dress_now.
		assertEquals(3, intro.getAdapter().getCount());
		intro.setCurrentItem(2);
		click(init, R.id.dress_now);
		assertEquals(LoginActivity.class.getName(), next());
		// close leads to the menu and also finishes the start screen.
		click(init, R.id.close);
		assertEquals(MENUActivity.class.getName(), next());
		assertTrue(init.isFinishing());
	}

	@Test
	public void secondStartSkipsTheIntroAndOpensTheMenuByItself() throws Exception {
		// Saving the current version code makes this start count as a repeat: the head view stays
		// hidden, and after the longer settle the menu opens with no click.
		prefs().saveVersionCode(AppInfo.getVersionCode(app()));
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		Launcher.settle(5000);
		assertFalse(init.findViewById(R.id.head).isShown());
		assertEquals(MENUActivity.class.getName(), next());
	}

	@Test
	public void a2_coachMarksShowOnce() throws Exception {
		// setLearning is not called here, so the first menu start launches Learning01. That screen
		// finishes at once and chains to Learning02b, and a second menu start launches nothing
		// because the mark is now stored.
		Robolectric.buildActivity(MENUActivity.class).setup();
		assertEquals(Learning01Activity.class.getName(), next());
		assertTrue(Robolectric.buildActivity(Learning01Activity.class).setup().get().isFinishing());
		assertEquals(Learning02bActivity.class.getName(), next());
		Robolectric.buildActivity(MENUActivity.class).setup();
		assertNull(next());
	}

	@Test
	public void a3_tabsSwitchRedDotClearsOnWardrobeBackTwiceLeaves() throws Exception {
		logIn();
		// The red dot is set on the server before the menu loads, so its visibility reflects the
		// server's value.
		server.user(USER_ID).put("redDot", "1");
		MENUActivity menu = menu();
		View dot = menu.findViewById(R.id.dotImage);
		click(menu, R.id.tab3Label);
		assertTrue(menu.findViewById(R.id.refresh).isShown());
		assertFalse(menu.findViewById(R.id.scrollContent).isShown());
		assertEquals(View.VISIBLE, dot.getVisibility());
		click(menu, R.id.tab4);
		assertTrue(menu.findViewById(R.id.rl00).isShown());
		click(menu, R.id.tab2);
		assertTrue(menu.findViewById(R.id.edit_button).isShown());
		// Opening the wardrobe tab hides the dot locally and also writes "0" back to the user
		// record on the server.
		assertEquals(View.INVISIBLE, dot.getVisibility());
		assertEquals("0", server.user(USER_ID).getString("redDot"));
		click(menu, R.id.tab1Label);
		assertTrue(menu.findViewById(R.id.scrollContent).isShown());
		// The first back press only shows the exit toast; a second press finishes the menu.
		back(menu);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
		back(menu);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void a4_homeFeedComesFromServerTurnsRefreshesAndOpensItems() throws Exception {
		logIn();
		// The service-guide preference holds three image URLs joined by commas.
		prefs().putString("服务指南", server.url() + "/img/help1.png," + server.url() + "/img/help2.png," + server.url() + "/img/help3.png");
		MENUActivity menu = menu();
		String home = shown(menu);
		assertTrue(home, home.contains("碎花连衣裙") && home.contains("白衬衫") && home.contains("直筒牛仔裤"));
		assertTrue(home, home.contains("连衣裙 | 衬衫 | 裤装"));
		ViewPager banner = (ViewPager) menu.findViewById(R.id.viewPager);
		int page = banner.getCurrentItem();
		Launcher.settle(7000);
		// After a 7000 ms settle the banner has moved exactly one page on by itself.
		assertEquals(page + 1, banner.getCurrentItem());
		click(menu, R.id.acyRemenItem1);
		assertEquals(DetailActivity.class.getName(), next());
		click(menu, R.id.acyWatchAll);
		assertEquals(TopicListActivity.class.getName(), next());
		click(menu, R.id.todrecommendpic0);
		Intent detail = shadowOf(app()).getNextStartedActivity();
		// The first recommended picture opens the detail screen with the item id "101" as an
		// extra.
		assertEquals("101", detail.getStringExtra("id"));
		LinearLayout today = (LinearLayout) menu.findViewById(R.id.trecommened);
		// The today list is emptied by hand, so getting three children back proves that
		// back-to-top plus a pull reloaded it from the server.
		today.removeAllViews();
		click(menu, R.id.backToTopLayout);
		pull(menu.findViewById(R.id.scrollContent));
		assertEquals(3, today.getChildCount());
	}

	@Test
	public void a5_wardrobeListsServerItemsDeletesOneAndCleansAll() throws Exception {
		logIn();
		// The wardrobe already lists three names after this single post; wardrobeOnServer reads
		// both server tabs.
		HttpUtil.httpPostForm(SERVER + "fashionSquare/addWardrobe.do", RequestBuilder.addWardrobe(USER_ID, "101", "蓝", "S"));
		assertEquals("碎花连衣裙,白衬衫,直筒牛仔裤,", wardrobeOnServer());
		MENUActivity menu = menu();
		click(menu, R.id.tab2);
		assertTrue(shown(menu), shown(menu).contains("白衬衫 | 尺寸：S") && shown(menu).contains("碎花连衣裙 | 尺寸：S"));
		click(menu, R.id.tab_2);
		click(menu, R.id.edit_button);
		// Deleting one item means entering edit mode, marking the cell's remove button, pressing
		// shanchu_button and confirming the dialog; the server list then loses that name.
		click(cellOf(menu, "白衬衫"), R.id.remove_item_button);
		click(menu, R.id.shanchu_button);
		confirm();
		assertFalse(shown(menu).contains("白衬衫"));
		assertEquals("碎花连衣裙,直筒牛仔裤,", wardrobeOnServer());
		click(menu, R.id.edit_button);
		// quanxuan_botton followed by confirm empties the wardrobe, so empty_button appears and
		// the server returns no names at all.
		click(menu, R.id.quanxuan_botton);
		confirm();
		assertFalse(shown(menu).contains("直筒牛仔裤"));
		assertTrue(menu.findViewById(R.id.empty_button).isShown());
		assertEquals("", wardrobeOnServer());
	}

	@Test
	public void a6_magicBagTabShowsTheUsersDeliveriesAndOpensTheirScreens() throws Exception {
		logIn();
		server.setPaid(USER_ID, true);
		HttpUtil.httpPostForm(SERVER + "magicBagV2/confirmPost3.do", RequestBuilder.postFashions(USER_ID, "上海", "小魔", TEL, "2016-03-01", "103:M"));
		// The id of the second, three-piece order comes from the result field of the base
		// response; it is the row shown first with the state set below.
		String order = ResponseParser.parseBaseResponse(HttpUtil.httpPostForm(SERVER + "magicBagV2/confirmPost3.do",
				RequestBuilder.postFashions(USER_ID, "上海", "小魔", TEL, "2016-03-05", "101:S,103:M,105:L"))).result;
		server.order(order).put("state", "已签收").put("isWarn", "Y");
		MENUActivity menu = menu();
		click(menu, R.id.tab3Label);
		assertTrue(shown(menu).contains("魔法包编号:" + order + " | 已签收"));
		click(menu, R.id.action);
		assertEquals(MagicErrorActivity.class.getName(), next());
		click(menu, R.id.second_action);
		assertEquals(PingJiaActivity.class.getName(), next());
		click(menu, R.id.image1);
		assertEquals(DetailActivity.class.getName(), next());
		// the older delivery of one piece, drawn in that row's recycled view, shows and opens only its piece
		ListView rows = (ListView) menu.findViewById(R.id.listview);
		// Row 1 is drawn into row 0's view as convertView, so stale images from the three-piece
		// order would show if the adapter did not reset them.
		View row = rows.getAdapter().getView(1, rows.getChildAt(0), rows);
		assertNull(row.findViewById(R.id.image2).getTag());
		click(row, R.id.image3);
		assertNull(next());
	}

	@Test
	public void a7_mineShowsTheUsersCentreAndEachEntryOpensItsScreen() throws Exception {
		logIn();
		server.setPaid(USER_ID, true);
		server.user(USER_ID).put("nickname", "魔法师");
		MENUActivity menu = menu();
		click(menu, R.id.tab4);
		assertTrue(shown(menu), shown(menu).contains("魔法师") && shown(menu).contains("距离本次服务到期还有30天"));
		// entries and screens are paired by index, so both arrays must keep the same length and
		// order.
		int[] entries = {R.id.ImageView00, R.id.rl00, R.id.ImageView000, R.id.relativeLayout2, R.id.ImageView01,
				R.id.ImageView02, R.id.ImageView03, R.id.testfornew, R.id.imageView004};
		Class<?>[] screens = {MyAccountActivity.class, MyWalletRealActivity.class, DressTestActivity.class,
				MagicLogActivity.class, MagicLevelActivity.class, MyCollectionActivity.class, SystemMsgActivity.class,
				ServiceHelpActivity.class, SettingActivity.class};
		for (int i = 0; i < entries.length; i++) {
			click(menu, entries[i]);
			assertEquals(screens[i].getName(), next());
		}
	}

	@Test
	public void a8_pushMarksUnreadRoutesPagesAndDisablesTheAccount() throws Exception {
		logIn();
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"page\":\"最新\"}");
		// A received notification only sets the unread flag; opening one clears it and routes by
		// the page field.
		assertTrue(prefs().isShowUnread());
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"page\":\"魔法值\"}");
		assertFalse(prefs().isShowUnread());
		assertEquals(MagicLevelActivity.class.getName(), next());
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"page\":\"时尚期刊\",\"param\":\"301\"}");
		assertEquals(FashionActivity.class.getName(), next());
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"page\":\"下线通知\",\"msg\":\"账户已禁用\"}");
		// The offline notice clears the stored temp number and shows its msg text in a dialog; the
		// province button closes it.
		assertFalse(prefs().hasTempNo());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("账户已禁用", ((TextView) dialog.findViewById(R.id.text)).getText().toString());
		dialog.findViewById(R.id.province).performClick();
		assertFalse(dialog.isShowing());
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"page\":\"魔法值\"}");
		// Once the temp number is cleared, opening a notification leads to InitActivity instead of
		// the named page.
		assertEquals(InitActivity.class.getName(), next());
		// a payload that is no JSON opens the app as an unknown page
		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{page");
		assertEquals(InitActivity.class.getName(), next());
		assertEquals("OpenType未知", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loggedOutTabsAskTheServerNothingAndLeadToLogin() throws Exception {
		// The dot is set on the server, yet it stays invisible because a logged-out menu never
		// fetches it.
		server.user(USER_ID).put("redDot", "1");
		MENUActivity menu = menu();
		click(menu, R.id.tab2);
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.dotImage).getVisibility());
		click(menu, R.id.empty_button);
		assertTrue(menu.findViewById(R.id.scrollContent).isShown());
		click(menu, R.id.tab3Label);
		assertTrue(shown(menu).contains("还没有魔法包"));
		click(menu, R.id.tab4);
		assertTrue(shown(menu).contains("登录"));
		click(menu, R.id.rl00);
		assertEquals(LoginActivity.class.getName(), next());
	}

	@Test
	public void serverErrorReplyShowsItsMessage() throws Exception {
		// The temp number is set directly to one the server holds no user for, so the tab's
		// request fails and the server's message is shown as a toast.
		AppPreferences.getInstance(app()).setTempNo("9999");
		MENUActivity menu = menu();
		click(menu, R.id.tab3Label);
		assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
	}

	private Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private AppPreferences prefs() {
		return AppPreferences.getInstance(app());
	}

	/** The main screen, its coach marks seen already. */
	private MENUActivity menu() throws Exception {
		prefs().setLearning(true);
		// The settle gives the first load time to finish before any tab is touched.
		MENUActivity menu = Robolectric.buildActivity(MENUActivity.class).setup().get();
		Launcher.settle(1000);
		return menu;
	}

	private String shown(Activity activity) {
		// Returns the text of every view under the decor view in one string, which callers search
		// with contains.
		return Launcher.texts(activity.getWindow().getDecorView(), new StringBuilder());
	}

	private String next() {
		// Returns null when nothing was started since the last call.
		Intent intent = shadowOf(app()).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	private void click(Activity activity, int id) throws Exception {
		click(activity.getWindow().getDecorView(), id);
	}

	private void click(View parent, int id) throws Exception {
		parent.findViewById(id).performClick();
		// Every click waits 2000 ms so that network replies and the screens they start are in
		// place before the next check.
		Launcher.settle(2000);
	}

	private void confirm() throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
		Launcher.settle(1000);
	}

	private void back(Activity activity) {
		// A full press is sent, key down and then key up, so the activity receives both halves of
		// the back key.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A finger pulling the view down from its top. */
	private void pull(View view) throws Exception {
		// All four events share the same time t, at x = 10; the finger goes down at y = 10, and
		// the two moves and the release sit at y = 400, a downward drag of 390 pixels.
		long t = SystemClock.uptimeMillis();
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
		for (int i = 0; i < actions.length; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, i == 0 ? 10 : 400, 0));
		}
		Launcher.settle(1000);
	}

	private void push(String action, String extra) throws Exception {
		// setPackage limits the broadcast to this app's receivers.
		app().sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_EXTRA, extra).setPackage(app().getPackageName()));
		Launcher.settle(100);
	}

	/** The names of the user's wardrobe items (mine, then those to be delivered), as the server holds them. */
	private String wardrobeOnServer() {
		// Every name is followed by a comma, so an empty wardrobe gives "" and three items give
		// "a,b,c,".
		String names = "";
		// The two tab codes are read in this order, and the names follow that order.
		for (String tab : new String[] {"yh", "jjfj"}) {
			for (Object item : ResponseParser.parseFashionGroups(HttpUtil.httpPostForm(SERVER + "fashion/myWardrobeData.do",
					RequestBuilder.tabRequest(USER_ID, tab))).list) {
				names += ((Fashion) item).name + ",";
			}
		}
		return names;
	}

	/** The grid or list cell that shows the text. */
	private View cellOf(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Takes the parent of the first view showing the text as the cell, which assumes the text
		// view is a direct child of that cell.
		return (View) found.get(0).getParent();
	}
}
