/*
 * Reply envelope carrying a single raw list whose element type is not declared.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryListResult extends BaseResponse implements Serializable {

	public ArrayList list;

}
