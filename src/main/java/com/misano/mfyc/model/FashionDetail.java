/*
 * Public-field reply holder whose success flag and message come from BaseResponse, with
 * multi-valued fields kept as comma-joined text. With String.split, the trailing comma in
 * stockSizes adds no empty piece, so "S,M," splits to S and M.
 */
package com.misano.mfyc.model;

import java.util.ArrayList;

/**
 * One fashion's detail page, as ResponseParser.parseFashionDetail fills it.
 */
public class FashionDetail extends BaseResponse {

	public String color;
	public String description;
	public String id;
	/** image urls joined by commas */
	public String images;
	public String isSale;
	public String mainImage;
	public String name;
	/** the sizes this user already has in the wardrobe */
	public String selectSize;
	/** all sizes joined by commas */
	public String size;
	public String styleNumber;
	public String type;
	public String isForPayUser;
	/** the sizes in stock, each followed by a comma */
	public String stockSizes;
	public ArrayList<FashionAssorts> assortFashions;
	public ArrayList<FashionSizeTable> fashionSizes;

}
