/*
 * Holds one garment record as strings and defines its identity by id alone: equals and hashCode
 * read nothing else, so two records with the same id match whatever their other fields hold.
 * toString prints all seventeen fields.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class Fashion implements Serializable {

    public String id;

    public String styleNumber;

    public String name;

    public String mainImage;

    public String description;

    public String type;

    public String color;

    public String collects;

    public String wardrobeId;

    public String grade;

    public String userMessage;

    public String size;

    public String saleTime;

    public String counts;
    
    public String price;
    
    public String isForPayUser;
    
    public String state;

	@Override
	public String toString() {
		return "Fashion [id=" + id + ", styleNumber=" + styleNumber + ", name=" + name + ", mainImage=" + mainImage + ", description=" + description
				+ ", type=" + type + ", collects=" + collects + ", wardrobeID=" + wardrobeId + ", grade=" + grade + ", user_message=" + userMessage
				+ ", size=" + size + ", saleTime=" + saleTime + ", counts=" + counts + ", price=" + price + ", is_forpayuser=" + isForPayUser
				+ ", state=" + state + ", color=" + color + "]";
	}

	@Override
	public int hashCode() {
		// Only id, as in equals.
		return id == null ? 0 : id.hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Compares exact classes, so a subclass instance never equals a plain Fashion, even with
		// the same id.
		if (getClass() != obj.getClass()) {
			return false;
		}
		Fashion other = (Fashion)obj;		
		if (id == null) {
			// distinct instances without an id never count as equal
			return false;
		} else if (!id.equals(other.id)) {
			return false;
		}
		// Example: two records with id "12" but different names reach here, so a HashSet keeps
		// only the first one added.
		return true;
	}    
}
