/*
 * A static field, so one step value, starting at 0, is shared by all readers for the life of the
 * process.
 */
package com.misano.mfyc.widget;

/**
 * The step of the first-order guide the user last reached (0 when the guide is done).
 */
public class GuideProgress {

	public static int step;
}
