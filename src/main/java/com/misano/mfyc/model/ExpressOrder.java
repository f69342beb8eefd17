/*
 * Plain public-field holder with no logic; any field the parser does not set stays null, including
 * the three lists.
 */
package com.misano.mfyc.model;

import java.util.List;

/**
 * One magic-bag delivery, as ResponseParser.parseExpressOrders fills it.
 */
public class ExpressOrder {

	public String expressId;
	public String startDate;
	public String setpostTime;
	public String address;
	public String linkman;
	public String linktel;
	public String state;
	public String isWarn;
	public String isAllAsses;
	public List<String> details;
	public List<String> wornImages;
	public List<Fashion> fashions;

	// The same values under the names the order list (adapter.OrderListAdapter) reads.
	public String orderNumber;
	public String status;
	public String startTime;
	public String showAction;
	public String showSecondAction;
	public String subtitle;
	public String quantity;
	public String unit;
	public String price;
	public List<String> rowTexts;

}
