/*
 * The user profile reply: identity and contact strings, service fields, and the user's DressTest
 * and DressTestJson. Fields such as surplusDays, surplusCount, startDate, matureDate, menuName,
 * state and fashionCount share names with ServiceCondition, but nothing here keeps the two in
 * step.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class User extends BaseResponse implements Serializable {

	public String id;
	public String usertel;
	public String username;
	public String nickname;
	public String userpic;
	public String surplusDays;
	public String magic;
	public String magicLevel;
	public String address;
	public DressTest dressTest;
	public DressTestJson dressTestJson;
	
	public String surplusCount;
	public String startDate;
	public String matureDate;
	public String menuName;
	public String state;
	public String expressId;
	public String fashionCount;

	@Override
	public String toString() {
		// Nested DressTest and DressTestJson print through their own toString, and a null one
		// prints as null.
		return "User [id=" + id + ", usertel=" + usertel + ", username=" + username + ", nickname=" + nickname + ", userpic=" + userpic
				+ ", surplusDays=" + this.surplusDays + ", magic=" + magic + ", magicLeavel=" + magicLevel + ", address=" + address + ", dressTest=" + this.dressTest
				+ ", json=" + this.dressTestJson + ", surplusCount=" + surplusCount + ", startDate=" + startDate + ", matureDate=" + matureDate + ", menuName=" + menuName
				+ ", state=" + state + ", expressId=" + expressId + ", fashionCount=" + fashionCount + "]";
	}
	
	
}
