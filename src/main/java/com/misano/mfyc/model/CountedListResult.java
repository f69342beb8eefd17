/*
 * Reply envelope with a raw list and an int total, which defaults to zero.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CountedListResult extends BaseResponse implements Serializable {
	
	public ArrayList list;
	public int total;

}
