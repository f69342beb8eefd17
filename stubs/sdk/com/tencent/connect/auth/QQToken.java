// Stand-in for the QQ SDK (com.tencent.connect.auth): the signed-in QQ session.
package com.tencent.connect.auth;

public class QQToken {

	public final String appId;
	public String openId;
	public String accessToken;
	public String expiresIn;

	public QQToken(String appId) {
		this.appId = appId;
	}
}
