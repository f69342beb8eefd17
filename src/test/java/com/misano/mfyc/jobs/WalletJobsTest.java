/*
 * Drives the app's address, wallet, coupon and invitation screens under Robolectric by clicking
 * their views and reading their texts, against the server and signed-in user that AppTest provides
 * (server, USER_ID, logIn, await). Every step that may start work is followed by settle(), which
 * waits until the AsyncTasks counted in running have ended and the main looper is idle, so
 * assertions see the finished result. A screen started by another is taken with next(), built with
 * open(), and its result handed back with back() using that same intent. Static state in the
 * PayTask stub and the merchant key property is reset after each test.
 */
package com.misano.mfyc.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import java.security.KeyPairGenerator;
import com.misano.mfyc.AppTest;
import com.misano.mfyc.R;
import com.misano.mfyc.adapter.CheckableItemListAdapter;
import com.misano.mfyc.model.Address;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.ui.AddressChangeActivity;
import com.misano.mfyc.ui.AddressJustCityActivity;
import com.misano.mfyc.ui.AddressListActivity;
import com.misano.mfyc.ui.CitiesActivity;
import com.misano.mfyc.ui.ComeOnActivity;
import com.misano.mfyc.ui.CouponListActivity;
import com.misano.mfyc.ui.MyWalletActivity;
import com.misano.mfyc.ui.MyWalletRealActivity;
import com.misano.mfyc.ui.ToPayActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import kankan.wheel.widget.WheelView;

/** Jobs C1 (addresses), F1 (wallet and plans), F2 (coupons), F3 (invitation) and their rules. */
public class WalletJobsTest extends AppTest {

	/** Background tasks not yet finished; counted on AsyncTask's own serial executor. */
	private final AtomicInteger running = new AtomicInteger();

