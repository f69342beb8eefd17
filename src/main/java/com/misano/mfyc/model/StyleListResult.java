/*
 * Reply envelope carrying one raw list with undeclared element type.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StyleListResult extends BaseResponse implements Serializable {
	
	public ArrayList list;
}
