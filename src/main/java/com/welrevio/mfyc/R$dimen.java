package com.welrevio.mfyc;

/**
 * Dimension resource ids under type byte 0x07, entries 0 through 7. Resolve them through Resources
 * to get a size.
 */
public final class R$dimen {
	public static final int activity_dialog_padding_bottom=0x7f070006;
	public static final int activity_dialog_padding_left=0x7f070007;
	public static final int activity_dialog_padding_top=0x7f070005;
	public static final int activity_horizontal_margin=0x7f070000;
	public static final int activity_vertical_margin=0x7f070001;
	public static final int di_ad_magin=0x7f070002;
	public static final int img_grid=0x7f070004;
	public static final int img_list=0x7f070003;
}
