/*
 * Holds the wardrobe screen for the select-mode ActionCallback. It overrides no method, so nothing
 * happens on a mode change.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.common.ActionCallback;

/**
 * Told when the wardrobe grid enters or leaves select mode; my wardrobe offers no select mode, so
 * there is nothing to follow.
 */
class WardrobeSelectCallback extends ActionCallback {

	final MyYCActivity activity;

	WardrobeSelectCallback(MyYCActivity activity) {
		this.activity = activity;
	}
}
