/*
 * A title and subtitle bound at construction to its final SectionResult parent.
 */
package com.misano.mfyc.model;

public class SectionHeader {
	public String title;
	public String subtitle;

	final SectionResult parent;
	
	public SectionHeader(SectionResult parent) {
		this.parent = parent;
	}
}
