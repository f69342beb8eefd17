/*
 * Reply envelope holding three separately named raw item lists plus a general list, all printed by
 * toString.
 */
package com.misano.mfyc.model;

import java.util.ArrayList;

/**
 * 我的衣橱数据结果
 */
public class MyWardrobeResult extends BaseResponse {
	
	public ArrayList qsItems;
	public ArrayList sbItems;
	public ArrayList xbItems;
	
	public ArrayList list;
	
	@Override
	public String toString() {
		return "Fashion_MyWardrobeDataResult [qs=" + qsItems + ", sbs=" + sbItems + ", xbs=" + xbItems + ", list=" + list + "]";
	}
	
	
}
