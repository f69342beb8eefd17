package com.misano.mfyc.model;

import java.io.Serializable;

/**
 * Plain holder that is not a BaseResponse, so it carries no status code.
 */
public class Express implements Serializable {

	public String id;
	public String name;
	public String phone;
	/** The start date (epoch milliseconds) and the delivery address, as the history list shows them. */
	public String time;
	public String address;
}
