/*
 * Robolectric tests for the profile screens: style test, measures, style and wish pickers,
 * wardrobe and trash, settings, update download, system messages and web pages, plus single-rule
 * checks. Screens are built with open(). A screen started by another is built from the intent the
 * first one queued (next, pick, openForResult), and its result is fed back with receiveResult, so
 * every hop of the flow is done by hand. Asynchronous work is waited on by handing Callable
 * conditions (textIs, toastIs, count, loaded, finished) to AppTest's await. click here only
 * asserts that a listener ran and does not wait, so each step that needs a reply is followed by an
 * await.
 */
package com.misano.mfyc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.misano.mfyc.AppTest;
import com.misano.mfyc.R;
import com.misano.mfyc.adapter.DatedListAdapter;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.ui.AboutUsActivity;
import com.misano.mfyc.ui.ComeOnActivity;
import com.misano.mfyc.ui.DressTestActivity;
import com.misano.mfyc.ui.DressTestedActivity;
import com.misano.mfyc.ui.FeedbackActivity;
import com.misano.mfyc.ui.MyModelActivity;
import com.misano.mfyc.ui.MyStyleActivity;
import com.misano.mfyc.ui.MyWishActivity;
import com.misano.mfyc.ui.MyYCActivity;
import com.misano.mfyc.ui.NewVersionActivity;
import com.misano.mfyc.ui.SettingActivity;
import com.misano.mfyc.ui.SystemMsgActivity;
import com.misano.mfyc.ui.TestDemoActivity;
import com.misano.mfyc.ui.WebViewAdvertActivity;
import com.misano.mfyc.ui.WheelActivity;
import com.misano.mfyc.ui.XiaoMoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

/** Jobs G1-G3 and H1-H4: style test, my measures/style/wishes, wardrobe and trash, settings, update, messages, web pages. */
public class ProfileJobsTest extends AppTest {

