/*
 * Second guide step. It stores 2 in the shared static GuideProgress.step, then shows its layout.
 * ok runs ApplyMagicPackageTask when a temp number exists, otherwise it moves on to
 * MFB_Guide03Activity. banner goes back to step one, and every other click closes the screen.
 */
package com.misano.mfyc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.base.SwipeBackActivity;
import com.misano.mfyc.widget.GuideProgress;

public class MFB_Guide02Activity extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		GuideProgress.step = 2;
		setContentView(R.layout.mfb_guide_02);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ok:
			if(prefs.hasTempNo()) {
				new ApplyMagicPackageTask(this).execute();
				// Returns without finishing, so this screen stays open while the task runs.
				return;
			}
			else {
				Intent intent = new Intent(this, MFB_Guide03Activity.class);
				startActivity(intent);
				finish();
			}
			break;
			
		case R.id.previous:
			finish();
			break;
			
		case R.id.banner:
			Intent intent = new Intent(this, MFB_Guide01Activity.class);
			startActivity(intent);
			finish();
			break;
			
		default:
			finish();
			break;
		}
	}
	
}
