/*
 * Reply envelope carrying a raw list with no declared element type.
 */
package com.misano.mfyc.model;

import java.util.ArrayList;

public class FashionListResult extends BaseResponse {
	public ArrayList list;
}
