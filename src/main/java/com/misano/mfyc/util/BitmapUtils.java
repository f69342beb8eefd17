/*
 * Crops the top-left square of a bitmap, redraws it as RGB_565 and returns it as JPEG bytes at
 * quality 100.
 */
package com.misano.mfyc.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
	public static byte[] toJpegBytes( Bitmap src, boolean recycleSrc ){
		byte[] result = null;
		
		// Side is the shorter edge, so an 800x600 source keeps its left 600x600 square.
		int side = src.getHeight() > src.getWidth() ? src.getWidth() : src.getHeight();
		
		Bitmap dst = Bitmap.createBitmap( side, side, Bitmap.Config.RGB_565 );
		Canvas cas = new Canvas( dst );
		Rect srcRect = new Rect( 0, 0, side, side );
		cas.drawBitmap( src, srcRect, srcRect, null );
		
		// The source is recycled only after drawing; callers passing true must not reuse src.
		if( recycleSrc ){
			src.recycle();
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		dst.compress( Bitmap.CompressFormat.JPEG, 100, baos );
		dst.recycle();
		
		result = baos.toByteArray();
		
		try {
			baos.close();
		} catch ( Exception e ) {
			
		}
		
		return result;
	}
}
