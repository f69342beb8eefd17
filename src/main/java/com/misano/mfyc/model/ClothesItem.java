/*
 * Wraps a Fashion, with the wardrobe record id copied out of it once at construction; equality is
 * by object identity.
 */
package com.misano.mfyc.model;

import java.util.ArrayList;

/**
 * A piece in my wardrobe or my trash basket: its wardrobe record id and the item it holds.
 */
public class ClothesItem {

	/** The wardrobe record's id (what the wardrobe calls take). */
	public String itemId;

	public Fashion fashion;

	public ClothesItem(Fashion fashion) {
		this.itemId = fashion.wardrobeId;
		this.fashion = fashion;
	}

	/** The pieces of a wardrobe reply's list. */
	public static ArrayList<ClothesItem> of(ArrayList fashions) {
		ArrayList<ClothesItem> items = new ArrayList<ClothesItem>();
		for (Object f : fashions) {
			// Each element is cast to Fashion, so any other element type throws
			// ClassCastException.
			items.add(new ClothesItem((Fashion) f));
		}
		return items;
	}
}