	@Test
	public void g1StyleTestIsSavedAndItsResultShown() throws Exception {
		// The style test needs a logged-in user, because its answers are written to that user's
		// server record.
		logIn();
		DressTestActivity test = open(DressTestActivity.class);
		await(loaded());
		// pick returns the value the picker handed back, so the height chosen can later be
		// compared with the server's stored field.
		String height = pick(test, R.id.main_dress_test_height, 10);
		pick(test, R.id.main_dress_test_weight, 5);
		pick(test, R.id.main_dress_test_bust_cm, 1);
		pick(test, R.id.main_dress_test_chest, 1);
		// The page indices 0 to 8 follow the pager's order, and each page must be shown before its
		// answers can be found and ticked.
		answer(test, 0, R.id.page_fit_waist_slim, R.id.page_fit_bust_middle);
		answer(test, 1, R.id.page_silhouette_shoulder_slim, R.id.page_silhouette_neck_slim, R.id.page_silhouette_upperarm_slim,
				R.id.page_silhouette_calf_slim, R.id.page_silhouette_thigh_slim, R.id.page_silhouette_size6);
		answer(test, 2, R.id.page_body_type_x);
		answer(test, 3, R.id.page_occupation_age_u30, R.id.page_occupation_freelancer);
		answer(test, 4, R.id.page_style_queen);
		answer(test, 5, R.id.page_trial_style_cute);
		answer(test, 6, R.id.page_disliked_color_none, R.id.page_disliked_pattern_none);
		answer(test, 7, R.id.page_disliked_craft_none);
		answer(test, 8, R.id.page_life_status_single, R.id.page_life_wish_relax);
		pick(test, R.id.page_life_birthday, 0);
		click(test, R.id.main_dress_test_complete);
		await(finished(test));
		// The test screen starts the result screen only after the save completes, which is why the
		// finished check comes first.
		assertEquals(DressTestedActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
		assertEquals(height, server.user(USER_ID).getString("height"));
		assertEquals("自由职业", server.user(USER_ID).getString("occupation"));
		assertEquals("M", server.user(USER_ID).getString("size"));
		DressTestedActivity tested = open(DressTestedActivity.class);
		// The result text is a fixed prefix plus the first ';'-separated part of the testResult
		// stored on the server.
		await(textIs(tested, R.id.tv_test_style, "你知道吗？" + server.user(USER_ID).getString("testResult").split(";")[0]));
		assertTrue(text(tested, R.id.tv_hint).startsWith("小魔有喜欢的人，希望无所事事的放空"));
	}

	@Test
	public void g2MeasuresStyleAndWishesAreSavedAndShownAgain() throws Exception {
		logIn();
		MyModelActivity model = open(MyModelActivity.class);
		await(loaded());
		// Wheel item 20 is chosen, and the height is checked again in a freshly built
		// MyModelActivity to prove it was saved and reloaded.
		String height = pick(model, R.id.wheelItem0, 20);
		click(model, R.id.ok);
		await(finished(model));
		await(textIs(open(MyModelActivity.class), R.id.magicValueText, height));

		MyStyleActivity style = open(MyStyleActivity.class);
		await(loaded());
		// Here the last argument is a view id, not a wheel index, because the style picker is
		// ticked rather than turned.
		pick(style, R.id.wheelItem1, R.id.cuteCheck);
		click(style, R.id.ok);
		await(finished(style));

		MyWishActivity wish = open(MyWishActivity.class);
		await(loaded());
		assertEquals("我的心愿", text(wish, R.id.tv_head));
		// The birthday picker may return month and day instead of a Data extra; pick then formats
		// the value it returns.
		String birthday = pick(wish, R.id.wheelItem0, 0);
		click(wish, R.id.ok);
		await(finished(wish));
		assertEquals(height, server.user(USER_ID).getString("height"));
		assertEquals("小小性感", server.user(USER_ID).getString("style"));
		assertEquals(birthday, server.user(USER_ID).getString("birthday"));
	}

	@Test
	public void g3MoveOutRestoreAndDeleteInTheTrashBasket() throws Exception {
		logIn();
		// Two pieces are added through the server endpoint with literal JSON bodies, so the
		// wardrobe opens with a count of 2.
		HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashionSquare/addWardrobe.do",
				"{\"body\":{\"userId\":\"" + USER_ID + "\",\"fashionId\":\"101\",\"size\":\"M\",\"color\":\"蓝\"}}");
		HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/fashionSquare/addWardrobe.do",
				"{\"body\":{\"userId\":\"" + USER_ID + "\",\"fashionId\":\"102\",\"size\":\"M\",\"color\":\"黑\"}}");
		MyYCActivity wardrobe = open(MyYCActivity.class);
		await(textIs(wardrobe, R.id.countAll, "2"));
		// removed on its item page, a piece leaves my wardrobe when I come back
		((GridView) wardrobe.findViewById(R.id.gridView)).performItemClick(null, 3, 3);
		Activity detail = next(wardrobe);
		await(textIs(detail, R.id.size_panel_rb_2, "M"));
		detail.findViewById(R.id.size_panel_rb_2).performClick();
		click(detail, R.id.btn_details_collection);
		// The button label changes back to the add-to-wardrobe text, which shows the item was
		// removed; returning the result makes the wardrobe reload with a count of 1.
		await(textIs(detail, R.id.btn_details_collection, "收藏至衣橱"));
		returnResult(detail, wardrobe);
		await(textIs(wardrobe, R.id.countAll, "1"));
		// The cell at position 2 moves the remaining piece to the trash, so the count drops to 0.
		clickItemButton(wardrobe, 2);
		await(textIs(wardrobe, R.id.countAll, "0"));

		Activity trash = openForResult(wardrobe, R.id.headRightBtn);
		// The first trash cell's button restores the piece; the wardrobe counts it again only
		// after it receives the trash screen's result.
		clickItemButton(trash, 0);
		await(toastIs("碎花连衣裙 已放回衣橱"));
		returnResult(trash, wardrobe);
		await(textIs(wardrobe, R.id.countAll, "1"));

