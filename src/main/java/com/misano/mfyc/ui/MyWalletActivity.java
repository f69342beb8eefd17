/*
 * Runs the plan purchase page: three radio buttons whose tags may hold a Menu, a days picker, a
 * coupon picker and the amount to pay. Every change to the plan, the days or the coupon starts a
 * BuyPageLoadTask, which reports back through showSelectedPlan. refreshDetails then builds the
 * texts from the menu, buyDays, coupon, magicValue and basePrice fields. Paying needs a loaded
 * menu and a bound phone number before FirstBuyCheckTask runs. showPayWayDialog and startPayment
 * are package-private and not called in this class; startPayment opens ToPayActivity with the
 * computed price.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.model.CollectionResult;
import com.misano.mfyc.model.Menu;
import com.misano.mfyc.model.MyCoupon;
import com.misano.mfyc.model.TokenResult;
import com.misano.mfyc.task.UserCenterTask;
import com.misano.mfyc.util.NumberUtils;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

import java.math.BigDecimal;

public class MyWalletActivity extends BaseActivity
		implements RadioGroup.OnCheckedChangeListener {

	RadioButton planRadio3;
	RadioButton planRadio2;
	RadioButton planRadio1;
	private RadioGroup planGroup;
	private TextView noticeText;
	private TextView ruleText;
	private TextView remarkText;
	private TextView detailText;
	private TextView dayText;
	private TextView priceText;
	private TextView payText;
	private Button buyButton;
	private Button couponButton;

	/**
	 * buyDays starts at "30". Nothing in this class assigns magicValue, basePrice, phone or menu,
	 * so they stay null until code elsewhere sets them, and a null menu makes the pay button
	 * report that the plan failed to load.
	 */
	String buyDays = "30";
	String magicValue;
	String basePrice;
	String phone;
	Menu menu;//当前套餐
	private MyCoupon coupon;//当前优惠券
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_page);
		setTitle("购买魔法套餐");
		planGroup = (RadioGroup) findViewById(R.id.planGroup);
		planRadio1 = (RadioButton) findViewById(R.id.planRadio1);
		planRadio2 = (RadioButton) findViewById(R.id.planRadio2);
		planRadio3 = (RadioButton) findViewById(R.id.planRadio3);
		noticeText = (TextView) findViewById(R.id.noticeText);
		detailText = (TextView) findViewById(R.id.detailText);
		dayText = (TextView) findViewById(R.id.dayText);
		priceText = (TextView) findViewById(R.id.priceText);
		payText = (TextView) findViewById(R.id.payText);
		ruleText = (TextView) findViewById(R.id.ruleText);
		remarkText = (TextView) findViewById(R.id.remarkText);
		buyButton = (Button) findViewById(R.id.buyButton);
		couponButton = (Button) findViewById(R.id.couponButton);
		
		planGroup.setOnCheckedChangeListener(this);
		String content = "个人实际支付价格，会根据【魔法值】发生浮动；";
		SpannableStringBuilder sb = new SpannableStringBuilder(content);
		// Indices 12 to 17 colour the bracketed 【魔法值】 label.
		sb.setSpan(new ForegroundColorSpan(Color.parseColor("#A07845")), 12, 17, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		noticeText.setText(sb);
		
		content = "可选更换4次/6次/8次的不同魔法套餐，享受新人类的新穿衣方式";
		sb = new SpannableStringBuilder(content);
		// Indices 4 to 12 enlarge the "4次/6次/8次" run by 1.2 times.
		sb.setSpan(new RelativeSizeSpan(1.2f), 4, 12, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		ruleText.setText(sb);
		
		new UserCenterTask(this, true, new WalletDataCallback(this)).execute();
		new BuyPageLoadTask(this, null, buyDays).execute();
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// This local shadows the menu field, so the field is not set here. A radio with no Menu
		// tag yet starts no reload.
		Menu menu = null;
		switch (checkedId) {
		case R.id.planRadio1:
			menu = (Menu) planRadio1.getTag();
			break;
		case R.id.planRadio2:
			menu = (Menu) planRadio2.getTag();
			break;
		case R.id.planRadio3:
			menu = (Menu) planRadio3.getTag();
			break;
		}
		if (menu != null) {
			new BuyPageLoadTask(this, menu, buyDays).execute();
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.noticeText:
			startActivity(new Intent(this,MfbRuleActivity.class));
			break;
		case R.id.ruleButton:
			// 规则
			showRuleDialog();
			break;
		case R.id.buyButton:
			// 选择天数
			intent = new Intent(this, WheelActivity.class);
			intent.putExtra("What", 20);
			intent.putExtra("Current", buyDays);
			startActivityForResult(intent, R.id.buyButton);
			break;
		case R.id.couponButton:
			// 选择优惠券
			intent = new Intent(this,CouponListActivity.class);
			intent.putExtra("Type", 2);
			startActivityForResult(intent, R.id.couponButton);
			break;
		case R.id.payButton:
			if (menu == null) {
				ToastUtil.show(this, "魔法套餐获取失败，请返回重试");
			} else {
				if (phone == null || "".equals(phone)) {
					ToastUtil.show(this, "请先绑定手机号码");
					startActivity(new Intent(this, UpdatePhoneActivity.class));
				} else {
					new FirstBuyCheckTask(this).execute();
				}
			}
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is checked in each case. The picked days go straight to the task rather
		// than into buyDays, and a chosen coupon is stored before the reload so that
		// refreshDetails shows it.
		switch (requestCode) {
		case R.id.buyButton:
			if (resultCode == RESULT_OK) {
				new BuyPageLoadTask(this, menu, data.getStringExtra("Data")).execute();
			}
			break;
		case R.id.couponButton:
			if (resultCode == RESULT_OK) {
				coupon = (MyCoupon) data.getSerializableExtra("Coupon");
				new BuyPageLoadTask(this, menu, buyDays).execute();
			}
			break;
		}
	}
	
	// BuyPageLoadTask's name for refreshDetails.
	final void showSelectedPlan(CollectionResult result) {
		refreshDetails(result);
	}

	private void refreshDetails(CollectionResult result) {
		remarkText.setText("注："+"当前魔法值" + result.description + ",支付金额在套餐定价基础上上浮"+ result.image + "，欲了解魔法值与价格关系，请查阅“魔法值规则”，或进入“服务指南”");
		// A null menu or a null price, days or frequency throws a NullPointerException, which is
		// caught here so a fallback message is shown.
		try {
			String beforeText = menu.price + "元/" + menu.days + "天\n可更换" + menu.frequency + "次魔法包";
			SpannableStringBuilder sb = new SpannableStringBuilder(beforeText);
	    	// The first red span covers the price and the 元 after it; postStart skips the price,
	    	// "元/" (2), the days and "天\n可更换" (5). Example: price "199" and days "30" give
	    	// "199元/30天\n可更换4次魔法包", span 0 to 4, postStart 3+2+7 = 12, the index of "4".
	    	sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 0, menu.price.length()+1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	    	int postStart = menu.price.length()+menu.days.length()+7;
	    	sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), postStart, postStart+menu.frequency.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
	        detailText.setText(sb);
		} catch (Exception e) {
			Logger.logException(e);
			detailText.setText("套餐详情计算异常，请联系客服");
		}
		buyButton.setText(String.valueOf(buyDays) + "天");
		dayText.setText(buyDays);
		try {
			// Integer division counts whole 30-day periods: buyDays "90" with frequency "4" gives
			// 3 × 4 = 12, and "45" gives 1 × 4 = 4. A null menu ends in the catch and shows "X".
			priceText.setText(String.valueOf((NumberUtils.safeParseInt(buyDays) / 30) * NumberUtils.safeParseInt(menu.frequency)));
		} catch (Exception e) {
			Logger.logException(e);
			priceText.setText("X");
		}
		if (coupon != null) {
			couponButton.setText(coupon.name + "  -￥" + coupon.price);
		} else {
			couponButton.setText("当前未使用代金券 ");
		}
		payText.setText(computePrice() + "元");
	}
	
	// 套餐价减去代金券，最低0.01；魔法值过低时为空
	private String computePrice() {
		String price = "";
		// startPayment uses the same threshold, so a price left empty here also blocks payment.
		if (NumberUtils.safeParseInt(magicValue) < -10000) {
			price = "";
		} else {
			// basePrice must be a decimal string; a null or non-numeric value throws here, and
			// this method does not catch it.
			BigDecimal _basePrice = new BigDecimal(basePrice);
			BigDecimal couponPrice = new BigDecimal(coupon == null ? "0" : coupon.price);
			BigDecimal BD = _basePrice.subtract(couponPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
			// Only a negative result turns into "0.01". "10" minus a "20" coupon gives -10.00 and
			// so "0.01", but "20" minus "20" returns "0.00", and "199" minus "20" returns
			// "179.00".
			if (BD.doubleValue() < 0) {
				price = "0.01";
			} else {
				price = BD.toString();
			}
		}
		return price;
	}
	
	final void startPayment(String payWay) {
		if (NumberUtils.safeParseInt(magicValue) < -10000) {
			ToastUtil.show(this, "当前魔法值" + magicValue + "，抱歉我们不能再提供服务");
		} else {
			Intent intent = new Intent(this, ToPayActivity.class);
			intent.putExtra("MENU", menu);
			intent.putExtra("buyDays", buyDays);
			intent.putExtra("payWay", payWay);
			intent.putExtra("Price", computePrice());
			// Null when no coupon was chosen.
			intent.putExtra("Coupons", coupon);
			startActivity(intent);
		}
	}

	// FirstBuyCheckTask's name for showOptionDialog.
	final void showSuccessDialog(TokenResult tk) {
		showOptionDialog(tk);
	}

	private void showOptionDialog(TokenResult tk) {
		LoadingDialog dialog = new LoadingDialog(this,
				R.style.dialog,R.layout.wallet_vip_dialog);
		dialog.show();
		dialog.setViewsOnClickListener(new int[] { R.id.pay_action_bt_finish, R.id.pay_action_bt_pay },
				new WalletActionClickListener(this,dialog));
	}

	private void showRuleDialog() {
		LoadingDialog dialog = new LoadingDialog(this,
				R.style.dialog,R.layout.wallet_rule_dialog);
		dialog.show();
		dialog.setViewsOnClickListener(new int[] { R.id.ok},
				new WalletCancelClickListener(this, dialog));
		// The rule dialog, unlike the other two, is explicitly made closable by back or an outside
		// touch.
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.setAutoDismiss(true);
	}
	
	final void showPayWayDialog() {
		LoadingDialog dialog = new LoadingDialog(
				this, R.style.dialog, R.layout.pay_way_dialog1);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setAutoDismiss(true);
		dialog.setViewsOnClickListener(new int[] { R.id.planRadio2, R.id.planRadio3, R.id.btnPay, R.id.btnCancel }, new WalletPayClickListener(this, dialog));
	}

}
