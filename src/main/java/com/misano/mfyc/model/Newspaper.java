/*
 * One news article as strings, identified by id: equals and hashCode both use only id, so two
 * instances with the same id match in sets and list lookups.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class Newspaper implements Serializable {

	public String content;
	public String createDate;
	public String createUser;
	public String id;
	public String isShow;
	public String lead;
	public String mainImage;
	public String title;
	
	@Override
	public String toString() {
		return "Newspaper [content=" + content + ", createDate=" + createDate + ", createUser=" + createUser + ", id=" + id + ", isshow="
				+ isShow + ", lead=" + lead + ", mainImage=" + mainImage + ", title=" + title + "]";
	}
	
	@Override
	public boolean equals(Object o) {
		// Equality uses only id. Distinct objects match when this id, not null, equals the other's.
		return (this != o ? (o instanceof Newspaper ? id != null && id.equals(((Newspaper)o).id) : false) : true);
	}
	
	@Override
	public int hashCode() {
		// A null id hashes to 0, consistent with equals, which never pairs a null-id article with
		// a distinct one.
		return id == null ? 0 : id.hashCode();
	}
	
}
