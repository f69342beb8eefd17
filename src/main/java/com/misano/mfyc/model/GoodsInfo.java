/*
 * A goods entry's id, name, image, price, sales, status and remark, all strings.
 */
package com.misano.mfyc.model;

public class GoodsInfo extends BaseResponse {

	public String id;
	public String name;
	public String image;
	public String price;
	public String sales;
	public String status;
	public String remark;
	
}
