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
		// Mixes thirteen fields with multiplier 31, and null fields add 0. With every field null
		// the result goes 31, then 961, then times 31 at each step, wrapping on int overflow.
		final int prime = 31;		
		int result;
		// price, color, isForPayUser and state are left out of the hash.
		int hash = collects == null ? 0 : collects.hashCode();
		result = prime + hash;
		result = prime * result + (counts == null ? 0 : counts.hashCode());
		result = prime * result + (description == null ? 0 : description.hashCode());
		result = prime * result + (grade == null ? 0 : grade.hashCode());
		result = prime * result + (id == null ? 0 : id.hashCode());
		result = prime * result + (mainImage == null ? 0 : mainImage.hashCode());
		result = prime * result + (name == null ? 0 : name.hashCode());
		result = prime * result + (saleTime == null ? 0 : saleTime.hashCode());
		result = prime * result + (size == null ? 0 : size.hashCode());
		result = prime * result + (styleNumber == null ? 0 : styleNumber.hashCode());
		result = prime * result + (type == null ? 0 : type.hashCode());
		result = prime * result + (userMessage == null ? 0 : userMessage.hashCode());
		result = prime * result + (wardrobeId == null ? 0 : wardrobeId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class check, so a subclass instance never equals a Fashion.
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
		// Only id decides equality; all other fields are ignored.
		return true;
	}    
}
