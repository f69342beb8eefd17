/*
 * Receives JPush broadcasts and acts on them by action. Registration, custom-message, rich-push
 * and connection-change broadcasts are only logged. A received notification either raises the
 * account-disabled dialog or sets the unread flag in AppPreferences. An opened notification clears
 * that flag and launches the activity named by its "page" field. Several pages first check
 * hasTempNo and fall back to InitActivity through openInitActivity. The dialog's buttons go to
 * DialogClickListener, which ends in logout.
 */
package com.misano.mfyc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.misano.mfyc.R;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.mainui.MENUActivity;
import com.misano.mfyc.ui.ComeOnActivity;
import com.misano.mfyc.ui.FashionActivity;
import com.misano.mfyc.ui.InitActivity;
import com.misano.mfyc.ui.MagicErrorActivity;
import com.misano.mfyc.ui.MagicLevelActivity;
import com.misano.mfyc.ui.MyWalletActivity;
import com.misano.mfyc.ui.SystemMsgActivity;
import com.misano.mfyc.widget.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Fetched once and reused by the hasTempNo checks in the opened-notification branch; other
		// branches call getInstance again.
		AppPreferences appPreferences = AppPreferences.getInstance(context);
		Bundle bundle = intent.getExtras();
		Logger.logMessage("[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + extrasToString(bundle));

		// The action is matched against the constants on JPushInterface in order; the first equal one
		// wins and anything else only gets logged.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// The id is only logged; nothing here stores it.
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Logger.logMessage("[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Logger.logMessage("[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Logger.logMessage("[MyReceiver] 接收到推送下来的通知");
			Logger.logMessage("[MyReceiver] 接收到推送下来的通知的ID: "
					+ bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));

			try {
				// The payload under JPushInterface.EXTRA_EXTRA is JSON. A "page" of "下线通知" shows the
				// disabled-account dialog, and any other page marks messages unread. A parse failure is only
				// printed and leaves the flag unchanged.
				JSONObject object = new JSONObject(
						bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
				// A missing extra falls back to "{}", so optString gives "" and execution reaches
				// the else branch, setting the unread flag.
				if ("下线通知".equals(object.optString("page"))) {
					// optString returns "" when "msg" is absent, and showAccountDisabledDialog
					// then uses its built-in text.
					showAccountDisabledDialog(context, object.optString("msg"));
				} else {
					AppPreferences.getInstance(context).setShowUnread(true);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Logger.logMessage("[MyReceiver] 用户点击打开了通知");

			// Cleared before any page is matched, so even an unknown page resets the flag.
			AppPreferences.getInstance(context).setShowUnread(false);
			// A missing or unreadable payload opens as an unknown page.
			JSONObject openObject = new JSONObject();
			try {
				openObject = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA, "{}"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String type = openObject.optString("page");
			if ("魔法值".equals(type)) {
				// When hasTempNo is false, the user lands on InitActivity instead of the requested
				// screen; 异常服装确认, 购买魔法包 and 消息列表 follow the same rule.
				if (!appPreferences.hasTempNo()) {
					openInitActivity(context);
				} else {
					Intent i = new Intent(context, MagicLevelActivity.class);
					// CLEAR_TOP brings an existing instance of the target forward and closes the
					// activities above it in its task.
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			} else if ("魔法包".equals(type)) {
				// The static flag is set before InitActivity starts, so it is already true by the
				// time any later screen reads it.
				MENUActivity.needRefreshFashion = true;
				openInitActivity(context);
			} else if ("最新".equals(type)) {
				openInitActivity(context);
			} else if ("异常服装确认".equals(type)) {
				if (!appPreferences.hasTempNo()) {
					openInitActivity(context);
				} else {
					Intent i = new Intent(context, MagicErrorActivity.class);
					// The payload's "param" becomes expressId, or "" when absent.
					i.putExtra("expressId", openObject.optString("param"));
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			} else if ("购买魔法包".equals(type)) {
				if (!appPreferences.hasTempNo()) {
					openInitActivity(context);
				} else {
					Intent i = new Intent(context, MyWalletActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			} else if ("时尚期刊".equals(type)) {
				// 时尚期刊
				Intent i = new Intent(context, FashionActivity.class);
				// This page and 邀请码 open without the hasTempNo check that the other
				// screen-specific pages apply.
				i.putExtra("ID", openObject.optString("param"));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			} else if ("邀请码".equals(type)) {
				// 邀请码
				Intent i = new Intent(context, ComeOnActivity.class);
				i.putExtra(
						"Message",
						"赶快邀请你的好友成为魔法会员吧");
				// The fixed invitation text is sent as Message, and "param" is sent as Code.
				i.putExtra("Code", openObject.optString("param"));
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			} else if ("消息列表".equals(type)) {
				if (!appPreferences.hasTempNo()) {
					openInitActivity(context);
				} else {
					Intent i = new Intent(context, SystemMsgActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(i);
				}
			} else if ("下线通知".equals(type)) {
				// Opening a 下线通知 notification shows no dialog; the dialog is raised only in the
				// notification-received branch.
				openInitActivity(context);
			} else {
				// Any unmatched page ends here, including "" from a missing or unparsable payload,
				// and a toast reports the unknown type.
				openInitActivity(context);
				ToastUtil.show(context, "OpenType未知");
			}

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Logger.logMessage("[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
					+ bundle.getString(JPushInterface.EXTRA_EXTRA));
		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// This state is read from the intent itself, not the bundle, and is false when the
			// extra is absent.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Logger.logMessage("[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Logger.logMessage("[MyReceiver] Unhandled intent - "
					+ intent.getAction());
		}
	}

	/**
	 * Starts InitActivity the way a home-screen launch would, using MAIN and LAUNCHER with
	 * NEW_TASK and RESET_TASK_IF_NEEDED. Every opened-notification path without its own screen
	 * ends here.
	 */
	private void openInitActivity(Context context) {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_LAUNCHER);
		i.setClass(context, InitActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		context.startActivity(i);
	}

	private void showAccountDisabledDialog(Context context, String message) {
		// The temp number is set to null before the dialog is built, on every call, even if the
		// dialog then fails to show.
		AppPreferences.getInstance(context).setTempNo(null);
		LoadingDialog dialog = new LoadingDialog(context,
				R.style.orderDialog, R.layout.layout_exit_dialog);

		// A receiver's context has no activity window to attach to, so the dialog is given the
		// system-alert window type to appear over whatever is on screen.
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();

		// Both null and "" fall back to the default notice. The usual "" comes from optString when
		// the payload has no "msg".
		dialog.setViewText(R.id.text,
				(message == null || "".equals(message)) ? "因出现异常，你的账户已禁用，如有疑问，请联系客服。"
						: message);
		dialog.setViewText(R.id.province, "确定");
		dialog.setViewText(R.id.bottomsubmit, "联系客服");

		// One listener serves both buttons: province only cancels and logs out, while bottomsubmit
		// also dials.
		dialog.setViewsOnClickListener(
				new int[] { R.id.province, R.id.bottomsubmit },
				new DialogClickListener(this, dialog, context));
	}

	// 拼接所有的 intent extra 数据
	private static String extrasToString(Bundle bundle) {
		// JPushInterface.EXTRA_NOTIFICATION_ID is read as an int and
		// JPushInterface.EXTRA_CONNECTION_CHANGE as a boolean, matching how onReceive reads them.
		// Every other key is read as a string. Each entry starts with a newline, and an empty bundle
		// yields "".
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				// For example, a bundle holding notification id 7 appends "\nkey:" +
				// EXTRA_NOTIFICATION_ID + ", value:7".
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:"
						+ key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
}
