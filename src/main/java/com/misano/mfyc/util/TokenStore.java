/*
 * Persists a Weibo OAuth2 token's uid, access token and expiry time in a named shared-preferences
 * file, and rebuilds a token from those same three keys.
 */
package com.misano.mfyc.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class TokenStore {
	public static void saveToken( Context cntx, Oauth2AccessToken token ){
		if( cntx == null || token == null )
			return;
		final SharedPreferences prefs = cntx.getSharedPreferences( PREFERENCE_NAME, 
        		Context.MODE_APPEND);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString( "uid", token.getUid() );
		editor.putString( "access_token", token.getToken() );
		editor.putLong( "expires_in", token.getExpiresTime() );
		// commit writes synchronously before returning.
		editor.commit();
	}
	
	public static Oauth2AccessToken readToken( Context cntx ){
		if( cntx == null )
			return null;
		// Always returns a token for a non-null context; missing keys yield empty strings and
		// expiry 0, so callers must check validity themselves.
		Oauth2AccessToken token = new Oauth2AccessToken();
		final SharedPreferences prefs = cntx.getSharedPreferences( PREFERENCE_NAME, 
        		Context.MODE_APPEND);
		token.setUid( prefs.getString( "uid", "" ) );
		token.setToken( prefs.getString( "access_token", "" ) );
		token.setExpiresTime( prefs.getLong( "expires_in", 0 ) );
		return token;
	}
	
	private static final String PREFERENCE_NAME = "com_weibo_sdk_android";
}
