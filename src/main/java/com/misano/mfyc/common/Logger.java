/*
 * Gates debug output on a compile-time constant; while it is false, both methods do nothing.
 */
package com.misano.mfyc.common;

/**
 * to handle all logging
 * 
 */
public final class Logger {

	private static final boolean LOGGABLE = false;

	public static final void logMessage(String message) {
		if (LOGGABLE) {
			System.out.println(message);
		}
	}

	public static final void logException(Exception e) {
		if (LOGGABLE) {
			e.printStackTrace();
		}
	}

}