	@Before
	public void signIn() throws Exception {
		logIn();
		// Each task the shadowed AsyncTask runs goes through this wrapper: running is raised when
		// the task is handed over, before it is queued, and lowered in finally, so settle() counts
		// a task as busy from submission until it ends, even when it throws.
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(final Runnable task) {
				running.incrementAndGet();
				// AsyncTask's serial executor runs the wrapped tasks one at a time in the order
				// they were submitted.
				AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
					@Override
					public void run() {
						try {
							task.run();
						} finally {
							running.decrementAndGet();
						}
					}
				});
			}
		});
	}

	/**
	 * Resets what the payment tests change, so each test starts with the stub answering "6001"
	 * (cancelled), no recorded order and no merchant key.
	 */
	@After
	public void unpay() {
		PayTask.setResultStatus(null);
		PayTask.lastOrder = null;
		System.clearProperty("mfyc.alipay.key");
	}

	/** The merchant's signing key is a setting that the app ships without; a key made here stands in for it. */
	private static void giveMerchantKey() throws Exception {
		// A fresh 1024-bit RSA pair per call; only its private key is kept, PKCS#8-encoded by
		// getEncoded and Base64 without line breaks, in the property mfyc.alipay.key that unpay()
		// clears.
		KeyPairGenerator keys = KeyPairGenerator.getInstance("RSA");
		keys.initialize(1024);
		System.setProperty("mfyc.alipay.key", android.util.Base64.encodeToString(
				keys.generateKeyPair().getPrivate().getEncoded(), android.util.Base64.NO_WRAP));
	}

	/** C1: add (region from the wheels; empty contact refused), edit, pick for an order, delete. */
	@Test
	public void manageAddresses() throws Exception {
		AddressListActivity list = open(AddressListActivity.class, new Intent());
		// The add button starts the form; the intent taken with next() is used twice, to open the
		// form and to hand its result back.
		click(list, R.id.handbutton);
		Intent request = next(list);
		AddressChangeActivity add = open(AddressChangeActivity.class, request);
		pickRegion(add, 1, 1, 0);
		type(add, R.id.details, "三里屯路1号");
		type(add, R.id.phonenumber, "13900000000");
		// The contact is still empty here, so submit is refused with a toast; the second submit,
		// after the contact is typed, goes through.
		click(add, R.id.bottomsubmit);
		assertEquals("联系人不能为空", ShadowToast.getTextOfLatestToast());
		type(add, R.id.contact, "张三");
		click(add, R.id.bottomsubmit);
		settle();
		// Hands the form's result back to the list, which must reload before the row can show the
		// new address.
		back(add, request, list);
		// The row title is province, city and area with spaces between, and the street right after
		// the area with no space.
		assertEquals("广东 深圳 福田区三里屯路1号", row(list, 0));

		ListView rows = (ListView) list.findViewById(R.id.add_address_list);
		// A long press on row 0 opens a choice dialog; item 0 edits, item 1 (used below) deletes.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		request = next(list);
		AddressChangeActivity edit = open(AddressChangeActivity.class, request);
		// Only the street changes; contact, phone and region are kept from the address being
		// edited, so the row keeps the same region.
		type(edit, R.id.details, "工体北路2号");
		click(edit, R.id.bottomsubmit);
		settle();
		back(edit, request, list);
		assertEquals("广东 深圳 福田区工体北路2号", row(list, 0));

		// With "From" set to 1 the list is for picking; its province button sets the chosen
		// address as result extra "Data".
		AddressListActivity pick = open(AddressListActivity.class, new Intent().putExtra("From", 1));
		click(pick, R.id.province);
		assertEquals("张三", ((Address) shadowOf(pick).getResultIntent().getSerializableExtra("Data")).linkman);

		// Deletes through the first list's view, not the picking screen's; the adapter count of 0
		// shows that list reloaded after the delete.
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows.getAdapter().getCount());
	}

	/** Rule: the checked address becomes the default the list shows next time, also after a row above it is deleted. */
	@Test
	public void setDefaultAddress() throws Exception {
		// Three addresses are posted straight to the server through HttpUtil, skipping the form,
		// so the list opens with rows 一号, 二号, 三号.
		for (String street : new String[] { "一号", "二号", "三号" }) {
			Address a = new Address();
			a.userId = USER_ID;
			a.address = street;
			HttpUtil.httpPostForm(server.url() + "/mfyc/userCenter/addAddress.do", RequestBuilder.addAddress(a));
		}
		AddressListActivity list = open(AddressListActivity.class, new Intent());
		// With no default chosen yet, the first row comes up checked.
		assertEquals("一号", selected(list).address);
		ListView rows = (ListView) list.findViewById(R.id.add_address_list);
		// Checks row 1 (二号), then deletes row 0 above it; the check must follow 二号, now at
		// position 0, not stay on position 1.
		rows.performItemClick(null, 1, 1);
		rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		settle();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		// The province button on the list saves the checked row as default.
		click(list, R.id.province);
		settle();
		assertEquals("修改默认地址成功", ShadowToast.getTextOfLatestToast());
		// A freshly opened list reads the default back from the server.
		assertEquals("二号", selected(open(AddressListActivity.class, new Intent())).address);
	}

	/** C1 city-only form, reached from a first purchase: the province stays Beijing. */
	@Test
	public void firstBuyerGivesCityOnly() throws Exception {
		MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());
		// For a user without a plan, pay opens the first-buy dialog; its finish button closes the
		// wallet and starts the city-only form.
		click(wallet, R.id.payButton);
		settle();
		clickInDialog(R.id.pay_action_bt_finish);
		assertTrue(wallet.isFinishing());
		AddressJustCityActivity city = open(AddressJustCityActivity.class, next(wallet));
		pickRegion(city, 1, 1, 0);
		click(city, R.id.bottomsubmit);
		settle();
		assertTrue(city.isFinishing());
		// Although the wheels were dragged to items 1, 1 and 0, the saved row keeps Beijing and
		// its first city and area.
		assertEquals("北京 市辖区 东城区", row(open(AddressListActivity.class, new Intent()), 0));
	}

	/** Rule: a wallet opens also when the server offers no plan. */
	@Test
	public void walletOpensWithNoPlanOnOffer() throws Exception {
		// Port 0 lets the system choose a free port, read back below for mfyc.server.
		HttpServer noPlans = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		noPlans.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws IOException {
				// A success code with price "0" and an empty menus list: the wallet has no plan to
				// show.
				byte[] reply = "{\"body\":{\"code\":\"000000\",\"result\":{\"price\":\"0\",\"menus\":[]}}}".getBytes("UTF-8");
				ex.sendResponseHeaders(200, reply.length);
				ex.getResponseBody().write(reply);
				ex.close();
			}
		});
		noPlans.start();
		System.setProperty("mfyc.server", "http://127.0.0.1:" + noPlans.getAddress().getPort());
		try {
			MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());
			// Instead of failing, the wallet shows this error text where the plan details go.
			assertEquals("套餐详情计算异常，请联系客服", text(wallet, R.id.detailText));
		} finally {
			noPlans.stop(0);
		}
	}

	/** F1: plan from the server, first-buy check, order; unsigned without the merchant's key, else the Alipay stand-in answers unpaid. */
	@Test
	public void buyPlanAlipayAnswersUnpaid() throws Exception {
		MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());
		// The plan from AppTest's server reads as 299 yuan for 30 days, and the price is shown
		// with two decimals.
		assertEquals("299元/30天\n可更换2次魔法包", text(wallet, R.id.detailText));
		assertEquals("299.00元", text(wallet, R.id.payText));
		// planRadio2 chooses Alipay; without a merchant key the order never reaches PayTask, so
		// lastOrder stays null and the screen reports failure.
		ToPayActivity pay = pay(wallet, true, R.id.planRadio2);
		assertEquals("支付失败", text(pay, R.id.pay_amount));
		assertNull(PayTask.lastOrder);
		giveMerchantKey();
		// With a key the order reaches the stub, which answers "6001", so the screen still reports
		// failure; the order carries the whole price as total_fee="299".
		pay = pay(wallet, true, R.id.planRadio2);
		assertEquals("支付失败", text(pay, R.id.pay_amount));
		assertTrue(PayTask.lastOrder.contains("total_fee=\"299\""));
		// An unpaid answer gives the user no plan on the server.
		assertNull(server.user(USER_ID).optJSONObject("plan"));
	}

	/** Rule: WeChat pay is only requested; nothing pays. */
	@Test
	public void wechatPayIsOnlyRequested() throws Exception {
		ToPayActivity pay = pay(open(MyWalletActivity.class, new Intent()), true, R.id.planRadio3);
		// planRadio3 chooses WeChat; the request handed to WXAPIFactory carries a prepay id
		// starting "wxMF", and the pay screen closes right away.
		assertTrue(((PayReq) WXAPIFactory.lastReq).prepayId.startsWith("wxMF"));
		assertTrue(pay.isFinishing());
		assertNull(server.user(USER_ID).optJSONObject("plan"));
	}

	/** Rule: a paid Alipay answer shows success, but only the paid notice starts the plan. */
	@Test
	public void onlyThePaidNoticeStartsThePlan() throws Exception {
		giveMerchantKey();
		// The stub now answers "9000", so the pay screen reports success.
		PayTask.setResultStatus("9000");
		ToPayActivity pay = pay(open(MyWalletActivity.class, new Intent()), true, R.id.planRadio2);
		assertEquals("支付成功！", text(pay, R.id.pay_amount));
		// The client's success alone leaves the user without a plan; setPaid, for the server's
		// paid notice, is what starts it.
		assertNull(server.user(USER_ID).optJSONObject("plan"));
		server.setPaid(USER_ID, true);
		MyWalletRealActivity real = open(MyWalletRealActivity.class, new Intent());
		// The real wallet now shows the monthly pack and 2 changes left, as the plan offered.
		assertEquals("月度魔法包", text(real, R.id.magicValueText3));
		assertEquals("2", text(real, R.id.magicValueText4));
		// once paid, the next purchase skips the first-buy dialog
		pay(open(MyWalletActivity.class, new Intent()), false, R.id.planRadio2);
	}

	/** F2: redeem a code from the wallet, then choose the coupon for a payment. */
	@Test
	public void redeemAndChooseCoupon() throws Exception {
		MyWalletRealActivity real = open(MyWalletRealActivity.class, new Intent());
		// The onlythis view opens the user's coupon list.
		click(real, R.id.onlythis);
		CouponListActivity mine = open(CouponListActivity.class, next(real));
		redeem(mine, "MFYC2016");
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
		MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());
		click(wallet, R.id.couponButton);
		Intent request = next(wallet);
		CouponListActivity choose = open(CouponListActivity.class, request);
		((ListView) choose.findViewById(R.id.lv_coupons)).performItemClick(null, 0, 0);
		back(choose, request, wallet);
		assertEquals("新人优惠券  -￥20", text(wallet, R.id.couponButton));
		// The 20-yuan coupon lowers the 299.00 price to 279.00, and the order sent to Alipay
		// carries 279.
		assertEquals("279.00元", text(wallet, R.id.payText));
		giveMerchantKey();
		pay(wallet, true, R.id.planRadio2);
		// The order text is the assertion's message, so a failure shows what was sent.
		assertTrue(PayTask.lastOrder, PayTask.lastOrder.contains("total_fee=\"279\""));
	}

	/** Rule: an empty or wrong code is refused. */
	@Test
	public void wrongCouponCodeIsRefused() throws Exception {
		CouponListActivity coupons = open(CouponListActivity.class, new Intent().putExtra("Type", 1));
		redeem(coupons, "");
		assertEquals("优惠码不能为空", ShadowToast.getTextOfLatestToast());
		redeem(coupons, "WRONG");
		assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
		// Neither refused code adds a coupon to the list.
		assertEquals(0, ((ListView) coupons.findViewById(R.id.lv_coupons)).getAdapter().getCount());
	}

	/** F3: the invitation page. */
	@Test
	public void invitationShowsMessageAndCodes() throws Exception {
		ComeOnActivity page = open(ComeOnActivity.class,
				new Intent().putExtra("Message", "新人礼,输入邀请码").putExtra("Code", "MFYC2016,MF2"));
		// A line break is put after the comma in the message.
		assertEquals("新人礼,\n输入邀请码", text(page, R.id.tv_hint));
		LinearLayout codes = (LinearLayout) page.findViewById(R.id.ll_comeon_codecontainer);
		// The codes, split at commas, give one child view each, in order.
		assertEquals(2, codes.getChildCount());
		assertEquals("MF2", ((TextView) codes.getChildAt(1)).getText().toString());
	}

	/** Pays for the loaded plan from the wallet: first-buy dialog (if shown), pay way, then the pay screen. */
	private ToPayActivity pay(MyWalletActivity wallet, boolean firstBuy, int way) throws Exception {
		// The pay button opens the first-buy dialog only for a user without a plan; its pay button
		// then opens the pay-way dialog, whose option way starts ToPayActivity.
		click(wallet, R.id.payButton);
		settle();
		if (firstBuy) {
			clickInDialog(R.id.pay_action_bt_pay);
		}
		// clickInDialog acts on the latest dialog, so the way is clicked in the pay-way dialog
		// whether or not the first-buy dialog came before.
		clickInDialog(way);
		return open(ToPayActivity.class, next(wallet));
	}

	/** Opens the region wheels from the form and drags each up by a finger to the given item. */
	private void pickRegion(Activity form, int province, int city, int area) throws Exception {
		// R.id.province on the form starts the wheels screen.
		click(form, R.id.province);
		Intent request = next(form);
		CitiesActivity cities = open(CitiesActivity.class, request);
		int[] items = { province, city, area };
		int[] wheels = { R.id.wv_city_1, R.id.wv_city_2, R.id.wv_city_3 };
		for (int i = 0; i < 3; i++) {
			WheelView wheel = (WheelView) cities.findViewById(wheels[i]);
			// Pixels to drag: rows to move times the height of the wheel's first child, at least 1
			// if layout left it 0. From item 0 to 1 with 40-pixel rows that is 40, so the finger
			// goes down at y 41 and moves up to y 1.
			float rows = (items[i] - wheel.getCurrentItem()) * Math.max(1, wheel.getChildAt(0).getHeight());
			long t = SystemClock.uptimeMillis();
			// All three events share time t; with rows 0 the down and the up fall on the same
			// spot, leaving the wheel where it is.
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, rows + 1, 0));
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 1, 1, 0));
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
		}
		// tv_right confirms the three items as the form's result, handed back to the form by
		// back().
		click(cities, R.id.tv_right);
		back(cities, request, form);
	}

	private void redeem(CouponListActivity coupons, String code) throws Exception {
		// The title's right button opens the code dialog; the code goes into its field and
		// tv_right submits it.
		click(coupons, R.id.btn_title_right);
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_coupon_code)).setText(code);
		clickInDialog(R.id.tv_right);
		settle();
	}

	private <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
		// setup() takes the activity through create, start, resume and becoming visible; settle()
		// then waits for the loads these start.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Waits until no background task runs and the main looper has nothing left to do. */
	private void settle() throws Exception {
		await(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				// Both must hold: a finished task posts its result to the main looper before
				// running drops, and handlers there may start new tasks; await, from AppTest, is
				// handed this condition.
				return running.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
			}
		});
	}

	/** Hands the result the screen `from` set back to `to`, which started it with `request`. */
	private void back(Activity from, Intent request, Activity to) throws Exception {
		// request must be the intent next() returned for to, so Robolectric finds the request code
		// to deliver onActivityResult with; the code and intent are whatever from set.
		shadowOf(to).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		settle();
	}

	private static Intent next(Activity activity) {
		// Removes and returns the oldest started intent not yet taken, or null; each started
		// screen can be taken once.
		return shadowOf(activity).getNextStartedActivity();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static void clickInDialog(int id) {
		// Acts on the most recent dialog shown, so it must run right after the wanted dialog
		// opens.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String row(AddressListActivity list, int position) {
		ListView rows = (ListView) list.findViewById(R.id.add_address_list);
		// The row view is built from the adapter with no convertView, so it works whether or not
		// the list laid its rows out.
		return ((TextView) rows.getAdapter().getView(position, null, rows).findViewById(R.id.title)).getText().toString();
	}

	private static Address selected(AddressListActivity list) {
		// The checked address, as the list's CheckableItemListAdapter reports it.
		return ((CheckableItemListAdapter) ((ListView) list.findViewById(R.id.add_address_list)).getAdapter()).getSelectedItem();
	}
}
