// Stand-in for the Weibo SDK (com.sina.weibo.sdk.net): the parameters of a Weibo API call.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

public class WeiboParameters {

	final String appKey;
	final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public WeiboParameters(String appKey) {
		this.appKey = appKey;
	}

	public void put(String key, String value) {
		values.put(key, value);
	}

	public void put(String key, long value) {
		values.put(key, String.valueOf(value));
	}
}
