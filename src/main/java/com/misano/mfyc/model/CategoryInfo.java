/*
 * A category's id, name, sort and icon, carried inside the reply envelope.
 */
package com.misano.mfyc.model;

public class CategoryInfo extends BaseResponse {

	public String id;
	public String name;
	public String sort;
	public String icon;
}
