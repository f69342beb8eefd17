/*
 * Opens the destination for a tapped system message. The item comes from the activity's
 * messageAdapter, and the unread flag is cleared in prefs. The message's openType is then matched
 * against fixed strings to do one of three things: start an activity with info.param or
 * info.content as extras, set a refresh flag on MENUActivity and finish, or show a toast.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.misano.mfyc.mainui.MENUActivity;
import com.misano.mfyc.model.SystemMessage;
import com.misano.mfyc.util.ToastUtil;

class SystemMsgItemClickListener implements AdapterView.OnItemClickListener {

	final SystemMsgActivity activity;

	SystemMsgItemClickListener(SystemMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SystemMessage info = (SystemMessage) this.activity.messageAdapter.getItem(position);
		if (info == null) {
			return;
		}
		// Cleared for every non-null item, including ones whose openType matches no branch.
		this.activity.prefs.setShowUnread(false);
		// 根据openType进行页面跳转
		if ("魔法值".equals(info.openType)) {
			this.activity.startActivity(new Intent(this.activity, MagicLevelActivity.class));
		} else if ("魔法包".equals(info.openType)) {
			// The static flag is set before finish, so it is already in place when this screen is
			// gone.
			MENUActivity.needRefreshFashion = true;
			this.activity.finish();
		} else if ("最新".equals(info.openType)) {
			MENUActivity.needRefreshSecond = true;
			this.activity.finish();
		} else if ("异常服装确认".equals(info.openType)) {
			Intent i = new Intent(this.activity, MagicErrorActivity.class);
			i.putExtra("expressId", info.param);
			this.activity.startActivity(i);
		} else if ("购买魔法包".equals(info.openType)) {
			this.activity.startActivity(new Intent(this.activity, MyWalletActivity.class));
		} else if ("时尚期刊".equals(info.openType)) {
			Intent i = new Intent(this.activity, FashionActivity.class);
			i.putExtra("ID", info.param);
			this.activity.startActivity(i);
		} else if ("邀请码".equals(info.openType)) {
			Intent i = new Intent(this.activity, ComeOnActivity.class);
			i.putExtra("Message", info.content);
			i.putExtra("Code", info.param);
			this.activity.startActivity(i);
		} else if ("消息列表".equals(info.openType)) {
			ToastUtil.show(this.activity, "你已在系统消息");
		} else {
			ToastUtil.show(this.activity, "OpenType未知");
		}
	}
}
