/*
 * Runs the same steps as WardrobeItemActionTask (dialog, post and callback), with only the
 * endpoint swapped for the restore call.
 */
package com.misano.mfyc.task;

import android.app.Activity;

import com.misano.mfyc.common.ActionCallback;

/**
 * Puts one piece (its wardrobe id) from the trash basket back into my wardrobe.
 */
public class TrashItemActionTask extends WardrobeItemActionTask {

	public TrashItemActionTask(Activity activity, ActionCallback callback) {
		super(activity, callback, "http://203.0.113.10:8080/mfyc/fashion/restoreWardrobe.do");
	}
}
