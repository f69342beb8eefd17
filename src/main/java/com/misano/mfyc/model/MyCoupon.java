/*
 * One coupon held by a user, bound at construction to the CouponListResult that owns it.
 */
package com.misano.mfyc.model;

import java.io.Serializable;

public class MyCoupon implements Serializable {

	public String id;
	public String couponId;
	public String couponType;
	public String expireTime;
	public String price;
	public String receiveTime;
	public String name;

	/**
	 * Final and package-private; since CouponListResult is serializable too, serializing a coupon
	 * also writes a non-null parent.
	 */
	final CouponListResult parent;
	
	public MyCoupon (CouponListResult parent) {
		this.parent = parent;
	}
	
	@Override
	public String toString() {
		return "MyCoupons [id=" + id + ", couponId=" + couponId + ", couponType=" + couponType + ", expireTime=" + expireTime + ", price=" + price
				+ ", receiveTime=" + receiveTime + ", name=" + name + "]";
	}

	
}
