/*
 * Reply envelope carrying a raw channels list with no declared element type.
 */
package com.misano.mfyc.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChannelListResult extends BaseResponse implements Serializable {
	
	public ArrayList channels;

}
