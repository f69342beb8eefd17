/*
 * Handles the cancel and confirm buttons of the dialog built by
 * WardrobeFragment.showConfirmDialog. On confirm it starts either a batch delete or a full clean,
 * depending on which fragment button opened the dialog.
 */
package com.misano.mfyc.mainui;

import android.view.View;

import com.misano.mfyc.R;
import com.misano.mfyc.util.ToastUtil;
import com.misano.mfyc.widget.LoadingDialog;

class ConfirmDialogClickListener implements View.OnClickListener {
		
		final WardrobeFragment fragment;
		private final LoadingDialog dialog;
		private final int actionType;
		
		ConfirmDialogClickListener(WardrobeFragment fragment, LoadingDialog dialog, int type) {
			this.fragment = fragment;
			this.dialog = dialog;
			actionType = type;
		}
		
		@Override
		public void onClick(View v) {
			// Either button closes the dialog; only confirm goes on to act.
			dialog.cancel();
			switch (v.getId()) {
			default:
				break;
			case R.id.confirm:
				switch (actionType) {
				case R.id.shanchu_button:
					// The id strings of page 1 and page 2 are joined and the last character is
					// dropped. If both are empty, ids stays empty and the toast asks for a
					// selection instead of sending a request.
					String ids = fragment.firstPageAdapter.getSelectedIds()
							+ fragment.secondPageAdapter.getSelectedIds();
					if (ids.length() > 0) {
						ids = ids.substring(0, ids.length() - 1);
					}
					if ("".equals(ids)) {
						ToastUtil.show(fragment.getActivity(), "请选中要删除的服装");
					} else {
						new BatchDeleteTask(fragment).execute(ids);
					}
					break;
				case R.id.quanxuan_botton:
					new CleanWardrobeTask(fragment).execute();
					break;
				}
				break;
			}
		}
		
	}
