/*
 * Background loader of the user-center data for MineFragment, binding the result into its header
 * on the main thread. Construction clears the fragment's needRefresh flag and always shows a
 * loading dialog. Binding cancels the dialog and sets the flag again on failure, so the fragment
 * retries on its next resume or unhide.
 */
package com.misano.mfyc.mainui;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.misano.mfyc.R;
import com.misano.mfyc.net.HttpUtil;
import com.misano.mfyc.net.RequestBuilder;
import com.misano.mfyc.net.ResponseParser;
import com.misano.mfyc.model.User;
import com.misano.mfyc.util.DisplayOptions;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class UserCenterTask extends android.os.AsyncTask {

	private LoadingDialog loadingDialog;
	final MineFragment owner;

	public UserCenterTask(MineFragment fragment) {
		super();
		owner = fragment;
		MineFragment.needRefresh = false;

		loadingDialog = new LoadingDialog(owner.getActivity(), R.style.loadingdialog,
				R.layout.loading_dialog);
		loadingDialog.show();
	}

	protected User fetchUserCenter(String... params) {
		User user;
		// Without a stored TempNo no request is sent; a locally built user with a fixed code and
		// message is returned instead.
		if (owner.session.hasTempNo())
			user = ResponseParser.parseMemberInfo(HttpUtil.httpPostForm("http://203.0.113.10:8080/mfyc/userCenter/getUserCenterData.do",
					RequestBuilder.userIdBody(owner.session.getTempNo())));
		else {
			user = new User();
			user.code = "000000";
			user.message = "\u672A\u767B\u5F55";
		}
		return user;
	}

	protected void bindUserCenter(User user) {
		loadingDialog.cancel();
		if (user == null) {
			MineFragment.needRefresh = true;
			ToastUtil.showNetworkError(owner.getActivity());
			return;
		}
		if (!user.isSuccess()) {
			MineFragment.needRefresh = true;
			ToastUtil.show(owner.getActivity(), user.message);
			return;
		}
		// These two values decide which wallet screen MineFragment opens.
		owner.redDotFlag = user.surplusCount;
		owner.walletFlag = user.surplusDays;
		// hasTempNo is checked again here, so the layout follows the stored TempNo at bind time
		// rather than at fetch time.
		if (owner.session.hasTempNo()) {
			ImageLoader
					.getInstance()
					.displayImage(user.userpic,
							owner.avatarView,
							DisplayOptions
									.createSquareOptions(R.drawable.defultmain));
			owner.memberInfoView.setVisibility(View.VISIBLE);
			owner.nameView.setText(user.nickname);
			owner.levelView.setVisibility(View.VISIBLE);
			// Level text joins magicLevel and magic, e.g. level 3 and magic "120" give "3 : 120".
			owner.levelView.setText((new StringBuilder(
					String.valueOf(user.magicLevel)))
					.append(" : ").append(user.magic).toString());

			SpannableString expireText = new SpannableString(
					"\u8DDD\u79BB\u672C\u6B21\u670D\u52A1\u5230\u671F\u8FD8\u6709"
							+ user.surplusDays + "\u5929");
			// The prefix literal is ten characters, so the 2x span covers exactly the day count;
			// e.g. surplusDays "15" spans 10 to 12.
			expireText.setSpan(new RelativeSizeSpan(2.0F), 10,
					10 + user.surplusDays.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			owner.expireView.setText(expireText);
			owner.expireView.setVisibility(View.VISIBLE);

			owner.walletView.setVisibility(View.GONE);
			owner.settingsView.setVisibility(View.GONE);
			return;
		} else {
			// Layout without a TempNo: default avatar and fixed name text, member details, level
			// and expiry hidden, wallet and settings views shown.
			owner.avatarView.setImageResource(R.drawable.defultmain);
			owner.memberInfoView.setVisibility(View.INVISIBLE);
			owner.nameView.setText("\u767B\u5F55");
			owner.levelView.setVisibility(View.INVISIBLE);
			owner.expireView.setVisibility(View.INVISIBLE);

			owner.walletView.setVisibility(View.VISIBLE);
			owner.settingsView.setVisibility(View.VISIBLE);
			return;
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchUserCenter((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		bindUserCenter((User) result);
	}
}
