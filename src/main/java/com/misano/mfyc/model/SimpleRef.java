/*
 * Reply envelope carrying only an id and a name.
 */
package com.misano.mfyc.model;

public class SimpleRef extends BaseResponse {
	
	public String id;
	public String name;

}
