/*
 * Free-trial screen whose content depends on login. Without a temp number it shows an empty view
 * whose button leads to login; with one it stores the number in userId and starts
 * MagicFreeCheckTask. The apply and empty buttons share a path that either opens LoginActivity or,
 * when logged in, shows a two-button confirmation dialog. showNotServedDialog and
 * showSuccessDialog are package-visible for other code to call, and each wires its OK button to
 * its own listener.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.widget.LoadingDialog;

public class MagicFreeActivity extends BaseActivity implements View.OnClickListener {
	ViewGroup container;
	LayoutInflater inflater;
	/**
	 * Reread from prefs each time a logged-in check or an apply runs, so it follows the current
	 * login.
	 */
	String userId;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_magic_free);

		setTitleText("免费试用");

		container = (ViewGroup) findViewById(R.id.container);
		inflater = LayoutInflater.from(this);

		refreshContent();
	}

	// logged out: show the empty view with its button; logged in: check the trial state
	private void refreshContent() {
		if (!prefs.hasTempNo()) {
			// Cleared first so that repeated calls never stack empty views.
			container.removeAllViews();
			View errorView = inflater.inflate(R.layout.magic_empty_view, null);
			errorView.findViewById(R.id.btn_empty).setOnClickListener(this);
			container.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		} else {
			userId = prefs.getTempNo();
			new MagicFreeCheckTask(this).execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.magicfree_btn_apply:
        case R.id.btn_empty: {
            if (!prefs.hasTempNo()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                userId = prefs.getTempNo();
                showFreeDialog();
            }
        }
			break;
		default:
			break;
		}
	}

	private void showFreeDialog() {
		LoadingDialog dialog = new LoadingDialog(this, R.style.MyDialogLess, R.layout.loadingdialog_cancel);
		dialog.show();
		// Both buttons go to a single listener, which receives the dialog.
		dialog.setViewsOnClickListener(new int[]{R.id.button1, R.id.button2}, new MagicFreeDialogClickListener(this, dialog));
	}

    final void showNotServedDialog() {
        LoadingDialog dialog = new LoadingDialog(this, R.style.MyDialogLess, R.layout.loadingdialog_content);
        dialog.show();
        dialog.setViewText(R.id.tv_title, "对不起，");
        dialog.setViewText(R.id.tv_info, "我们目前仅针对北京用户提供服务。");
        dialog.setViewText(R.id.tv_content, "");
        // Cancelable, so Back also closes the dialog without going through the OK listener.
        dialog.setCancelable(true);
        dialog.setViewsOnClickListener(new int[]{R.id.btn_dlok}, new MagicFreeDialogDismissListener(this, dialog));
    }

    final void showSuccessDialog() {
        LoadingDialog dialog = new LoadingDialog(this, R.style.MyDialogLess, R.layout.loadingdialog_content);
        dialog.show();
        dialog.setViewText(R.id.tv_title, "");
        dialog.setViewText(R.id.tv_info, "申请成功！");
        dialog.setViewText(R.id.tv_content, "");
        dialog.setCancelable(true);
        dialog.setViewsOnClickListener(new int[]{R.id.btn_dlok}, new MagicFreeExitListener(this, dialog));
    }
}
