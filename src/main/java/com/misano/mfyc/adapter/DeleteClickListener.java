/*
 * Turns the confirm choice in a long-press dialog into a background delete: it reads the image
 * index and image list that MirrorShowAdapter stored on the pressed view, then starts a
 * DeleteMirrorTask.
 */
package com.misano.mfyc.adapter;

import android.content.DialogInterface;
import android.view.View;

import com.misano.mfyc.R;

import java.util.ArrayList;

class DeleteClickListener implements DialogInterface.OnClickListener {

	final MirrorShowAdapter adapter;
	private final View anchorView;

	DeleteClickListener(MirrorShowAdapter adapter, View v) {
		this.adapter = adapter;
		this.anchorView = v;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Both tags are written in MirrorShowAdapter.getView, so the view must be one of that
		// adapter's image views.
		int position = (Integer)anchorView.getTag(R.id.mirror_image_1);
		ArrayList items=(ArrayList)anchorView.getTag(R.id.mirror_image_2);
	 // The dialog offers one choice only, so `which` is not checked; an explicit String[] is
	 // passed because doInBackground casts its params array to String[].
	 new DeleteMirrorTask(adapter, position,items).execute(new String[0]);
	}
}
