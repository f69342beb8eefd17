/*
 * Parses numbers without throwing and pads small integers for display.
 */
package com.misano.mfyc.util;

public final class NumberUtils {
	/** Parse integers safely */
	public static int safeParseInt(final String input) {
		int value;
		try {
			// All spaces are stripped first, so "1 234" parses as 1234; any failure, including
			// null, non-digits or overflow, prints a stack trace and yields 0, which looks the
			// same as a parsed zero.
			value = Integer.parseInt(input.contains(" ") ? input.replace(" ",
					"") : input);
		} catch (final Exception e) {
			e.printStackTrace();
			value = 0;
		}
		return value;
	}

	/** Parse long safely */
	public static final long safeParseLong(final String input) {
		long value;
		try {
			value = Long.parseLong(input.contains(" ") ? input.replace(" ", "")
					: input);
		} catch (final Exception e) {
			e.printStackTrace();
			value = 0;
		}
		return value;
	}

	/** Pad an integer with two digits */
	public static final String padTwoDigits(final int i) {
		return i < 10 ? "0" + i : "" + i;
	}
}
