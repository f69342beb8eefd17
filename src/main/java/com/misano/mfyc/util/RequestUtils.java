/*
 * Builds request values: a random nonce, the Unix time in seconds, and a
 * name=value&...&key=partnerKey string. Both strings go through ByteEncoder.
 */
package com.misano.mfyc.util;

import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;

public class RequestUtils {
	public static String randomNonce(){
		Random r = new Random();
		String number = String.valueOf( r.nextInt( 10000 ) );
		return ByteEncoder.encode( number.getBytes() ); 
	}
	
	public static long currentTimeSeconds(){
		return (long)( System.currentTimeMillis() / 1000 );
	}
	
	public static String buildSignedParams( List reqParams, String partnerKey ) {
		StringBuilder sb = new StringBuilder();
		int i;
		for( i=0; i<reqParams.size(); ++i ){
			// Each element must be a NameValuePair or the cast throws; pairs keep list order, and
			// an empty list yields just key=partnerKey before encoding.
			NameValuePair pair = (NameValuePair)reqParams.get( i );
			sb.append( pair.getName() );
			sb.append( '=' );
			sb.append( pair.getValue() );
			sb.append( '&' );
		}
		sb.append( "key=" );
		sb.append( partnerKey );
		return ByteEncoder.encode( sb.toString().getBytes() );
	}
}
