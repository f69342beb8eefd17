/*
 * Builds a WardrobeItemActionTask for the trash-delete endpoint. Once the server accepts, its
 * callback toasts, turns select mode off, clears the grid and reloads the basket.
 */
package com.misano.mfyc.ui;

import com.misano.mfyc.task.WardrobeItemActionTask;
import com.misano.mfyc.common.ActionCallback;
import com.misano.mfyc.util.ToastUtil;

/**
 * Deletes the ticked pieces (comma-joined wardrobe ids) from the trash basket for good, then
 * leaves select mode and reloads the basket.
 */
class TrashDeleteTask extends WardrobeItemActionTask {

	TrashDeleteTask(final MyTrashActivity activity) {
		// The anonymous callback captures the constructor's activity parameter, which is why that
		// parameter is final.
		super(activity, new ActionCallback() {
			@Override
			public void onAction() {
				ToastUtil.show(activity, "删除成功");
				activity.adapter.setSelectMode(false);
				activity.adapter.refresh(null);
				new TrashLoadTask(activity).execute();
			}
		}, "http://203.0.113.10:8080/mfyc/fashion/delTrash.do");
	}
}
