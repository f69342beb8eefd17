package com.misano.mfyc.util;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.misano.mfyc.widget.RoundedDisplayer;

public class DisplayOptions {
	public static DisplayImageOptions createOptions( int width, int height, int radius ){
		return new Builder()
			.cacheInMemory( true )
			.cacheOnDisk( true )
			.imageScaleType( ImageScaleType.EXACTLY )
			.showImageForEmptyUri( width )
			.showImageOnLoading( height )
			.showImageOnFail( radius )
			.build();
	}
	
	public static DisplayImageOptions createSquareOptions( int radius ){
		return createOptions( radius, radius, radius );
	}
	
	public static DisplayImageOptions createDefaultOptions(){
		return new Builder()
			.cacheInMemory( true )
			.cacheOnDisk( true )
			.imageScaleType( ImageScaleType.EXACTLY )
			.build();
	}
	
	public static DisplayImageOptions createRoundedOptions( int width ){
		return new Builder()
			.cacheInMemory( true )
			.cacheOnDisk( true )
			.imageScaleType( ImageScaleType.EXACTLY )
			.showImageForEmptyUri( width )
			.showImageOnLoading( width )
			.showImageOnFail( width )
			.displayer( new RoundedDisplayer( 77 ) )//255%的30即30%
			.build();
	}

	/** createDefaultOptions under the name the detail screen uses. */
	public static DisplayImageOptions create(){
		return createDefaultOptions();
	}
}
