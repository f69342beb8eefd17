/*
 * Subject fields bound at construction to a final SubjectDetailResult parent.
 */
package com.misano.mfyc.model;

public class Subject {

	public String depict;
	public String id;
	public String mainImage;
	public String title;
	public String shareImage;
	
	final SubjectDetailResult parent;
	
	public Subject (SubjectDetailResult parent) {
		this.parent = parent;
	}

	@Override
	public String toString() {
		// Leaves out parent, whose own toString prints its subject and could recurse back here.
		return "SubjectZ [depict=" + depict + ", id=" + id + ", mainImage=" + mainImage + ", title=" + title + ", shareImage=" + shareImage + "]";
	}

	
	
}
