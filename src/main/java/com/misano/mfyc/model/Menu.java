/*
 * A menu entry with price, days and frequency kept as strings; CollectionResult holds a list of
 * these.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class Menu implements Serializable {

	public String id;
	public String number;
	public String name;
	public String mainImage;
	public String introduce;
	public String price;
	public String days;
	public String frequency;

	@Override
	public String toString() {
		// Prints all eight fields under the label Menus.
		return "Menus [id=" + id + ", number=" + number + ", name=" + name + ", mainImage=" + mainImage
				+ ", introduce=" + introduce + ", price=" + price + ", days=" + days + ", frequency=" + frequency + "]";
	}
	
	
	
	
}
