/*
 * Reply envelope carrying one raw list with no declared element type.
 */
package com.misano.mfyc.model;

import java.util.ArrayList;

public class ProductListResult extends BaseResponse {
	
	public ArrayList list;

}
