/*
 * Drives the magic bag screens end to end under Robolectric against the test server that AppTest
 * provides, together with its inherited USER_ID, TEL, logIn and await. A test opens a screen with
 * open and clicks its views. It then takes the intent that screen started and opens the next
 * screen with follow, and it answers pickers by feeding a result back through receiveResult. The
 * bag is shared state reached through throwaway MagicSlotManager instances, and the session temp
 * number lives in AppPreferences, so both are reset before every test. Assertions check both the
 * UI (texts, toasts, dialogs) and what the server recorded, and asynchronous work is always waited
 * for by polling with await.
 */
package com.misano.mfyc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.misano.mfyc.AppTest;
import com.misano.mfyc.R;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.common.MagicSlotManager;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.model.CartItem;
import com.misano.mfyc.model.Fashion;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.ui.DateTimeActivity;
import com.misano.mfyc.ui.DateTimeReturnActivity;
import com.misano.mfyc.ui.MFBInfoActivity;
import com.misano.mfyc.ui.MFBLogActivity;
import com.misano.mfyc.ui.MFBStartActivity;
import com.misano.mfyc.ui.MFB_00Activity;
import com.misano.mfyc.ui.MFB_Guide01Activity;
import com.misano.mfyc.ui.MFB_Guide02Activity;
import com.misano.mfyc.ui.MFB_Guide03Activity;
import com.misano.mfyc.ui.MFB_Guide04Activity;
import com.misano.mfyc.ui.MFB_Guide05Activity;
import com.misano.mfyc.ui.MFB_Guide06Activity;
import com.misano.mfyc.ui.MFB_Normal01Activity;
import com.misano.mfyc.ui.MFB_Normal02Activity;
import com.misano.mfyc.ui.MagicErrorActivity;
import com.misano.mfyc.ui.MagicFreeActivity;
import com.misano.mfyc.ui.MagicLevelActivity;
import com.misano.mfyc.ui.MagicLevelLogActivity;
import com.misano.mfyc.ui.MagicLogActivity;
import com.misano.mfyc.ui.MagicMirrorShowActivity;
import com.misano.mfyc.ui.MagicMirrorShowImageActivity;
import com.misano.mfyc.ui.MagicMirrorShowSaveActivity;
import com.misano.mfyc.ui.MfbRuleActivity;
import com.misano.mfyc.ui.PingJiaActivity;
import com.misano.mfyc.ui.ReturnMFBActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

/** Jobs E1-E9: ordering, trial, history and rating, abnormal returns, returning, magic level, mirror show. */
public class MagicBagJobsTest extends AppTest {

	/**
	 * Three pieces written as id:colour:size and separated by commas; fillBag takes the first n in
	 * order, while delivery posts all three at once.
	 */
	private static final String PIECES = "101:蓝:S,103:白:M,105:蓝:L";

	@Before
	public void loggedOutWithAnEmptyBag() {
		// the session and the bag are static, so they outlive a test
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setTempNo(null);
		// Emptying the slots here lets every slot count asserted later start from zero.
		bag().clearAll();
	}

	/** The bag button: the first-time guide without a plan, the returning user's order with the trial or a bought one. */
	@Test
	public void bagButtonOpensTheGuideOrTheReturningOrder() throws Exception {
		// Logged in but without a plan, the button starts the guide; once the trial is applied and
		// three pieces are in the bag, it starts the returning order instead.
		logIn();
		Activity screen = open(Activity.class, null);
		Button button = new Button(screen);
		// The test relies on this constructor attaching the bag behaviour to the button, since
		// nothing else gives the button a click handler.
		new MagicSlotManager(screen, button);
		button.performClick();
		assertEquals(MFB_Guide01Activity.class.getName(), awaitStarted(screen).getComponent().getClassName());
		// Applying the trial directly on the server gives the user a plan, which shows as 7 days
		// and 1 change rather than the bought plan's 30 and 2.
		call("magicBag/applyMiniMagicPackage.do", RequestBuilder.userIdBodyR(USER_ID));
		fillBag(3);
		button.performClick();
		Activity n1 = follow(screen, MFB_Normal01Activity.class);
		awaitText(n1, R.id.tv_dlinfo, "魔法包剩余7天，还可以更换1次魔法包");
		click(n1, R.id.btn_billnext);
		follow(n1, MFB_Normal02Activity.class);
		// Even after the plan is bought, the click still leads to the returning order.
		server.setPaid(USER_ID, true);
		button.performClick();
		// awaitStarted consumes each intent it returns, so this check sees only the start caused
		// by the latest click.
		assertEquals(MFB_Normal01Activity.class.getName(), awaitStarted(screen).getComponent().getClassName());
	}

