/*
 * Reply envelope with one Subject and a raw fashions list, which toString labels list.
 */
package com.misano.mfyc.model;

import java.util.ArrayList;

public class SubjectDetailResult extends BaseResponse {

    public Subject subject;

    public ArrayList fashions;

	@Override
	public String toString() {
		return "GetSubjectDetailResult [list=" + fashions + ", subject=" + subject + "]";
	}
	
	
}
