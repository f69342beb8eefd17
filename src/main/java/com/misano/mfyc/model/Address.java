/*
 * Holds one delivery address for a user as public string fields, with toString printing every
 * field for logging.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class Address implements Serializable {

	
	public String id;
	public String userId;
	public String linkman;
	public String tel;
	public String addressTitle;
	public String province;
	public String city;
	public String area;
	public String address;
	public String postcode;
	public String isDefault;
	
	@Override
	public String toString() {
		// Prints all eleven fields; some labels differ in spelling or case from the field names.
		return "AddressZ [id=" + id + ", usreId=" + userId + ", linkman=" + linkman + ", tel=" + tel + ", addresstitle=" + addressTitle
				+ ", province=" + province + ", city=" + city + ", area=" + area + ", address=" + address + ", postcode=" + postcode
				+ ", isdefault=" + isDefault + "]";
	}
	
	
}
