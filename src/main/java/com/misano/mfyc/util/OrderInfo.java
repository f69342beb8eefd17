/*
 * Assembles and signs a payment order string. buildOrderParams joins quoted key="value" pairs with
 * '&' in a fixed order, mixing caller values with constant partner, seller, service, charset and
 * timeout fields. sign computes an RSA signature over a given string with a private key, and
 * getSignType supplies the matching sign_type pair in the same quoted form.
 */
package com.misano.mfyc.util;

public class OrderInfo {
	/**
	 * Caller values are inserted verbatim with no escaping, so a value containing a double quote
	 * or '&' changes the string's structure.
	 */
	public static String buildOrderParams(String subject, String body, String price, String orderId, String notifylUrl) {
        String orderInfo = "partner=" + '\"';
        orderInfo += PARTNER;
        orderInfo += '\"';
        
        orderInfo += "&";
        
        orderInfo += "seller_id=" + '\"';
        orderInfo += SELLER;
        orderInfo += '\"';

        orderInfo += "&";
        
        orderInfo += "out_trade_no=" + '\"';
        orderInfo += orderId;
        orderInfo += '\"';

        orderInfo += "&";
        
        orderInfo += "subject=" + '\"';
        orderInfo += subject;
        orderInfo += '\"';

        orderInfo += "&";

        orderInfo += "body=" + '\"';
        orderInfo += body;
        orderInfo += '\"';

        orderInfo += "&";

        orderInfo += "total_fee=" + '\"';
        orderInfo += price;
        orderInfo += '\"';

        orderInfo += "&";
        
        orderInfo += "notify_url=" + '\"';
        orderInfo += notifylUrl;
        orderInfo += '\"';

        orderInfo += "&";
        
        orderInfo += "service=" + '\"';
        orderInfo += "mobile.securitypay.pay";
        orderInfo += '\"';
        
        orderInfo += "&";
        
        orderInfo += "payment_type=" + '\"';
        orderInfo += "1";
        orderInfo += '\"';

        orderInfo += "&";
        
        orderInfo += "_input_charset=" + '\"';
        orderInfo += "utf-8";
        orderInfo += '\"';
        
        orderInfo += "&";
        
        orderInfo += "it_b_pay=" + '\"';
        orderInfo += "30m";
        orderInfo += '\"';
        
        return orderInfo;
    }
	
	public static String sign(String content) {
        // The merchant's key may come from the setting mfyc.alipay.key instead of RSA_PRIVATE.
        return RsaSigner.sign(content, System.getProperty("mfyc.alipay.key", RSA_PRIVATE));
    }

    
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }

	private static final String PARTNER = "YOUR_PARTNER_ID";
	private static final String SELLER = "YOUR_PARTNER_ID";
	
	private static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
	
}
