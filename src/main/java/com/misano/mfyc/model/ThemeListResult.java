/*
 * Reply envelope with a raw list; ThemeItem instances take one as parent.
 */
package com.misano.mfyc.model;

import java.util.ArrayList;

public class ThemeListResult extends BaseResponse {
	
	public ArrayList list;

}
