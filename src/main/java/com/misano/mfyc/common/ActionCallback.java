package com.misano.mfyc.common;

import com.misano.mfyc.model.Address;
import com.misano.mfyc.model.SimpleRef;

/**
 * a wrapper of actions passed around
 * 
 */
public abstract class ActionCallback {

	/**
	 * the action callback
	 */
	public void onAction() {
	}
	
	/**
	 * the callback with string message
	 */
	public void onMessage(String message) {
	}
	
	/**
	 * the callback with a item
	 */
	public void onItemSelected(SimpleRef item) {
	}
	
	/**
	 * the callback with address result
	 */
	public void onResult(Address address) {
	}
	
}
