package com.misano.mfyc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.misano.mfyc.AppTest;
import com.misano.mfyc.Launcher;
import com.misano.mfyc.R;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.model.Newspaper;
import com.misano.mfyc.model.ThemeItem;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.ui.DetailActivity;
import com.misano.mfyc.ui.FashionActivity;
import com.misano.mfyc.ui.FenLeiActivity;
import com.misano.mfyc.ui.ForYouActivity;
import com.misano.mfyc.ui.MoreActivity;
import com.misano.mfyc.ui.MyCollectionActivity;
import com.misano.mfyc.ui.NewActivity;
import com.misano.mfyc.ui.SearchActivity;
import com.misano.mfyc.ui.ShareSpecialActivity;
import com.misano.mfyc.ui.ShareToActivity;
import com.misano.mfyc.ui.SpecialDetailActivity;
import com.misano.mfyc.ui.TopicListActivity;
import com.misano.mfyc.ui.WeiBoEntryActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** Jobs D1-D7: item detail, categories, for-you, search, topics, journal and collections, sharing. */
public class BrowseJobsTest extends AppTest {
	private static final String SERVER = "http://203.0.113.10:8080/mfyc/";

	@Before
	public void freshState() throws Exception {
		// AppPreferences and the magic-bag slots are static and outlive a test's application
		for (String name : new String[] {"preferences", "instance"}) {
			Field field = AppPreferences.class.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, null);
		}
		new MagicSlotManager(null, null).clearAll();
		WXAPIFactory.lastReq = null;
	}

	@Test
	public void d1_detailShowsTheItemAndGoesToWardrobeAndBag() throws Exception {
		logIn();
		DetailActivity detail = open(DetailActivity.class, new Intent().putExtra("id", "101"));
		assertEquals("碎花连衣裙", text(detail, R.id.fashion_title));
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.fashion_assorts)).getChildCount());
		ViewGroup table = (ViewGroup) detail.findViewById(R.id.size_table);
		assertEquals(4, table.getChildCount());
		assertEquals("M", ((TextView) table.getChildAt(2).findViewById(R.id.service_name)).getText().toString());
		assertEquals("88", ((TextView) table.getChildAt(2).findViewById(R.id.size_bust)).getText().toString());
		click(detail, R.id.size_panel_rb_1);
		assertEquals("收藏至衣橱", text(detail, R.id.btn_details_collection));
		click(detail, R.id.btn_details_collection);
		assertEquals("从衣橱移除", text(detail, R.id.btn_details_collection));
		assertTrue(wardrobe(), wardrobe().contains("\"fashion_id\":\"101\""));
		// each size button keeps its own wardrobe status
		click(detail, R.id.size_panel_rb_2);
		assertEquals("收藏至衣橱", text(detail, R.id.btn_details_collection));
		click(detail, R.id.size_panel_rb_1);
		assertEquals("从衣橱移除", text(detail, R.id.btn_details_collection));
		click(detail, R.id.btn_details_collection);
		assertEquals("收藏至衣橱", text(detail, R.id.btn_details_collection));
		assertFalse(wardrobe().contains("\"fashion_id\":\"101\""));
		click(detail, R.id.size_panel_rb_2);
		click(detail, R.id.size_panel_rb_1);
		assertEquals("收藏至衣橱", text(detail, R.id.btn_details_collection));
		click(detail, R.id.btn_details_match);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals("移出魔法包", text(detail, R.id.btn_details_match));
		assertEquals("101", new MagicSlotManager(null, null).getItems().get(0).id);

		// whole sizes: with XL collected, L is not; S, given at sign-up, is and can be removed
		HttpUtil.httpPostForm(SERVER + "fashionSquare/addWardrobe.do", RequestBuilder.addWardrobe(USER_ID, "103", "白", "XL"));
		DetailActivity shirt = open(DetailActivity.class, new Intent().putExtra("id", "103"));
		click(shirt, R.id.size_panel_rb_3);
		assertEquals("收藏至衣橱", text(shirt, R.id.btn_details_collection));
		click(shirt, R.id.size_panel_rb_1);
		assertEquals("从衣橱移除", text(shirt, R.id.btn_details_collection));
		click(shirt, R.id.btn_details_collection);
		shirt = open(DetailActivity.class, new Intent().putExtra("id", "103"));
		click(shirt, R.id.size_panel_rb_1);
		assertEquals("收藏至衣橱", text(shirt, R.id.btn_details_collection));
	}

	@Test
	public void d2_categoryFiltersSortsAndFlipsAndTheAllAndNewGrids() throws Exception {
		FenLeiActivity fenLei = open(FenLeiActivity.class, new Intent().putExtra("Category", "连衣裙"));
		assertEquals("碎花连衣裙,黑色小礼服,", names(fenLei, R.id.grid));
		assertEquals(names(fenLei, R.id.grid), names(fenLei, R.id.list));
		click(fenLei, R.id.checkFilter_3);
		click(fenLei, R.id.checkSort_2);
		click(fenLei, R.id.button1);
		assertEquals("黑色小礼服,", names(fenLei, R.id.grid));
		boolean grid = fenLei.findViewById(R.id.grid).getVisibility() == View.VISIBLE;
		click(fenLei, R.id.flip);
		assertEquals(grid ? View.GONE : View.VISIBLE, fenLei.findViewById(R.id.grid).getVisibility());
		assertEquals(grid ? View.VISIBLE : View.GONE, fenLei.findViewById(R.id.list).getVisibility());

		MoreActivity more = open(MoreActivity.class, null);
		AdapterView<?> moreGrid = (AdapterView<?>) more.findViewById(R.id.grid_view);
		assertEquals("碎花连衣裙,黑色小礼服,", names(more, R.id.grid_view));
		moreGrid.getAdapter().getView(0, null, moreGrid).findViewById(R.id.category_radio_2).performClick();
		Launcher.settle(1000);
		assertEquals("白衬衫,", names(more, R.id.grid_view));
		clickItem(more, R.id.grid_view, "白衬衫");
		assertEquals("103", shadowOf(more).getNextStartedActivityForResult().intent.getStringExtra("id"));

		NewActivity newest = open(NewActivity.class, null);
		assertEquals("百褶半身裙,直筒牛仔裤,针织开衫,白衬衫,黑色小礼服,碎花连衣裙,", names(newest, R.id.itemGrid));
	}

	@Test
	public void d3_forYouListsRecommendationsPageByPageAndCountsTheDetailsResult() throws Exception {
		logIn();
		ActivityController<ForYouActivity> controller = Robolectric.buildActivity(ForYouActivity.class);
		setInt(controller.get(), "pageSize", 3);
		ForYouActivity forYou = controller.setup().get();
		Launcher.settle(1000);
		assertEquals("碎花连衣裙,黑色小礼服,白衬衫,", names(forYou, R.id.list));
		scrollToEnd((AbsListView) forYou.findViewById(R.id.list));
		assertEquals("碎花连衣裙,黑色小礼服,白衬衫,针织开衫,直筒牛仔裤,百褶半身裙,", names(forYou, R.id.list));
		Fashion shirt = clickItem(forYou, R.id.list, "白衬衫");
		String collects = shirt.collects;
		Intent started = shadowOf(forYou).getNextStartedActivityForResult().intent;
		assertEquals("103", started.getStringExtra("id"));
		shadowOf(forYou).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("Data", 1));
		assertEquals(Integer.parseInt(collects) + 1, Integer.parseInt(shirt.collects));
	}

	@Test
	public void d4_searchFindsByWordsAndBySuggestion() throws Exception {
		SearchActivity search = open(SearchActivity.class, null);
		AdapterView<?> hot = (AdapterView<?>) search.findViewById(R.id.hotGrid);
		assertEquals(4, hot.getAdapter().getCount());
		assertEquals("连衣裙", hot.getAdapter().getItem(0));
		search("衬衫", search);
		assertEquals("白衬衫,", names(search, R.id.resultGrid));
		assertEquals(View.GONE, search.findViewById(R.id.emptyView).getVisibility());
		hot.performItemClick(hot.getAdapter().getView(0, null, hot), 0, 0);
		Launcher.settle(1000);
		assertEquals("连衣裙", ((EditText) search.findViewById(R.id.keywordInput)).getText().toString());
		assertEquals("碎花连衣裙,黑色小礼服,", names(search, R.id.resultGrid));
		clickItem(search, R.id.resultGrid, "黑色小礼服");
		assertEquals("102", shadowOf(search).getNextStartedActivityForResult().intent.getStringExtra("id"));
		// the title bar's back closes the screen, which is destroyed only once it is gone
		final ArrayList<Activity> destroyed = new ArrayList<Activity>();
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityDestroyed(Activity a) { destroyed.add(a); }
			public void onActivityCreated(Activity a, Bundle b) { }
			public void onActivityStarted(Activity a) { }
			public void onActivityResumed(Activity a) { }
			public void onActivityPaused(Activity a) { }
			public void onActivityStopped(Activity a) { }
			public void onActivitySaveInstanceState(Activity a, Bundle b) { }
		});
		search.onClickHeadLeft(null);
		assertTrue(search.isFinishing());
		assertTrue(destroyed.isEmpty());
	}

	@Test
	public void d5_topicsListOpenAndShare() throws Exception {
		TopicListActivity topics = open(TopicListActivity.class, null);
		ListView list = (ListView) topics.findViewById(R.id.list_view);
		assertEquals("春日通勤", ((ThemeItem) list.getAdapter().getItem(0)).name);
		assertEquals("周末约会", ((ThemeItem) list.getAdapter().getItem(1)).name);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		Intent intent = shadowOf(topics).getNextStartedActivity();
		assertEquals("201", intent.getStringExtra("SpecialID"));
		SpecialDetailActivity topic = open(SpecialDetailActivity.class, intent);
		String shown = Launcher.texts(topic.getWindow().getDecorView(), new StringBuilder());
		assertTrue(shown, shown.contains("春日通勤") && shown.contains("轻松应对每个工作日"));
		click(topic, R.id.title_right_shareBtn);
		intent = shadowOf(topic).getNextStartedActivity();
		assertEquals(server.url() + "/page/subject.html?subjectId=201", intent.getStringExtra("URL"));
		ShareSpecialActivity share = open(ShareSpecialActivity.class, intent);
		click(share, R.id.weixinButton);
		await(new Sent());
		SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.lastReq;
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
		assertEquals("春日通勤", req.message.title);
		assertTrue(share.isFinishing());
	}

	@Test
	public void d6_journalCollectUncollectAndMyCollectionsDelete() throws Exception {
		logIn();
		FashionActivity article = open(FashionActivity.class, new Intent().putExtra("ID", "301"));
		assertEquals("春季色彩指南", text(article, R.id.title));
		assertEquals("今春流行什么颜色", text(article, R.id.subtitle));
		click(article, R.id.head_functional_button);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertTrue(collects().contains("春季色彩指南"));
		click(article, R.id.head_functional_button);
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertFalse(collects().contains("春季色彩指南"));
		click(article, R.id.head_functional_button);

		ActivityController<MyCollectionActivity> collections = Robolectric.buildActivity(MyCollectionActivity.class);
		setInt(collections.get(), "pageSize", 1);
		MyCollectionActivity mine = collections.setup().get();
		Launcher.settle(1000);
		ListView list = (ListView) mine.findViewById(R.id.list);
		assertEquals("春季色彩指南", ((Newspaper) list.getAdapter().getItem(0)).title);
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("301", shadowOf(mine).getNextStartedActivityForResult().intent.getStringExtra("ID"));
		// scrolling stops at the load-more row; then a finger held on the row asks what to do with it and opens nothing
		((AbsListView.OnScrollListener) list.getAdapter()).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Launcher.settle(1000);
		longPress(list, list.getChildAt(0).getLeft() + 1, list.getChildAt(0).getTop() + 1);
		assertNull(shadowOf(mine).getNextStartedActivityForResult());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Launcher.settle(1000);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertFalse(collects().contains("春季色彩指南"));
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void d7_shareToWeChatWeiboAndQqIsRecordedOnTheServer() throws Exception {
		logIn();
		File image = File.createTempFile("mirror", ".png");
		ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", image);
		Intent mirror = new Intent().putExtra("File", image.getPath()).putExtra("mirrorShowId", "9");

		ShareToActivity wx = open(ShareToActivity.class, mirror);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) WXAPIFactory.lastReq).scene);
		open(com.welrevio.mfyc.wxapi.WXEntryActivity.class, shadowOf(wx).getNextStartedActivity());
		assertEquals("分享成功，记录已保存", ShadowToast.getTextOfLatestToast());
		assertTrue(wx.isFinishing());

		ActivityController<ShareToActivity> weibo = Robolectric.buildActivity(ShareToActivity.class, mirror).setup();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Intent answer = shadowOf(weibo.get()).getNextStartedActivity();
		weibo.newIntent(answer);
		Launcher.settle(1000);
		assertTrue(weibo.get().isFinishing());
		WeiBoEntryActivity entry = open(WeiBoEntryActivity.class, answer.setClass(weibo.get(), WeiBoEntryActivity.class));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());

		open(ShareToActivity.class, mirror);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
		Launcher.settle(1000);
		assertEquals(1, Tencent.lastShare.getInt("cflag"));
		open(ShareToActivity.class, mirror);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		Launcher.settle(1000);
		assertFalse(Tencent.lastShare.containsKey("cflag"));
		String records = HttpUtil.httpPostForm(SERVER + "userCenter/getMagicRecords.do", RequestBuilder.userPageList(USER_ID, 1, 20));
		assertTrue(records.contains("分享到微信") && records.contains("分享到微博") && records.contains("分享到QQ"));
	}

	@Test
	public void categoryPagesLoadMoreUntilAShortPageAndAnEmptyFilterShowsTheEmptyView() throws Exception {
		FenLeiActivity fenLei = open(FenLeiActivity.class, null);
		setInt(fenLei, "pageSize", 4);
		click(fenLei, R.id.button1);
		ListView list = (ListView) fenLei.findViewById(R.id.list);
		assertEquals(5, list.getAdapter().getCount());
		scrollToEnd(list);
		assertEquals("碎花连衣裙,黑色小礼服,白衬衫,针织开衫,直筒牛仔裤,百褶半身裙,", names(fenLei, R.id.list));
		assertEquals(6, list.getAdapter().getCount());
		scrollToEnd(list);
		assertEquals(6, list.getAdapter().getCount());
		click(fenLei, R.id.checkFilter_6);
		click(fenLei, R.id.button1);
		assertEquals("", names(fenLei, R.id.list));
		assertEquals(View.VISIBLE, fenLei.findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void searchWithoutResultSaysSoAndLoadMoreFetchesTheNextPage() throws Exception {
		SearchActivity search = open(SearchActivity.class, null);
		search("羽绒服", search);
		assertEquals("无搜索结果", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((AdapterView<?>) search.findViewById(R.id.resultGrid)).getAdapter().getCount());
		setInt(search, "pageSize", 1);
		search("连衣裙", search);
		assertEquals("碎花连衣裙,", names(search, R.id.resultGrid));
		scrollToEnd((AbsListView) search.findViewById(R.id.resultGrid));
		assertEquals("碎花连衣裙,黑色小礼服,", names(search, R.id.resultGrid));
	}

	@Test
	public void paidOnlyItemGoesIntoTheBagOnlyWithABoughtPlan() throws Exception {
		logIn();
		DetailActivity detail = open(DetailActivity.class, new Intent().putExtra("id", "102"));
		click(detail, R.id.size_panel_rb_2);
		click(detail, R.id.btn_details_match);
		assertEquals("此商品仅对付费用户开放，快去看看其他美衣", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new MagicSlotManager(null, null).getSlotCount());
		server.setPaid(USER_ID, true);
		click(detail, R.id.btn_details_match);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals("M", new MagicSlotManager(null, null).getItems().get(0).skuNo);
	}

	@Test
	public void soldOutSizeAndAGuestsCollectAreTurnedAway() throws Exception {
		DetailActivity detail = open(DetailActivity.class, new Intent().putExtra("id", "106"));
		click(detail, R.id.size_panel_rb_1);
		click(detail, R.id.btn_details_match);
		assertEquals("这件衣服被租走了", ShadowToast.getTextOfLatestToast());
		click(detail, R.id.btn_details_collection);
		assertEquals("com.misano.mfyc.ui.LoginActivity", shadowOf(detail).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	// ---- helpers ----

	/** WeChat got the share (on the share screen's own thread). */
	private static class Sent implements java.util.concurrent.Callable<Boolean> {
		@Override
		public Boolean call() {
			return WXAPIFactory.lastReq != null;
		}
	}

	private <T extends Activity> T open(Class<T> screen, Intent intent) throws Exception {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		Launcher.settle(1000);
		return activity;
	}

	private static void click(Activity activity, int id) throws Exception {
		activity.findViewById(id).performClick();
		Launcher.settle(1000);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void search(String words, SearchActivity search) throws Exception {
		EditText input = (EditText) search.findViewById(R.id.keywordInput);
		input.setText(words);
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Launcher.settle(1000);
	}

	/** The names of the items an item view (list or grid) shows, past headers and footers. */
	private static String names(Activity activity, int id) {
		AdapterView<?> view = (AdapterView<?>) activity.findViewById(id);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			Object item = item(view, i);
			if (item instanceof Fashion) {
				names.append(((Fashion) item).name).append(',');
			}
		}
		return names.toString();
	}

	private static Object item(AdapterView<?> view, int position) {
		try {
			return view.getAdapter().getItem(position);
		} catch (IndexOutOfBoundsException footer) {
			return null;
		}
	}

	/** Taps the cell of the named item, as the user does. */
	private static Fashion clickItem(Activity activity, int id, String name) throws Exception {
		AdapterView<?> view = (AdapterView<?>) activity.findViewById(id);
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			Object item = item(view, i);
			if (item instanceof Fashion && name.equals(((Fashion) item).name)) {
				view.performItemClick(view.getAdapter().getView(i, null, view), i, i);
				return (Fashion) item;
			}
		}
		throw new AssertionError(name + " not shown");
	}

	/** The list stops at its last cell, where the adapter loads the next page. */
	private static void scrollToEnd(final AbsListView view) throws Exception {
		AbsListView atEnd = new ListView(view.getContext()) {
			@Override
			public int getLastVisiblePosition() {
				return getCount() - 1;
			}

			@Override
			public int getCount() {
				return view.getAdapter().getCount();
			}
		};
		((AbsListView.OnScrollListener) view.getAdapter()).onScrollStateChanged(atEnd, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Launcher.settle(1000);
	}

	private static void setInt(Object screen, String field, int value) throws Exception {
		Field f = screen.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.setInt(screen, value);
	}

	private String wardrobe() {
		return HttpUtil.httpPostForm(SERVER + "fashion/myWardrobeData.do", RequestBuilder.tabRequest(USER_ID, "yh"));
	}

	private String collects() {
		return HttpUtil.httpPostForm(SERVER + "userCenter/getUserCollects.do",
				RequestBuilder.periodicalRequest(USER_ID, 1, 20, null));
	}
}
