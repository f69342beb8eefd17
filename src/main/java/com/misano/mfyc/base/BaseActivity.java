package com.misano.mfyc.base;

import android.view.View;
import android.widget.TextView;

import com.misano.mfyc.R;

/**
 * Base of the app's screens. BaseActivity2 gives the session (prefs) and the registration; this adds
 * the title bar. The layouts call onClick, onClickHeadLeft and onClickHeadRight through
 * android:onClick, and show the title in the view R.id.tv_head.
 */
public class BaseActivity extends BaseActivity2 implements View.OnClickListener {

	public void setTitleText(String title) {
		((TextView) findViewById(R.id.tv_head)).setText(title);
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
