/*
 * Reply envelope carrying a single token string.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class TokenResult extends BaseResponse implements Serializable {
	
	public String token;

}
