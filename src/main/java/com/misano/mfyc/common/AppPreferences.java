/*
 * Wraps one private SharedPreferences file named MFYC behind a singleton and gives typed reads and
 * writes for app flags, the temporary number and a login token. getInstance must run before any
 * other method, since it opens the file and records the application context that setTempNo needs
 * for the push alias. Every setter writes with commit, so each call blocks until the value is
 * stored.
 */
package com.misano.mfyc.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.utils.MD5;
import com.misano.mfyc.mainui.HomeFeedFragment;
import com.misano.mfyc.mainui.MagicBagFragment;
import com.misano.mfyc.mainui.MineFragment;
import com.misano.mfyc.mainui.WardrobeFragment;
import com.misano.mfyc.widget.LoadingDialog;

/**
 * keep crucial preferences here
 */
public class AppPreferences {

	private static Context appContext;
	private static SharedPreferences preferences;
	private static AppPreferences instance;

	private AppPreferences() {

	}

	public static AppPreferences getInstance(Context context) {

        // The context is taken again on every call, but the file and the instance are created only
        // on the first call.
        appContext = context.getApplicationContext();
        if (preferences == null || instance == null) {
            preferences = appContext.getSharedPreferences("MFYC", Context.MODE_PRIVATE);
            instance = new AppPreferences();
        }
        return instance;
    }

	/**
	 * kept version code of app
	 */
	public void saveVersionCode(int versionCode) {
		preferences.edit().putInt("VersionCode", versionCode).commit();
	}

	public int getVersionCode() {
		// -1 means no version code has been saved yet.
		return preferences.getInt("VersionCode", -1);
	}


	public void setFirstJPush(boolean enabled) {
		preferences.edit().putBoolean("FirstJPush", enabled).commit();
	}

	public boolean isFirstJPush() {
		// Reads true until it has been set false.
		return preferences.getBoolean("FirstJPush", true);
	}


	public void setShowUnread(boolean enabled) {
		preferences.edit().putBoolean("isShowUnread", enabled).commit();
	}

	public boolean isShowUnread() {
		return preferences.getBoolean("isShowUnread", false);
	}

	/**
	 * 保存临时号，并重置各页面的刷新标记
	 */
	public final void setTempNo(String no) {
		// This reset runs on every call, even when the number is unchanged, so the four fragment
		// flags are set and the dialog counter starts over each time.
		LoadingDialog.clickCount=0;
		HomeFeedFragment.needsRefresh=true;
		WardrobeFragment.needRefresh=true;
		MagicBagFragment.needRefresh=true;
		MineFragment.needRefresh=true;


		// A null number clears the push alias with an empty string; otherwise the alias is the MD5
		// hex digest of a fixed prefix plus the number, so the raw number is not used as the
		// alias.
		if (no == null) {
			cn.jpush.android.api.JPushInterface.setAlias(appContext, "", null);
		} else {
			cn.jpush.android.api.JPushInterface.setAlias(appContext, MD5.hexdigest("mfyc" + no), null);
		}
		// Passing null to putString removes the key, so getTempNo then returns null.
		preferences.edit().putString("tempNo", no).commit();
	}

	/**
	 * tempNo
	 */
	public final String getTempNo() {
		return preferences.getString("tempNo", null);
	}

	/**
	 * if tempNo exists
	 */
	public boolean hasTempNo() {
		String tempNo = getTempNo();
		// Null, the empty string and the literal text null all count as having no number.
		return tempNo != null && !"".equals(tempNo) && !"null".equals(tempNo);
	}

	/**
	 * to keep the token
	 */
	public void saveToken(Oauth2AccessToken token) {

		// The three token fields go into one editor, so a single commit writes them together.
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("uid", token.getUid());
		editor.putString("access_token", token.getToken());
		editor.putLong("expires_in", token.getExpiresTime());
		editor.commit();
	}

	public final void setLearning(boolean mCheck) {
		preferences.edit().putBoolean("Learning", mCheck).commit();
	}

	public final boolean isLearning() {
		return preferences.getBoolean("Learning", false);
	}

	public final void setDelGuide03(boolean mCheck) {
		preferences.edit().putBoolean("DelGuide03", mCheck).commit();
	}

	public final boolean isDelGuide03() {
		return preferences.getBoolean("DelGuide03", false);
	}

	public final void putString(String k, String v) {
		preferences.edit().putString(k, v).commit();
	}

	public final String getString(String k) {
		// A missing key reads as null, not as an empty string.
		return preferences.getString(k, null);
	}

}
