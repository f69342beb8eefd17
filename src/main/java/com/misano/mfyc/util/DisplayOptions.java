/*
 * Builds image-loader display options that all cache in memory and on disk and scale images
 * exactly. The variants differ only in their placeholder images and, for the rounded one, a custom
 * displayer.
 */
package com.misano.mfyc.util;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.misano.mfyc.widget.RoundedDisplayer;

public class DisplayOptions {
	public static DisplayImageOptions createOptions( int emptyUriImage, int loadingImage, int failImage ){
		return new Builder()
			.cacheInMemory( true )
			.cacheOnDisk( true )
			.imageScaleType( ImageScaleType.EXACTLY )
			.showImageForEmptyUri( emptyUriImage )
			.showImageOnLoading( loadingImage )
			.showImageOnFail( failImage )
			.build();
	}
	
	/**
	 * Uses one drawable for the empty-URI, loading and failure states.
	 */
	public static DisplayImageOptions createSquareOptions( int image ){
		return createOptions( image, image, image );
	}
	
	/**
	 * Sets no placeholder image for any state.
	 */
	public static DisplayImageOptions createDefaultOptions(){
		return new Builder()
			.cacheInMemory( true )
			.cacheOnDisk( true )
			.imageScaleType( ImageScaleType.EXACTLY )
			.build();
	}
	
	/**
	 * Same placeholders as createSquareOptions, plus a RoundedDisplayer through which loaded
	 * images are shown.
	 */
	public static DisplayImageOptions createRoundedOptions( int image ){
		return new Builder()
			.cacheInMemory( true )
			.cacheOnDisk( true )
			.imageScaleType( ImageScaleType.EXACTLY )
			.showImageForEmptyUri( image )
			.showImageOnLoading( image )
			.showImageOnFail( image )
			.displayer( new RoundedDisplayer( 77 ) )//255%的30即30%
			.build();
	}

	/** createDefaultOptions under the name the detail screen uses. */
	public static DisplayImageOptions create(){
		return createDefaultOptions();
	}
}
