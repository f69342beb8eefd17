/*
 * Shows the mfb_00 layout and only logs a message whenever any child activity returns; the request
 * and result codes are not examined.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;

import com.misano.mfyc.R;
import com.misano.mfyc.base.BaseActivity;
import com.misano.mfyc.common.Logger;

public class MFB_00Activity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mfb_00);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		Logger.logMessage("购物车结束了");
	}
}
