/*
 * Holds fashionId, subjectId, depict, fashionImages and size as strings, bound at construction to
 * a final SubjectDetailResult parent.
 */
package com.misano.mfyc.model;

public class SubjectFashion {
	
	 public String depict;
	 public String fashionId;
	 public String fashionImages;
	 public String size;
	 public String subjectId;

	 final SubjectDetailResult parent;
	 
	 public SubjectFashion(SubjectDetailResult parent) {
			this.parent = parent;
	 }
	 
	@Override
	public String toString() {
		// Prints the five string fields and leaves out parent.
		return "Fashions [depict=" + depict + ", fashion_id=" + fashionId + ", fashion_images=" + fashionImages + ", size=" + size + ", subject_id="
				+ subjectId + "]";
	}
	 
	 
}
