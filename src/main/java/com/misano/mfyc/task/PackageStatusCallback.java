/*
 * Receives the boolean outcome of MagicPackageCheckTask on the UI thread.
 */
package com.misano.mfyc.task;

public interface PackageStatusCallback {
	public void onPurchaseChecked(boolean bought);
}
