/*
 * Opens ShareSpecialActivity for a chosen item, passing the share image, title and content that
 * SpecialDetailLoadTask copies onto the activity after a successful load.
 */
package com.misano.mfyc.ui;

import android.content.Intent;

import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.model.SimpleRef;

class SpecialDetailCallback extends ActionCallback {

	final SpecialDetailActivity activity;

	SpecialDetailCallback(SpecialDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(SimpleRef item) {
		Intent i = new Intent(this.activity, ShareSpecialActivity.class);
		i.putExtra("ImgURL", this.activity.shareImage);
		i.putExtra("Title", this.activity.shareTitle);
		// The URL extra is the item id followed by the subject id; for example, id 42 and
		// specialId 7 give "42?subjectId=7".
		i.putExtra("URL", new StringBuilder(String.valueOf(item.id)).append("?subjectId=").append(this.activity.specialId).toString());
		i.putExtra("Content", this.activity.shareContent);
		this.activity.startActivity(i);
	}
}
