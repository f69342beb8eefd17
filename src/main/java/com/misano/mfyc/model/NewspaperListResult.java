/*
 * Reply envelope with a raw news list and an int totalCount that defaults to zero.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class NewspaperListResult extends BaseResponse implements Serializable {
	
    public int totalCount;
	public ArrayList news;

	@Override
	public String toString() {
		// Also prints the inherited code, message and result.
		return "MyNewspaper [totalCount=" + totalCount + ", news=" + news + ", code=" + code + ", message=" + message + ", result=" + result
				+ "]";
	}
	
	
}
