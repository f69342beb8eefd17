/*
 * Base screen that registers with SessionManager and loads prefs in onCreate, and unregisters in
 * onDestroy before the parent teardown. Titles go to the bar's text view as well as to the window
 * title.
 */
package com.misano.mfyc.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.misano.mfyc.R;
import com.misano.mfyc.common.AppPreferences;
import com.misano.mfyc.common.SessionManager;

/**
 * Base of the app's screens: the session (prefs), the registration with SessionManager as in
 * BaseFragmentActivity, and the title bar. A plain Activity, as the screens pass view ids as request
 * codes, which FragmentActivity refuses. The layouts call onClick, onClickHeadLeft and
 * onClickHeadRight through android:onClick, and show the title, given by setTitleText or setTitle,
 * in the view R.id.tv_head.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	public AppPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration comes after super.onCreate and is undone in onDestroy. SessionManager's
		// reset and logout finish only the screens in its list.
		SessionManager.getInstance().register(this);
		prefs = AppPreferences.getInstance(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.e.a.b_2.b(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.e.a.b_2.a(this);
	}

	@Override
	protected void onDestroy() {
		SessionManager.getInstance().unregister(this);
		super.onDestroy();
	}

	/**
	 * Needs a content view that holds R.id.tv_head. If it is called before setContentView, or on a
	 * layout without that view, findViewById gives null and this throws.
	 */
	public void setTitleText(String title) {
		((TextView) findViewById(R.id.tv_head)).setText(title);
	}

	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		// Calls toString on the title, so a null title throws here.
		setTitleText(title.toString());
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * The title bar's back button.
	 */
	public void onClickHeadLeft(View v) {
		finish();
	}

	/**
	 * The title bar's right button; screens that show one override this.
	 */
	public void onClickHeadRight(View v) {
	}

}
