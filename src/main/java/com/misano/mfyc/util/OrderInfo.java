package com.misano.mfyc.util;

public class OrderInfo {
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
        return RsaSigner.sign(content, RSA_PRIVATE);
    }

    
    public static String getSignType() {
        return "sign_type=\"RSA\"";
    }

	private static final String PARTNER = "YOUR_PARTNER_ID";
	private static final String SELLER = "YOUR_PARTNER_ID";
	
	// A stand-in key made for the Alipay stand-in, which checks no signature; the merchant's key goes here.
	private static final String RSA_PRIVATE = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBANPpVCCcfVUACc9ICIpVvpNmHVNkTk2NlXRVL08JuQTuZW8SAlvooVamlWJk2Nt9F75YkKDRK6v1OH2Xy/c/41BT4a832oWXTu9yWnK1MxE9B5WeEI2ZS5iheMEg04lGQw96R1Xly6xnSyfUxwbfOksYdiHCXYT62+mDzYMPlH3FAgMBAAECgYBS4iMOckavFUnA8hqtCKZ2fm0f7c6WlLcM/jh3wITGQfwYekHD8vQPsS4igvEyv/WmdHt0+vsK0enbbaDQPwPH9BWOxvWOcO6vdeoJm5ycEE0Cq+9HRCk5EsfzQ0llheanAFIevhxfp5sBxMgK7kNTgih9PL6uzXpxgnI2OFqyLQJBAO7IgQ6PRavZqGMOSzuqrRqnIFhH7pE8ydPD9J+M8Y0f6TI1JdvTItz8WrpTdPX8gCZj673+cWBT/oXzVQN2MfcCQQDjMNI8EQAyb3N/GS9HNyi7VDG10dt4G8dc84wqYZRsqgREAUx9bkw9T3oAqBXMS86WB6F0zBm+ffsaGUB8518jAkEAiXU1DgueIOqgi71rw8Jh+ijhbtCh3kvvJ4/zn3GEkCghlzyPObeWpz5CgGaQuxaLMw5sZCg4XiqcJ8JHW0HMSwJAFVVeSHmoNRQ2Gjc5M0zArGaJjHM6Upr5K4dLICetkk6cu+4LSrPywMcXw7wE3/w2V+w7gwYvXK3jyF2aqp/nVQJAJsMUCBQI0+fWr4xJv0QQL8blsxjlSwzWeOdO9Le4OvB5+fuZKS86fRCpsKpeeQnExuO1jRrtIR/sQuMtLjdjZQ==";
	
}
