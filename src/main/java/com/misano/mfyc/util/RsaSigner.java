/*
 * Signs text with SHA1withRSA using a Base64 PKCS#8 RSA private key and returns the signature as
 * Base64.
 */
package com.misano.mfyc.util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	
	public static String sign(String content, String key) {
		try {
			PKCS8EncodedKeySpec decodedKey = new PKCS8EncodedKeySpec(
					Base64.decode(key));
			
			KeyFactory kf = KeyFactory.getInstance("RSA");
			
			PrivateKey privatekey = kf.generatePrivate(decodedKey);

			Signature signature = Signature.getInstance("SHA1WithRSA");

			signature.initSign(privatekey);

			signature.update(content.getBytes("UTF-8"));

			byte[] signed = signature.sign();

			return Base64.encode(signed);
			
		} catch(Exception e) {
			// Any failure, such as unparseable key text, prints a stack trace and leads to a null
			// return.
			e.printStackTrace();
		}
		return null;
	}
}
