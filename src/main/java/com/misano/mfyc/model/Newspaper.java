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
		// Equality uses only id. Distinct objects match when the other's id equals this id.
		return (this != o ? (o instanceof Newspaper ? ((Newspaper)o).id.equals(id) : false) : true);
	}
	
}
