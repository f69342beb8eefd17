/*
 * A pager page built in code with no layout: newInstance stores the url in the arguments Bundle,
 * and onCreateView reads it back to load a fit-center image.
 */
package com.misano.mfyc.photo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.misano.mfyc.R;
import com.misano.mfyc.util.DisplayOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One page of the large-image pager: the image at the given url, fitted to the screen.
 */
public class PhotoFragment extends Fragment {

	public static PhotoFragment newInstance(String url) {
		PhotoFragment fragment = new PhotoFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		// Arguments survive when the framework recreates the fragment through its no-argument
		// constructor, whereas a field would be lost.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoader.getInstance().displayImage(getArguments().getString("url"), imageView,
				DisplayOptions.createSquareOptions(R.drawable.default_image_ic));
		return imageView;
	}
}
