/*
 * One selectable option: label, hint, value, a count and a selected flag.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class OptionItem implements Serializable {
	
	public String label;
	public String hint;
	public String value;
	public int count;
	public boolean selected;

}
