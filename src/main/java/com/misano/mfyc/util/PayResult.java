/*
 * Splits the raw result at semicolons and keeps the text between the braces of a resultStatus
 * part. For example resultStatus={9000} gives 9000. The field stays null for null input or when no
 * part matches.
 */
package com.misano.mfyc.util;

/**
 * Reads the status out of the pay result string, whose parts look like
 * resultStatus={9000};memo={...};result={...}.
 */
public class PayResult {

	public String resultStatus;

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
	}

}
