/*
 * Reply envelope with an int total and a raw list.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderListResult extends BaseResponse implements Serializable {
	
	public int total;
	public ArrayList list;
	
}
