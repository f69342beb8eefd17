/*
 * Fragment for the user's own page: a profile header plus entries for account, wallet, level, log,
 * collection, messages, help, settings and dress test. UserCenterTask fills the header and the
 * redDotFlag and walletFlag fields when the view is created. It runs again on resume or unhide
 * only while the shared needRefresh flag is set. The unread-message badge is recomputed from
 * AppPreferences on every resume or unhide. Entries guarded by hasTempNo send the user to
 * LoginActivity when no TempNo is stored.
 */
package com.misano.mfyc.mainui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.base.ContentFragment;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.common.Logger;
import com.misano.mfyc.ui.DressTestActivity;
import com.misano.mfyc.ui.LoginActivity;
import com.misano.mfyc.ui.MagicLevelActivity;
import com.misano.mfyc.ui.MagicLogActivity;
import com.misano.mfyc.ui.MyAccountActivity;
import com.misano.mfyc.ui.MyCollectionActivity;
import com.misano.mfyc.ui.MyWalletActivity;
import com.misano.mfyc.ui.MyWalletRealActivity;
import com.misano.mfyc.ui.ServiceHelpActivity;
import com.misano.mfyc.ui.SettingActivity;
import com.misano.mfyc.ui.SystemMsgActivity;

public class MineFragment extends ContentFragment implements View.OnClickListener {

	/**
	 * Shared with UserCenterTask: cleared when a task is constructed, set again when loading
	 * fails.
	 */
	public static boolean needRefresh = false;

	ImageView avatarView;
	TextView nameView;
	TextView levelView;
	/**
	 * Shows the remaining service days, with the day count enlarged by UserCenterTask.
	 */
	TextView expireView;
	/**
	 * Visible in the layout with a TempNo; walletView and settingsView below are its opposite,
	 * visible only in the layout without one.
	 */
	View memberInfoView;
	View walletView;
	View settingsView;
	AppPreferences session;

	/**
	 * Copied from the user's surplusCount and surplusDays by UserCenterTask; both stay null until
	 * a load succeeds.
	 */
	String redDotFlag;
	String walletFlag;

	private View messageBadge;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		Logger.logMessage("onCreateView：我");

		View root = inflater.inflate(R.layout.m_mine, container, false);

		avatarView = (ImageView) root.findViewById(R.id.headPic);
		nameView = (TextView) root.findViewById(R.id.textViewtitle);
		levelView = (TextView) root.findViewById(R.id.priceis);
		expireView = (TextView) root.findViewById(R.id.textView3);

		memberInfoView = root.findViewById(R.id.infomation);
		walletView = root.findViewById(R.id.wallet);
		settingsView = root.findViewById(R.id.system);
		messageBadge = root.findViewById(R.id.im_red_dot);
		
		root.findViewById(R.id.ImageView00).setOnClickListener(this);

		// 点击"我的钱包"
		root.findViewById(R.id.rl00).setOnClickListener(this);

		// 打开换装测试页面
		root.findViewById(R.id.ImageView000).setOnClickListener(this);

		root.findViewById(R.id.relativeLayout2).setOnClickListener(this);

		root.findViewById(R.id.ImageView01).setOnClickListener(this);

		root.findViewById(R.id.testfornew).setOnClickListener(this);

		// 点击"系统消息"
		root.findViewById(R.id.ImageView03).setOnClickListener(this);

		root.findViewById(R.id.ImageView02).setOnClickListener(this);

		// 点击"设置"
		root.findViewById(R.id.imageView004).setOnClickListener(this);

		session = AppPreferences.getInstance(getActivity());
		// Constructing the task clears needRefresh at once, so the onResume right after creation
		// does not load again.
		new UserCenterTask(this).execute(new String[0]);
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshUserState();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		refreshUserState();
	}

	private void refreshUserState() {
		if (!isHidden() && needRefresh) {
			new UserCenterTask(this).execute(new String[0]);
		}
		// The badge is updated on every call, independent of needRefresh; it shows only with a
		// stored TempNo and the unread flag set in preferences.
		if (session.hasTempNo() && session.isShowUnread()) {
			messageBadge.setVisibility(View.VISIBLE);
		} else {
			messageBadge.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ImageView00:
			// Every hasTempNo-guarded entry falls back to LoginActivity; help, settings and dress
			// test open without a TempNo.
			if (session.hasTempNo()) {
				startActivity(new Intent(getActivity(), MyAccountActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;

		case R.id.rl00: // 点击"我的钱包"
			if (session.hasTempNo()) {
				// The real wallet opens only if neither flag equals "0", and null flags count as
				// non-zero, so this branch is taken before any load succeeds; e.g. surplusCount
				// "3" with surplusDays "0" opens MyWalletActivity.
				if (!"0".equals(redDotFlag) && !"0".equals(walletFlag)) {
					startActivity(new Intent(getActivity(), MyWalletRealActivity.class));
				} else {
					startActivity(new Intent(getActivity(), MyWalletActivity.class));
				}
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;

		case R.id.ImageView01:
			if (session.hasTempNo()) {
				startActivity(new Intent(getActivity(), MagicLevelActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;

		// The help screen receives its title through the "Title" extra.
		case R.id.testfornew:
			startActivity(new Intent(getActivity(), ServiceHelpActivity.class).putExtra("Title", "服务指南"));
			break;

		case R.id.ImageView03:// 点击“系统消息”
			if (session.hasTempNo()) {
				startActivity(new Intent(getActivity(), SystemMsgActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;

		case R.id.relativeLayout2:
			if (session.hasTempNo()) {
				startActivity(new Intent(getActivity(), MagicLogActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;

		case R.id.ImageView02:
			if (session.hasTempNo()) {
				startActivity(new Intent(getActivity(), MyCollectionActivity.class));
			} else {
				startActivity(new Intent(getActivity(), LoginActivity.class));
			}
			break;

		case R.id.imageView004:// 点击“设置”
			startActivity(new Intent(getActivity(), SettingActivity.class));
			break;

		case R.id.ImageView000:// 打开换装测试页面
			startActivity(new Intent(getActivity(), DressTestActivity.class));
			break;

		default:
			break;
		}
	}

}
