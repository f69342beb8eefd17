package com.welrevio.mfyc;

/**
 * Array resource ids under type byte 0x05. The entry indexes do not follow name order:
 * array_height is entry 0, array_weight entry 1, and array_ is entry 0x17 (23), the last of 24.
 * Look arrays up by field, never by position in this list.
 */
public final class R$array {
	public static final int array_=0x7f050017;
	public static final int array_age_group=0x7f05000f;
	public static final int array_avoid_colour=0x7f050012;
	public static final int array_avoid_pic=0x7f050013;
	public static final int array_avoid_tec=0x7f050014;
	public static final int array_bar_size=0x7f050002;
	public static final int array_brassiere=0x7f050003;
	public static final int array_bust=0x7f050004;
	public static final int array_buy_day=0x7f050015;
	public static final int array_day=0x7f050009;
	public static final int array_habitus=0x7f05000d;
	public static final int array_height=0x7f050000;
	public static final int array_hipline=0x7f050006;
	public static final int array_kuaidi=0x7f050016;
	public static final int array_month=0x7f050008;
	public static final int array_neck=0x7f05000c;
	public static final int array_occupation=0x7f050010;
	public static final int array_shoulder=0x7f050007;
	public static final int array_size=0x7f05000e;
	public static final int array_status=0x7f05000a;
	public static final int array_style=0x7f050011;
	public static final int array_waistline=0x7f050005;
	public static final int array_weight=0x7f050001;
	public static final int array_wish=0x7f05000b;
}
