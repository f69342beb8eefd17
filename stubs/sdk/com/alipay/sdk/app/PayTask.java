// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). No Alipay app is here: a payment
// answers resultStatus 6001 (the user cancelled, unpaid) unless a test called setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** The status every payment answers; "6001" is cancelled, "9000" paid. */
	private static String resultStatus = "6001";

	/** The last order sent to pay, for tests to read. */
	public static String lastOrder;

	public PayTask(Activity activity) {
	}

	/** Test hook: the status the next payments answer (null: back to "6001", cancelled). */
	public static void setResultStatus(String status) {
		resultStatus = status == null ? "6001" : status;
	}

	/** Pays the signed order and answers "resultStatus={..};memo={..};result={..}". */
	public String pay(String orderInfo) {
		lastOrder = orderInfo;
		// Answers at once, memo and result empty; the Alipay SDK's pay blocks until paying ends.
		return "resultStatus={" + resultStatus + "};memo={};result={}";
	}
}
