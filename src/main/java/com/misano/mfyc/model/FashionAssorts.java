/*
 * A smaller set of garment fields than Fashion (id, name, styleNumber, type, mainImage,
 * description), with toString printing all six.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class FashionAssorts implements Serializable {
	
	public String description;
	public String id;
	public String mainImage;
	public String name;
	public String styleNumber;
	public String type;
	
	@Override
	public String toString() {
		return "FashionAssorts [description=" + description + ", id=" + id + ", mainImage=" + mainImage + ", name=" + name + ", styleNumber="
				+ styleNumber + ", type=" + type + "]";
	}
	
}
