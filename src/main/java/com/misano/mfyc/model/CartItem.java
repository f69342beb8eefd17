/*
 * Plain data holder for one bag piece: the constructor fills the four text fields, and locked
 * starts true for every new piece.
 */
package com.misano.mfyc.model;

/**
 * One piece in a magic-bag slot (see MagicSlotManager): the fashion id, its image, colour (spec)
 * and size (skuNo). locked stays true while the piece is in stock; a piece reported out of stock
 * is set false and cleared by MagicSlotManager.clearUnlocked().
 */
public class CartItem {

	public String id;
	public String imageUrl;
	public String spec;
	public String skuNo;
	public boolean locked = true;

	public CartItem(String id, String imageUrl, String spec, String skuNo) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.spec = spec;
		this.skuNo = skuNo;
	}

}
