/*
 * Hashes the bytes with MD5 and writes each of the 16 digest bytes as two upper-case hex digits,
 * giving 32 characters.
 */
package com.misano.mfyc.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of bytes as upper-case hex, the form WeChat Pay signs with.
 */
public class ByteEncoder {

	public static String encode(byte[] data) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(data);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// Masking with 0xff stops a negative byte being sign-extended, so -1 gives FF
				// rather than a longer string.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			return null;
		}
	}

}
