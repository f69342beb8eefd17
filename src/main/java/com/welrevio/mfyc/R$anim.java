package com.welrevio.mfyc;

/**
 * Animation resource ids under type byte 0x04; base_slide_remain is entry 0.
 */
public final class R$anim {
	public static final int base_slide_remain=0x7f040000;
	public static final int base_slide_right_in=0x7f040001;
	public static final int base_slide_right_out=0x7f040002;
}
