/*
 * Holds a user's clothing data as serializable strings: height and weight, measurement fields such
 * as bust, waistline, hipline and shoulder, size and habitus, age group, occupation, style and
 * wishStyle, the avoidColour, avoidPic and avoidTec fields, birthday, status and wish. User keeps
 * one of these next to its DressTest. Every field is text, so numbers such as height arrive
 * unparsed and any field may be null.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

/**
 * 服装数据信息
 */
public class DressTestJson implements Serializable {

	public String userId;
	public String height;
	public String weight;
	public String barSize;
	public String brassiere;
	public String yaobu;
	public String tunbu;
	public String jianbu;
	public String neck;
	public String buttocks;
	public String shank;
	public String thigh;
	public String size;
	public String habitus;
	public String bust;
	public String waistline;
	public String hipline;
	public String shoulder;
	public String ageGroup;
	public String occupation;
	public String style;
	public String wishStyle;
	public String avoidColour;
	public String avoidPic;
	public String avoidTec;
	public String birthday;
	public String status;
	public String wish;

	@Override
	public String toString() {
		// Prints all twenty-eight fields; several labels use underscore names such as bar_size and
		// age_group in place of the field names.
		return "DressTestJSON [userId=" + userId + ", height=" + height + ", weight=" + weight + ", bar_size=" + barSize + ", brassiere=" + brassiere
				+ ", yaobu=" + yaobu + ", tunbu=" + tunbu + ", jianbu=" + jianbu + ", neck=" + neck + ", buttocks=" + buttocks + ", shank=" + shank + ", thigh="
				+ thigh + ", size=" + size + ", habitus=" + habitus + ", bust=" + bust + ", waistline=" + waistline + ", hipline=" + hipline
				+ ", shoulder=" + shoulder + ", age_group=" + ageGroup + ", occupation=" + occupation + ", style=" + style + ", wish_style=" + wishStyle
				+ ", avoid_colour=" + avoidColour + ", avoid_pic=" + avoidPic + ", avoid_tec=" + avoidTec + ", birthday=" + birthday + ", status=" + status
				+ ", wish=" + wish + "]";
	}
}
