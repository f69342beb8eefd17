/*
 * One size-table row as strings, with fashionId and id alongside measurements such as bust,
 * waistline and sleeveLength. Every measurement is text, so callers parse it themselves and must
 * allow for null.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class FashionSizeTable implements Serializable {

	public String fashionId;
	public String size;
	public String number;
	public String id;
	public String length;
	public String waistline;
	public String sleeveLength;
	public String hipline;
	public String skirtLength;
	public String shoulderWidth;
	public String outseam;
	public String bust;
	/** The detail screen's size table columns (ResponseParser.parseSizeTable). */
	public String sizeName;
	public String shoulder;
	public String armWidth;
	public String arm;
	public String elbow;
	public String belly;
	public String hangle;
	public String waist;
	
	
	@Override
	public String toString() {
		// Prints only the first twelve fields; sizeName through waist never appear in the output.
		return "FashionSizeTable [bust=" + bust + ", fashionId=" + fashionId + ", hipline=" + hipline + ", id=" + id + ", length=" + length
				+ ", number=" + number + ", outseam=" + outseam + ", shoulderWidth=" + shoulderWidth + ", size=" + size + ", skirtLength=" + skirtLength
				+ ", sleeveLength=" + sleeveLength + ", waistline=" + waistline + "]";
	}
	
	
	
}
