package com.welrevio.mfyc;

/**
 * Color resource ids under type byte 0x06, entries 0x00 through 0x11 with no gaps (18 fields).
 * These are ids, not ARGB values. A name like color_FFFFFF only identifies the resource; the color
 * itself is read from resources at run time.
 */
public final class R$color {
	public static final int activity_dialog_background_color=0x7f06000a;
	public static final int activity_dialog_background_color_00=0x7f06000b;
	public static final int agreement_tv1_color=0x7f060004;
	public static final int agreement_tv2_color=0x7f060005;
	public static final int color_A58053=0x7f060009;
	public static final int color_BB8959=0x7f060007;
	public static final int color_FFFFFF=0x7f060008;
	public static final int color_cb_inout=0x7f06000c;
	public static final int color_cb_inout_old=0x7f06000d;
	public static final int color_ff_3e=0x7f06000e;
	public static final int color_menu=0x7f06000f;
	public static final int color_rgdiobutton_clgc=0x7f060010;
	public static final int color_yellow_white=0x7f060011;
	public static final int service_help_tv1_color=0x7f060002;
	public static final int service_help_tv2_color=0x7f060003;
	public static final int test_page_rb_color=0x7f060006;
	public static final int transparent=0x7f060000;
	public static final int transparent5=0x7f060001;
}
