package com.misano.mfyc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.b.b_2;

public class TokenStore {
	public static void saveToken( Context cntx, b_2 token ){
		if( cntx == null || token == null )
			return;
		final SharedPreferences prefs = cntx.getSharedPreferences( PREFERENCE_NAME, 
        		Context.MODE_APPEND);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString( "uid", token.b() );
		editor.putString( "access_token", token.c() );
		editor.putLong( "expires_in", token.d() );
		editor.commit();
	}
	
	public static b_2 readToken( Context cntx ){
		if( cntx == null )
			return null;
		b_2 token = new b_2();
		final SharedPreferences prefs = cntx.getSharedPreferences( PREFERENCE_NAME, 
        		Context.MODE_APPEND);
		token.a( prefs.getString( "uid", "" ) );
		token.b( prefs.getString( "access_token", "" ) );
		token.a( prefs.getLong( "expires_in", 0 ) );
		return token;
	}
	
	private static final String PREFERENCE_NAME = "com_weibo_sdk_android";
}
