/*
 * Holds the fields of a service condition as strings: totalDays, useDays and surplusDays,
 * magicCount and surplusCount, start and mature dates, menuName, state and fashionCount. No field
 * is computed here; surplusDays, for example, is stored as given, not worked out from totalDays
 * and useDays.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class ServiceCondition extends BaseResponse implements Serializable {

	public String magicPackageId;
	public String totalDays;
	public String frequency;
	public String useDays;
	public String surplusDays;
	public String magicCount;
	public String surplusCount;
	public String startDate;
	public String matureDate;
	public String menuName;
	public String state;
	public String fashionCount;

	@Override
	public String toString() {
		return "ServiceConditionResult [magicPackageId=" + magicPackageId + ", totalDays=" + totalDays + ", frequency=" + frequency + ", useDays="
				+ useDays + ", surplusDays=" + surplusDays + ", magicCount=" + magicCount + ", surplusCount=" + surplusCount + ", startDate=" + startDate
				+ ", matureDate=" + matureDate + ", menuName=" + menuName + ", state=" + state + ", fashionCount=" + fashionCount + "]";
	}

	
	
}
