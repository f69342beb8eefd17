/*
 * Reply envelope with raw sections and items lists and one SectionHeader.
 */
package com.misano.mfyc.model;

import java.util.ArrayList;

public class SectionResult extends BaseResponse {
	
	public ArrayList sections;
	public ArrayList items;
	public SectionHeader header;

}
