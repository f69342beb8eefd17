/*
 * Reply envelope with a raw coupons list; MyCoupon instances take one as their parent.
 */
package com.misano.mfyc.model;

import java.util.ArrayList;

public class CouponListResult extends BaseResponse {
	
	public ArrayList coupons;

}