		clickItemButton(wardrobe, 2);
		await(textIs(wardrobe, R.id.countAll, "0"));
		trash = openForResult(wardrobe, R.id.headRightBtn);
		final GridView grid = (GridView) trash.findViewById(R.id.gridView);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() == 1;
			}
		});
		// The first press on the right header button switches the trash into delete mode, shown by
		// its label; a cell is then selected, and a second press deletes it.
		click(trash, R.id.headRightBtn);
		assertEquals("删除", text(trash, R.id.headRightBtn));
		grid.performItemClick(null, 0, 0);
		click(trash, R.id.headRightBtn);
		await(toastIs("删除成功"));
		final View progress = trash.findViewById(R.id.progress);
		// The count is read only after the progress view is gone, because the grid reloads after
		// the delete.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return progress.getVisibility() == View.GONE;
			}
		});
		assertEquals(0, grid.getAdapter().getCount());
		assertEquals("编辑", text(trash, R.id.headRightBtn));
	}

	@Test
	public void h1SettingsAboutHelpCallAndFeedback() throws Exception {
		// Settings, About, call and help work without a login; login comes only before feedback.
		SettingActivity settings = open(SettingActivity.class);
		await(loaded());
		click(settings, R.id.aboutIcon);
		assertEquals(AboutUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		click(settings, R.id.contractIcon);
		Intent call = shadowOf(settings).getNextStartedActivity();
		// The contact entry starts a direct call intent with a tel: URI rather than a dialer.
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:400-000-0000", call.getDataString());
		click(settings, R.id.helpIcon);
		assertEquals("帮助中心", text(next(settings), R.id.tv_head));

		logIn();
		FeedbackActivity feedback = open(FeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.edit1)).setText("希望多些\"大码\"");
		click(feedback, R.id.submit);
		await(finished(feedback));
		assertEquals("[希望多些\"大码\"]", server.feedbackTexts().toString());
	}

	@Test
	public void h2NewVersionDownloadsAndInstallsTheSignedApk() throws Exception {
		// The server offers version 2 as a forced update.
		server.setVersion(2, "2.0", true);
		NewVersionActivity update = openUpdate();
		assertEquals("2.0", text(update, R.id.newVersion));
		// The archive is made to carry the same key as the installed app, so the update is allowed
		// to install.
		File apk = signApk(update, "cafe");
		click(update, R.id.ok);
		// The install intent appears only after the download finishes, so it is waited for instead
		// of read at once.
		Intent install = awaitStarted(update);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("file://" + apk.getAbsolutePath(), install.getDataString());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The progress dialog reads 100% when the install is started.
		assertEquals("100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView1)).getText().toString());
		// a forced update can't be cancelled
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		assertEquals("您当前版本过旧，必须升级后使用", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void h3SystemMessagesListAndOpenTheirScreen() throws Exception {
		logIn();
		SystemMsgActivity messages = open(SystemMsgActivity.class);
		ListView list = (ListView) messages.findViewById(R.id.order_list_view);
		// The list is filled asynchronously, so the test waits for both messages before clicking.
		await(count(list, 2));
		list.performItemClick(null, 1, 1);
		Intent comeOn = shadowOf(messages).getNextStartedActivity();
		assertEquals(ComeOnActivity.class.getName(), comeOn.getComponent().getClassName());
		// Row 1 opens ComeOnActivity and carries its code in the "Code" extra.
		assertEquals("MFYC2016", comeOn.getStringExtra("Code"));
		// a page said there is more: the loading row at the end opens nothing
		DatedListAdapter adapter = (DatedListAdapter) list.getAdapter();
		adapter.hasMore = true;
		// With hasMore set, appending an empty page adds a loading row at position 2; clicking
		// that row starts nothing.
		adapter.appendItems(new java.util.ArrayList<Object>());
		list.performItemClick(null, 2, 2);
		assertNull(shadowOf(messages).getNextStartedActivity());
		// scrolling stops at the loading row while the network is gone; a finger on a row then finds the list as it is
		shadowOf(Looper.getMainLooper()).idle();
		// The server property is pointed at a local port that nothing listens on, so the load-more
		// that scrolling triggers fails and shows the network toast.
		System.setProperty("mfyc.server", "http://127.0.0.1:1");
		adapter.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		await(toastIs("网络不给力，请稍后再试"));
		// After the failed load the list is unchanged, so a long press just inside the top of row
		// 1 still opens that row's screen.
		longPress(list, 1, list.getChildAt(1).getTop() + 1);
		assertEquals(ComeOnActivity.class.getName(), shadowOf(messages).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void h4WebPagesLoadAndTheTestScreenOpens() throws Exception {
		final XiaoMoActivity xiaoMo = open(XiaoMoActivity.class);
		// The XiaoMo page URL is loaded asynchronously, so the test waits for it.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return (server.url() + "/page/xiaomo.html").equals(url(xiaoMo));
			}
		});
		Intent advert = new Intent(RuntimeEnvironment.getApplication(), WebViewAdvertActivity.class)
				.putExtra("URL", server.url() + "/page/advert.html");
		Activity page = Robolectric.buildActivity(WebViewAdvertActivity.class, advert).setup().get();
		// The advert screen loads the URL from its "URL" extra as soon as it is set up.
		assertEquals(server.url() + "/page/advert.html", url(page));
		assertFalse(open(TestDemoActivity.class).isFinishing());
	}

	// ---- rules ----

	@Test
	public void wheelStartsAtTheCurrentValueAndReturnsTheChosenOne() {
		String[] weights = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.array_weight);
		// "What" set to 2 goes with the weight array here; "Current" is the eighth weight,
		// weights[7].
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WheelActivity.class).putExtra("What", 2)
				.putExtra("Current", weights[7]);
		WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class, intent).setup().get();
		// Confirming without turning the wheel must return the starting value in "Data" with
		// RESULT_OK.
		click(wheel, R.id.title_right_button);
		assertEquals(Activity.RESULT_OK, shadowOf(wheel).getResultCode());
		assertEquals(weights[7], shadowOf(wheel).getResultIntent().getStringExtra("Data"));
	}

	@Test
	public void unchangedVersionIsNotOffered() throws Exception {
		SettingActivity settings = open(SettingActivity.class);
		// The version label reads "1.0" when the server reports nothing newer; openUpdate waits
		// for "new" instead.
		await(textIs(settings, R.id.agreementView, "1.0"));
		click(settings, R.id.checkNewVIconc);
		assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void apkSignedByAnotherKeyIsDeletedNotInstalled() throws Exception {
		// The update here is not forced, so the rejection is reached through the signature alone.
		server.setVersion(2, "2.0", false);
		NewVersionActivity update = openUpdate();
		// The archive's key differs from the installed app's key, so after the download the file
		// is deleted and no install is started.
		final File apk = signApk(update, "beef");
		click(update, R.id.ok);
		await(loaded());
		assertFalse(apk.exists());
		assertNull(shadowOf(update).getNextStartedActivity());
	}

	@Test
	public void emptyFeedbackIsRefused() {
		logIn();
		FeedbackActivity feedback = open(FeedbackActivity.class);
		// The feedback is submitted with the text field left empty; the screen stays open and the
		// server records nothing.
		click(feedback, R.id.submit);
		assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
		assertTrue(server.feedbackTexts().isEmpty());
	}

	// ---- helpers ----

	private static <T extends Activity> T open(Class<T> screen) {
		// The screen is set up through resume with no extras.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Builds the screen the activity started last. */
	private static Activity next(Activity from) throws Exception {
		// Callers must have just triggered a start, because the intent is used without a null
		// check; passing that intent on gives the new screen its extras.
		Intent intent = shadowOf(from).getNextStartedActivity();
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
				intent).setup().get();
	}

	/** Opens settings, waits for the version check, and opens the offered update. */
	private NewVersionActivity openUpdate() throws Exception {
		SettingActivity settings = open(SettingActivity.class);
		// The label shows "new" once the version check reports a newer version, and only then does
		// the check entry start the update screen.
		await(textIs(settings, R.id.agreementView, "new"));
		click(settings, R.id.checkNewVIconc);
		return (NewVersionActivity) next(settings);
	}

	/** Makes the downloaded archive read as this app signed by the key; the installed app is signed "cafe". */
	private static File signApk(Activity a, String key) {
		// Only the path is built here and no file is created. The installed package's signatures
		// and the archive info at that path are both overwritten, so the app compares the two keys
		// when it installs.
		File apk = new File(a.getExternalCacheDir(), "MFYC.apk");
		PackageManager pm = a.getPackageManager();
		shadowOf(pm).getInternalMutablePackageInfo(a.getPackageName()).signatures = new Signature[]{new Signature("cafe")};
		PackageInfo archive = new PackageInfo();
		archive.packageName = a.getPackageName();
		archive.signatures = new Signature[]{new Signature(key)};
		shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		return apk;
	}

	/** Shows a pager page of the style test and ticks its answers. */
	private static void answer(DressTestActivity test, int page, int... ids) {
		((ViewPager) test.findViewById(R.id.main_dress_test_pager)).setCurrentItem(page);
		// The main looper is idled so the page's views are attached before they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		for (int id : ids) {
			android.widget.CompoundButton answer = (android.widget.CompoundButton) test.findViewById(id);
			answer.performClick();
			// A box that was already ticked would be unticked by the click and fail this check, so
			// each id must start unticked.
			assertTrue(answer.isChecked());
		}
	}

	/**
	 * Clicks the view that opens a picker (a wheel, the birthday wheels or a style page), turns the
	 * wheel to the item (or ticks the view of that id), confirms and hands the result back.
	 */
	private static String pick(Activity from, int view, int item) throws Exception {
		click(from, view);
		Intent asked = shadowOf(from).getNextStartedActivity();
		Activity picker = Robolectric.buildActivity(Class.forName(asked.getComponent().getClassName())
				.asSubclass(Activity.class), asked).setup().get();
		// A wheel is turned to the index and confirmed; a screen with bottomsubmit submits what it
		// holds; any other screen has item treated as the id of a view to tick.
		if (picker instanceof WheelActivity) {
			((kankan.wheel.widget.WheelView) picker.findViewById(R.id.wheelView)).setCurrentItem(item);
			click(picker, R.id.title_right_button);
		} else if (picker.findViewById(R.id.bottomsubmit) != null) {
			click(picker, R.id.bottomsubmit);
		} else {
			picker.findViewById(item).performClick();
			click(picker, R.id.ok);
		}
		Intent data = shadowOf(picker).getResultIntent();
		// The picker's result code and intent are delivered to the caller as if the picker had
		// returned.
		shadowOf(from).receiveResult(asked, shadowOf(picker).getResultCode(), data);
		// Without "Data" the value is built from month and day; for example, Month "3" and Day "5"
		// give "3月5日".
		return data.hasExtra("Data") ? data.getStringExtra("Data")
				: data.getStringExtra("Month") + "月" + data.getStringExtra("Day") + "日";
	}

	/** Opens the screen the view starts for a result. */
	private static Activity openForResult(Activity from, int view) throws Exception {
		click(from, view);
		return next(from);
	}

	private static void returnResult(Activity screen, Activity to) {
		// The pending start must have been made for a result, because a plain start records
		// requestCode -1 and fails the check.
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(to).getNextStartedActivityForResult();
		assertTrue("started for a result", asked.requestCode >= 0);
		shadowOf(to).receiveResult(asked.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	/** Clicks the action button of a cell of the wardrobe or trash grid. */
	private void clickItemButton(Activity screen, final int position) throws Exception {
		// The helper waits until the adapter holds more than position items (position 2 needs at
		// least 3), then draws a new cell with no convertView and clicks its action button.
		final GridView grid = (GridView) screen.findViewById(R.id.gridView);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter() != null && grid.getAdapter().getCount() > position;
			}
		});
		View cell = grid.getAdapter().getView(position, null, grid);
		assertTrue(cell.findViewById(R.id.itemActionBtn).performClick());
	}

	private Intent awaitStarted(final Activity a) throws Exception {
		// A one-slot array holds the intent, because the anonymous condition cannot assign a local
		// variable; each poll pops the queue.
		final Intent[] started = new Intent[1];
		await(new Callable<Boolean>() {
			public Boolean call() {
				started[0] = shadowOf(a).getNextStartedActivity();
				return started[0] != null;
			}
		});
		return started[0];
	}

	private static String url(Activity a) {
		// Returns the last URL the shadow WebView recorded as loaded.
		return shadowOf((android.webkit.WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	private static void click(Activity a, int id) {
		// performClick returns true only when a click listener ran, so a view with no listener
		// fails here.
		assertTrue(a.findViewById(id).performClick());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Callable<Boolean> textIs(final Activity a, final int id, final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(text(a, id));
			}
		};
	}

	private static Callable<Boolean> toastIs(final String text) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		};
	}

	private static Callable<Boolean> count(final android.widget.AdapterView<?> list, final int n) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == n;
			}
		};
	}

	/** The screen's task has come back: its loading dialog is gone. */
	private static Callable<Boolean> loaded() {
		return new Callable<Boolean>() {
			public Boolean call() {
				// The check relies on the screen having shown a loading dialog, because it reads
				// the latest dialog without a null check.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		};
	}

	private static Callable<Boolean> finished(final Activity a) {
		return new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		};
	}
}
