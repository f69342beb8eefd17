/*
 * A theme's id, name and image, bound to its ThemeListResult parent.
 */
package com.misano.mfyc.model;

public class ThemeItem {
	
	public String id;
	public String name;
	public String image;

	final ThemeListResult parent;
	
	public ThemeItem(ThemeListResult parent) {
		this.parent = parent;
	}

}
