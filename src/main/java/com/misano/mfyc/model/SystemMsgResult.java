/*
 * Reply envelope with a raw msgs list and an int totalCount; toString skips the inherited fields.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class SystemMsgResult extends BaseResponse implements Serializable {

	public ArrayList msgs;
	public int totalCount;//总条数
	
	@Override
	public String toString() {
		return "SystemMsg [msgs=" + msgs + ", totalCount=" + totalCount + "]";
	}

	
}