	@Test
	public void e1FirstOrderThroughTheGuide() throws Exception {
		// The guide runs logged out; the phone and SMS step creates the session, and its temp
		// number then keys the recorded orders.
		Activity g1 = open(MFB_Guide01Activity.class, null);
		click(g1, R.id.confirm);
		Activity g2 = follow(g1, MFB_Guide02Activity.class);
		click(g2, R.id.ok);
		Activity g3 = follow(g2, MFB_Guide03Activity.class);
		// The third guide screen fills the bag asynchronously, so the test waits for three slots
		// before going on.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return bag().getSlotCount() == 3;
			}
		});
		click(g3, R.id.ok);
		Activity g4 = follow(g3, MFB_Guide04Activity.class);
		((EditText) g4.findViewById(R.id.phoneInput)).setText("13900000001");
		click(g4, R.id.sendCode);
		awaitToast("发送成功，请查收短信！");
		((EditText) g4.findViewById(R.id.verifyCode)).setText(server.lastSmsCode("13900000001"));
		click(g4, R.id.ok);
		Activity g5 = follow(g4, MFB_Guide05Activity.class);
		pickAddress(g5, R.id.btn_receiver);
		String date = pickDate(g5, R.id.btn_datetime, DateTimeActivity.class);
		click(g5, R.id.btn_billnext);
		follow(g5, MFB_Guide06Activity.class);
		JSONObject order = server.orders(AppPreferences.getInstance(g5).getTempNo()).get(0);
		assertEquals(date, order.getString("setpostTime"));
		assertEquals("北京 北京 朝阳区 建国路1号", order.getString("address"));
		// Compares the first and third pieces of the recorded order as "id size".
		assertEquals("101 S,103 S", piece(order, 0) + "," + piece(order, 2));
		// A successful order empties the bag.
		assertEquals(0, bag().getSlotCount());
	}

	@Test
	public void e2ReturningUserOrdersTheBag() throws Exception {
		logIn();
		server.setPaid(USER_ID, true);
		call("userCenter/addAddress.do", RequestBuilder.addAddress(address()));
		fillBag(3);
		// With a bought plan and an address already saved, the order screens need only a date.
		Activity n1 = open(MFB_Normal01Activity.class, null);
		awaitText(n1, R.id.tv_dlinfo, "魔法包剩余30天，还可以更换2次魔法包");
		click(n1, R.id.btn_billnext);
		Activity n2 = follow(n1, MFB_Normal02Activity.class);
		// The second screen prefills the receiver from the address added above, so no address
		// picker is needed.
		awaitText(n2, R.id.tv_receivername, "小魔");
		String date = pickDate(n2, R.id.btn_datetime, DateTimeActivity.class);
		click(n2, R.id.btn_billnext);
		awaitToast("魔法包启动成功");
		JSONObject order = server.orders(USER_ID).get(0);
		assertEquals(date, order.getString("setpostTime"));
		assertEquals("101 S", piece(order, 0));
		assertEquals(0, bag().getSlotCount());
	}

	@Test
	public void e3SingleScreenFormAndInfoPages() throws Exception {
		logIn();
		server.setPaid(USER_ID, true);
		call("userCenter/addAddress.do", RequestBuilder.addAddress(address()));
		ArrayList<Fashion> picks = new ArrayList<Fashion>();
		for (String id : new String[]{"101", "103", "105"}) {
			Fashion f = new Fashion();
			// Each addWardrobe call returns the new wardrobe id, which is the only Fashion field
			// set here; every piece is size M, so piece 1 reads "103 M".
			f.wardrobeId = call("fashionSquare/addWardrobe.do", RequestBuilder.addWardrobe(USER_ID, id, "蓝", "M"));
			picks.add(f);
		}
		Activity start = open(MFBStartActivity.class, new Intent().putExtra("Fashions", picks));
		awaitText(start, R.id.header, "小魔，");
		assertEquals("北京 北京 朝阳区 建国路1号", text(start, R.id.address));
		String date = pickDate(start, R.id.sendDate, DateTimeActivity.class);
		click(start, R.id.submit);
		// The single-screen form finishes itself once the order is accepted.
		awaitFinished(start);
		assertEquals(date, server.orders(USER_ID).get(0).getString("setpostTime"));
		assertEquals("103 M", piece(server.orders(USER_ID).get(0), 1));
		// The info and rule pages are checked only for their headers, and the last page only for
		// opening without error.
		assertEquals("魔法包", text(open(MFBInfoActivity.class, null), R.id.tv_head));
		assertEquals("魔法包规则", text(open(MfbRuleActivity.class, null), R.id.tv_head));
		open(MFB_00Activity.class, null);
	}

	@Test
	public void e4FreeTrialIsApplied() throws Exception {
		logIn();
		final Activity free = open(MagicFreeActivity.class, null);
		// The apply button is looked up only once the screen has loaded it.
		await(new Callable<Boolean>() {
			public Boolean call() {
				return free.findViewById(R.id.magicfree_btn_apply) != null;
			}
		});
		click(free, R.id.magicfree_btn_apply);
		// button2 on the confirmation dialog confirms the application.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		await(new Callable<Boolean>() {
			public Boolean call() {
				return server.user(USER_ID).optBoolean("mini");
			}
		});
		// The result appears in a newer dialog, so the latest dialog is polled until it shows the
		// success text.
		await(new Callable<Boolean>() {
			public Boolean call() {
				View info = ShadowDialog.getLatestDialog().findViewById(R.id.tv_info);
				return info != null && "申请成功！".equals(((TextView) info).getText().toString());
			}
		});
		assertEquals("mini", server.user(USER_ID).getJSONObject("plan").getString("kind"));
	}

	@Test
	public void e5HistoryAndRating() throws Exception {
		logIn();
		// delivery creates a bought order with three pieces, and the history list shows it as its
		// first row.
		String id = delivery();
		Activity log = open(MFBLogActivity.class, null);
		View row = row(log, R.id.list, 0);
		assertEquals(id, text(row, R.id.order_number));
		row.findViewById(R.id.btn_review).performClick();
		// This intent is kept so the result can later be delivered against the same request.
		Intent rate = shadowOf(log).getNextStartedActivity();
		Activity pingJia = open(PingJiaActivity.class, rate);
		awaitDialogGone();
		// Only the second piece is rated bad; the first keeps the default grade asserted below.
		pingJia.findViewById(R.id.secondRatingBad).performClick();
		((EditText) pingJia.findViewById(R.id.edit1)).setText("很合身");
		click(pingJia, R.id.btn_submit_eva);
		awaitToast("评价成功");
		JSONArray pieces = server.order(id).getJSONArray("fashions");
		assertEquals("赞 不好 很合身", pieces.getJSONObject(0).getString("grade") + " "
				+ pieces.getJSONObject(1).getString("grade") + " " + pieces.getJSONObject(0).getString("user_message"));
		assertEquals(Activity.RESULT_OK, shadowOf(pingJia).getResultCode());
		// Returning OK to the history screen makes it reload, after which the rated row's review
		// button is hidden.
		shadowOf(log).receiveResult(rate, Activity.RESULT_OK, null);
		awaitDialogGone();
		assertEquals(View.INVISIBLE, row(log, R.id.list, 0).findViewById(R.id.btn_review).getVisibility());
	}

	@Test
	public void e6ConfirmAbnormalReturn() throws Exception {
		logIn();
		String id = delivery();
		// Seeding a deduction and one worn image on the server order gives the error screen its
		// notice and a picture.
		server.order(id).put("deduction", "20").put("wornImages", new JSONArray().put(server.url() + "/img/worn.png"));
		Activity error = open(MagicErrorActivity.class, new Intent().putExtra("expressId", id));
		awaitText(error, R.id.tv_info, "抱歉通知，我们在收到魔法包" + id + "后，发现了一些异常状况，魔法值将减少20。");
		click(error, R.id.img_clothes1);
		// Tapping the picture opens a viewer holding exactly the one seeded image URL.
		assertEquals(1, shadowOf(error).getNextStartedActivity().getStringArrayListExtra("urls").size());
		click(error, R.id.magicerror_btn_save);
		awaitToast("确认成功");
		assertEquals("Y", server.order(id).getString("isConfirm"));
		// After confirming, the save button no longer accepts clicks.
		assertFalse(error.findViewById(R.id.magicerror_btn_save).isClickable());
	}

	@Test
	public void e7ReturnTheBag() throws Exception {
		logIn();
		String id = delivery();
		Activity ret = open(ReturnMFBActivity.class, null);
		// This placeholder shows while no address has been chosen.
		awaitText(ret, R.id.addressView, "请点击“修改”添加收货地址");
		pickAddress(ret, R.id.chooseAddrButton);
		String date = pickDate(ret, R.id.dateButton, DateTimeReturnActivity.class);
		click(ret, R.id.submitOrderButton);
		awaitToast("提交成功，请等待配送前去取货！");
		// A successful submit moves the order to the pickup state and stores the chosen time.
		assertEquals("待取件 " + date, server.order(id).getString("state") + " " + server.order(id).getString("pickTime"));
	}

	@Test
	public void e8MagicLevelPointsAndCalendar() throws Exception {
		logIn();
		Activity level = open(MagicLevelActivity.class, null);
		awaitText(level, R.id.tv_info, "小魔");
		// Four view texts joined with spaces; going by the expected value, the view ids do not
		// describe what the views show.
		assertEquals("LV1 再加40 10 LV2", text(level, R.id.tv_email) + " " + text(level, R.id.tv_content) + " "
				+ text(level, R.id.tv_phone) + " " + text(level, R.id.tv_points));
		click(level, R.id.img_clothes1);
		assertEquals(MfbRuleActivity.class.getName(), shadowOf(level).getNextStartedActivity().getComponent().getClassName());
		click(level, R.id.btn_dlok);
		Activity points = follow(level, MagicLevelLogActivity.class);
		// Row 1 of the points log is the registration reward, with its label and points in the
		// date and year views.
		assertEquals("注册奖励 +10点", text(row(points, R.id.lv_userfavorite, 1), R.id.date) + " "
				+ text(row(points, R.id.lv_userfavorite, 1), R.id.year));
		final MagicLogActivity calendar = (MagicLogActivity) open(MagicLogActivity.class, null);
		awaitText(calendar, R.id.phone_text, "1天你至少变换了 1 次造型");
		Date today = new Date();
		// The calendar callback is called directly, with today as all three dates, instead of
		// tapping a day.
		calendar.onDateSelected(today, today, today);
		await(new Callable<Boolean>() {
			public Boolean call() {
				TextView line = (TextView) ((android.view.ViewGroup) calendar.findViewById(R.id.container_layout)).getChildAt(0);
				// The first line added to the container for that day should end with the reward
				// entry.
				return line != null && line.getText().toString().endsWith("注册奖励 +10");
			}
		});
	}

	@Test
	public void e9MirrorShowPhotos() throws Exception {
		logIn();
		MagicMirrorShowActivity show = (MagicMirrorShowActivity) open(MagicMirrorShowActivity.class, null);
		awaitDialogGone();
		// The header's right action opens a dialog whose take-picture item starts the camera
		// intent.
		show.onClickHeadRight(null);
		ShadowDialog.getLatestDialog().findViewById(R.id.takepic).performClick();
		Intent camera = shadowOf(show).getNextStartedActivity();
		// A file is written at the EXTRA_OUTPUT path because the screen reads the photo from there
		// once the camera result arrives.
		File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		photo.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(photo);
		out.write("a photo".getBytes());
		out.close();
		shadowOf(show).receiveResult(camera, Activity.RESULT_OK, null);
		// The camera result makes the show screen start the save screen, which uploads the photo.
		Intent saving = shadowOf(show).getNextStartedActivity();
		MagicMirrorShowSaveActivity save = (MagicMirrorShowSaveActivity) open(MagicMirrorShowSaveActivity.class, saving);
		awaitToast("上传成功");
		save.onClickHeadLeft(null);
		// The save screen's back action sets a result code, which is passed back so the show
		// screen reloads its list.
		shadowOf(show).receiveResult(saving, shadowOf(save).getResultCode(), null);
		View row = row(show, R.id.list, 0);
		row.findViewById(R.id.mirror_image_1).performClick();
		Activity large = open(MagicMirrorShowImageActivity.class, shadowOf(show).getNextStartedActivity());
		// The viewer opened from the first picture holds one page.
		assertEquals(1, ((android.support.v4.view.ViewPager) large.findViewById(R.id.view_pager)).getAdapter().getCount());
		// a finger held on the picture asks to delete it and opens nothing
		longPress(((ListView) show.findViewById(R.id.list)).getChildAt(0).findViewById(R.id.mirror_image_1), 1, 1);
		assertNull(shadowOf(show).getNextStartedActivity());
		// Item 0 of the alert confirms deletion, and the server is then polled until the user's
		// list is empty.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		await(new Callable<Boolean>() {
			public Boolean call() {
				return ResponseParser.parseImageGroups(HttpUtil.httpGet("http://203.0.113.1:8080/mfyc/magicBag/selectUserMirrorShow.do",
						RequestBuilder.userPageItems(USER_ID, 1, 20))).channels.isEmpty();
			}
		});
	}

	@Test
	public void soldOutPieceIsDroppedFromTheBag() throws Exception {
		logIn();
		server.setPaid(USER_ID, true);
		call("userCenter/addAddress.do", RequestBuilder.addAddress(address()));
		fillBag(2);
		// Piece 106 is added on top of two stocked pieces; the test expects the server to reject
		// it as out of stock.
		bag().addItem(new CartItem("106", "", "灰", "S"));
		Activity n2 = open(MFB_Normal02Activity.class, null);
		awaitText(n2, R.id.tv_receivername, "小魔");
		pickDate(n2, R.id.btn_datetime, DateTimeActivity.class);
		click(n2, R.id.btn_billnext);
		follow(n2, MFB_Normal01Activity.class);
		assertEquals("不好意思，其中1件商品库存不足已被自动删除。您可以在衣橱内查看商品状态",
				text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_info));
		// Only the rejected piece leaves the bag, and no order is recorded.
		assertEquals(2, bag().getSlotCount());
		assertTrue(server.orders(USER_ID).isEmpty());
	}

	@Test
	public void bagNeedsThreePieces() throws Exception {
		logIn();
		server.setPaid(USER_ID, true);
		fillBag(2);
		Activity n1 = open(MFB_Normal01Activity.class, null);
		awaitText(n1, R.id.tv_dlinfo, "魔法包剩余30天，还可以更换2次魔法包");
		click(n1, R.id.btn_billnext);
		// The warning toast appears at once, so it is read without waiting.
		assertEquals("必须选够三件衣服才能启动哦", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(n1).getNextStartedActivity());
	}

	@Test
	public void emptySlotOpensNoItemPage() throws Exception {
		logIn();
		// Pairs each screen class with the view id of its third slot.
		Object[][] slots = {{MFB_Normal02Activity.class, R.id.img_3}, {MFB_Guide05Activity.class, R.id.img_3},
				{MFB_Guide04Activity.class, R.id.fashion3}};
		for (Object[] slot : slots) {
			// Each pass clears the bag and adds two pieces, so the third slot is always empty and
			// tapping it starts nothing.
			bag().clearAll();
			fillBag(2);
			Activity screen = open((Class<? extends Activity>) slot[0], null);
			click(screen, (Integer) slot[1]);
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
	}

	@Test
	public void noDaysLeftBlocksTheOrder() throws Exception {
		logIn();
		fillBag(3);
		Activity n1 = open(MFB_Normal01Activity.class, null);
		// Without any plan, the screen shows 0 days and 0 changes and refuses to order.
		awaitText(n1, R.id.tv_dlinfo, "魔法包剩余0天，还可以更换0次魔法包");
		click(n1, R.id.btn_billnext);
		assertEquals("剩余天数或次数不足\n      请购买魔法包", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(n1).getNextStartedActivity());
	}

	@Test
	public void trialIsGivenOnce() throws Exception {
		logIn();
		// The trial is applied once on the server, so the guide's request is refused.
		call("magicBag/applyMiniMagicPackage.do", RequestBuilder.userIdBodyR(USER_ID));
		Activity g2 = open(MFB_Guide02Activity.class, null);
		click(g2, R.id.ok);
		awaitToast("您已申请过体验魔法包");
		assertNull(shadowOf(g2).getNextStartedActivity());
	}

	@Test
	public void returnNeedsThePickupDate() throws Exception {
		logIn();
		String id = delivery();
		Activity ret = open(ReturnMFBActivity.class, null);
		awaitText(ret, R.id.addressView, "请点击“修改”添加收货地址");
		pickAddress(ret, R.id.chooseAddrButton);
		// The date step is skipped, so the submit is rejected and the order keeps its pre-pickup
		// state.
		click(ret, R.id.submitOrderButton);
		assertEquals("取货时间不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals("待发货", server.order(id).getString("state"));
	}

	// ---- helpers ----

	private static MagicSlotManager bag() {
		// Each call builds a manager with no context and no button; because the slots are shared,
		// every instance sees the same bag.
		return new MagicSlotManager(null, null);
	}

	/**
	 * pieces must be between 0 and 3; a larger count runs past the end of PIECES and throws.
	 */
	private static void fillBag(int pieces) {
		String[] p = PIECES.split(",");
		for (int i = 0; i < pieces; i++) {
			String[] f = p[i].split(":");
			// The second CartItem field is always left empty here.
			bag().addItem(new CartItem(f[0], "", f[1], f[2]));
		}
	}

	/**
	 * Joined with spaces, province, city, area and address give the address line the order tests
	 * assert.
	 */
	private static Address address() {
		Address a = new Address();
		a.userId = USER_ID;
		a.linkman = "小魔";
		a.tel = TEL;
		a.province = "北京";
		a.city = "北京";
		a.area = "朝阳区";
		a.address = "建国路1号";
		return a;
	}

	/** The result of a call to the server. */
	private static String call(String path, String body) {
		// Posts a form body to the server and returns only the result field of the parsed base
		// response.
		return ResponseParser.parseBaseResponse(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/" + path, body)).result;
	}

	/** A delivery of three pieces on a bought plan; its express id. */
	private String delivery() {
		server.setPaid(USER_ID, true);
		// Marks the user paid first, then posts all three pieces with a fixed post date.
		return call("magicBagV2/confirmPost3.do", RequestBuilder.postFashions(USER_ID, "北京", "小魔", TEL, "2016-03-10", PIECES));
	}

	private static String piece(JSONObject order, int i) throws Exception {
		JSONObject f = order.getJSONArray("fashions").getJSONObject(i);
		// Formats a piece as "fashion_id size", for example "101 S".
		return f.getString("fashion_id") + " " + f.getString("size");
	}

	private static Activity open(Class<? extends Activity> c, Intent intent) {
		// setup takes the screen through create, start and resume; a null intent is accepted.
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Opens the screen that from started, which must be c. */
	private Activity follow(Activity from, Class<? extends Activity> c) throws Exception {
		// Fails the test when the started screen is of a different class.
		Intent next = awaitStarted(from);
		assertEquals(c.getName(), next.getComponent().getClassName());
		return open(c, next);
	}

	private Intent awaitStarted(final Activity from) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent queued so the poll can repeat, and get then removes it.
				return shadowOf(from).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(from).getNextStartedActivity();
	}

	/** Answers the picker that the view opens with the seeded address. */
	private static void pickAddress(Activity a, int view) throws Exception {
		click(a, view);
		// The picker screen is never opened; a result carrying the seeded address under "Data" is
		// handed straight back.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("Data", address()));
	}

	/** Picks the first date in the date picker that the view opens; returns it. */
	private static String pickDate(Activity a, int view, Class<? extends Activity> picker) {
		click(a, view);
		Intent request = shadowOf(a).getNextStartedActivity();
		assertEquals(picker.getName(), request.getComponent().getClassName());
		Activity dates = open(picker, request);
		// tv_right confirms the picker's default selection, which is the first date offered.
		click(dates, R.id.tv_right);
		// The picker's own result intent is delivered to the caller against the original request.
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, shadowOf(dates).getResultIntent());
		return shadowOf(dates).getResultIntent().getStringExtra("Date");
	}

	private static void click(Activity a, int id) {
		// performClick returns true only when a click listener ran, so a view without a handler
		// fails the test.
		assertTrue(a.findViewById(id).performClick());
	}

	private static String text(Activity a, int id) {
		// Searches the whole decor view, the same way dialogs are searched through their decor
		// view.
		return text(a.getWindow().getDecorView(), id);
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Row i of the list, once the list has it. */
	private View row(Activity a, int list, final int i) throws Exception {
		final ListView l = (ListView) a.findViewById(list);
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the adapter exists and holds more than i items.
				return l.getAdapter() != null && l.getAdapter().getCount() > i;
			}
		});
		// Builds a fresh row view from the adapter instead of using the list's attached child.
		return l.getAdapter().getView(i, null, l);
	}

	private void awaitText(Activity a, int id, String text) throws Exception {
		awaitText(a.findViewById(id), text);
	}

	private void awaitText(final View v, final String text) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				// The view must be a TextView, or the cast fails on every poll.
				return text.equals(((TextView) v).getText().toString());
			}
		});
	}

	private void awaitToast(final String text) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	private void awaitDialogGone() throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Only the most recently created dialog is checked.
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
	}

	private void awaitFinished(final Activity a) throws Exception {
		await(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the screen has called finish.
				return a.isFinishing();
			}
		});
	}
}
